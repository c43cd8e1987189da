/*
 * Carries a request to open the player, with a flag for whether to start playing.
 */
package app.player;

public final class OpenPlayer extends PlayerAction {
    public final boolean play;

    public OpenPlayer(boolean play) {
        this.play = play;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenPlayer)) {
            return false;
        }
        OpenPlayer other = (OpenPlayer) o;
        return play == other.play;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false. The second test leaves that mapping unchanged.
        int hash = this.play ? 1 : 0;
        return hash != 0 ? 1 : hash;
    }

    @Override
    public final String toString() {
        return "OpenPlayer(play=" + play + ")";
    }
}
