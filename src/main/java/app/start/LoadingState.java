/*
 * Stateless singleton that marks the start screen's loading state. Any two LoadingState objects
 * are equal, and each has a fixed hash and the text "Loading".
 */
package app.start;

public final class LoadingState implements ViewState {
    public static final LoadingState INSTANCE = new LoadingState();
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingState)) {
            return false;
        }
        LoadingState other = (LoadingState) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1134215824;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
