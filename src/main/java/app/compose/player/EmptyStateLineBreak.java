/*
 * A stateless singleton, used as a line-break element in LibraryEmptyStateCaption lists.
 */
package app.compose.player;

public final class EmptyStateLineBreak {
    public static final EmptyStateLineBreak INSTANCE;

    static {
        INSTANCE = new EmptyStateLineBreak();
    }
}
