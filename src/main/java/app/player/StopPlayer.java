/*
 * A PlayerAction with no data, used through one shared INSTANCE.
 */
package app.player;

public final class StopPlayer extends PlayerAction {
    public static final StopPlayer INSTANCE = new StopPlayer();
}
