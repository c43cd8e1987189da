/*
 * A PlayerAction with no data, used through one shared INSTANCE.
 */
package app.player;

public final class ClosePlayer extends PlayerAction {
    public static final ClosePlayer INSTANCE = new ClosePlayer();
}
