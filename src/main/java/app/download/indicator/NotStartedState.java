/*
 * Indicator state for a download that has not started, carrying the NotStarted highlight type that
 * the builder chooses by location. The type must be non-null. Equality and hash depend only on it,
 * so two states with the same type are interchangeable.
 */
package app.download.indicator;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorState;

public final class NotStartedState extends DownloadIndicatorState {
    public final DownloadIndicatorState.NotStarted.Type type;

    public NotStartedState(DownloadIndicatorState.NotStarted.Type type) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotStartedState)) {
            return false;
        }
        NotStartedState other = (NotStartedState) o;
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "NotStarted(type=" + this.type + ")";
    }
}
