/*
 * Forwards loading, play-when-ready and playback-state changes to its ComposePlayerView, which
 * recomputes visibility from the player's current state, so the event arguments go unused.
 */
package app.compose.preview;

import androidx.media3.common.Player;

public final class PlaybackListener implements Player.Listener {

    public final ComposePlayerView holder;

    public PlaybackListener(ComposePlayerView composePlayerView) {
        this.holder = composePlayerView;
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        holder.refreshVisibility();
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        holder.refreshVisibility();
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        holder.refreshVisibility();
    }

}
