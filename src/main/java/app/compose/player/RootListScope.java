/*
 * A stateless singleton ListScope: all instances are equal, share one constant hash and print as
 * "Root".
 */
package app.compose.player;

public final class RootListScope implements ListScope {
    public static final RootListScope INSTANCE;

    static {
        INSTANCE = new RootListScope();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RootListScope)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash, consistent with equals accepting any RootListScope.
        return 1051316289;
    }

    @Override
    public String toString() {
        return "Root";
    }
}
