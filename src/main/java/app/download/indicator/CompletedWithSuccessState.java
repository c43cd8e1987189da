/*
 * Indicator state for a finished download that carries an interactive flag. Equality, hashing and
 * text all depend only on that flag.
 */
package app.download.indicator;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorState;

public final class CompletedWithSuccessState extends DownloadIndicatorState {
    public final boolean interactive;

    public CompletedWithSuccessState(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedWithSuccessState)) {
            return false;
        }
        CompletedWithSuccessState other = (CompletedWithSuccessState) o;
        return this.interactive == other.interactive;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, and the next line keeps any nonzero value at 1, so the
        // hash is always 0 or 1.
        int value = this.interactive ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return "CompletedWithSuccess(interactive=" + this.interactive + ")";
    }
}
