/*
 * Stateless singleton that marks the start screen's content state. Any two ContentState objects
 * are equal, and each has a fixed hash and the text "Content".
 */
package app.start;

public final class ContentState implements ViewState {
    public static final ContentState INSTANCE = new ContentState();
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentState)) {
            return false;
        }
        ContentState other = (ContentState) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1749095885;
    }

    @Override
    public final String toString() {
        return "Content";
    }
}
