/*
 * Indicator state for a paused download that holds the progress read when the row was built.
 */
package app.download.indicator;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorState;

public final class PausedState extends DownloadIndicatorState {
    public final float progress;

    public PausedState(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PausedState)) {
            return false;
        }
        PausedState other = (PausedState) o;
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // Float.hashCode, so equal states hash alike.
        return Float.compare(this.progress, other.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Paused(progress=" + this.progress + ")";
    }
}
