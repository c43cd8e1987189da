/*
 * A stateless singleton ListScope: all instances are equal, hash to one fixed constant and print
 * as "Filtered".
 */
package app.compose.player;

public final class FilteredListScope implements ListScope {
    public static final FilteredListScope INSTANCE;

    static {
        INSTANCE = new FilteredListScope();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilteredListScope)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash, consistent with equals treating every instance as equal.
        return 401826294;
    }

    @Override
    public String toString() {
        return "Filtered";
    }
}
