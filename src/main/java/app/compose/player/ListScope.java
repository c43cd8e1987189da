/*
 * A marker subtype of ScopeBase with no members, implemented by RootListScope and
 * FilteredListScope.
 */
package app.compose.player;

public interface ListScope extends ScopeBase {
}
