/*
 * A stateless singleton ScopeBase which, unlike the root and filtered scopes, is not a ListScope.
 * It prints as "Other".
 */
package app.compose.player;

public final class OtherListScope implements ScopeBase {
    public static final OtherListScope INSTANCE;

    static {
        INSTANCE = new OtherListScope();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtherListScope)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, matching equals, which treats all instances as equal.
        return 1755874980;
    }

    @Override
    public String toString() {
        return "Other";
    }
}
