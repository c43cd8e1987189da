/*
 * Feeds player events into a PlaybackHolder: playing changes go straight to isReady, and reaching
 * the end resets it.
 */
package app.player;

import androidx.media3.common.Player;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerListener implements Player.Listener {
    public final PlaybackHolder viewModel;

    public PlayerListener(PlaybackHolder viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Boolean value = isPlaying;
        viewModel.isReady.setValue(value);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // 4 is Player.STATE_ENDED. isReady goes false and the player is prepared again. The cast
        // requires the holder's player to be an ExoPlayer.
        if (playbackState == 4) {
            Boolean value = Boolean.FALSE;
            PlaybackHolder holder = viewModel;
            holder.isReady.setValue(value);
            ((ExoPlayer) holder.getPlayer()).prepare();
        }
    }
}
