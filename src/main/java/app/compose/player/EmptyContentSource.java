/*
 * A single shared ContentSource instance with no state of its own.
 */
package app.compose.player;

public final class EmptyContentSource extends ContentSource {
    public static final EmptyContentSource INSTANCE;

    static {
        INSTANCE = new EmptyContentSource();
    }
}
