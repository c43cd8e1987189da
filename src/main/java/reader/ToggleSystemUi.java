/*
 * SystemUiEvent carrying whether the system UI should be shown, with value equality on that flag.
 */
package reader;

public final class ToggleSystemUi extends SystemUiEvent {
    public final boolean show;

    public ToggleSystemUi(boolean z) {
        this.show = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToggleSystemUi) && this.show == ((ToggleSystemUi) obj).show;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 when show is true and 0 when false, consistent with equals.
        int value = this.show ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return "ToggleSystemUi(show=" + this.show + ")";
    }
}
