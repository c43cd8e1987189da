/*
 * A media control view with a ComposeView overlay, filled with
 * ControllerComposables.secondContent, that is shown only while the player is buffering toward
 * playback. One PlaybackListener per view stays registered on the current player while the view is
 * attached. It is moved on setPlayer and dropped on detach, and every player event it receives
 * calls refreshVisibility, which also runs after attach and after setPlayer.
 */
package app.compose.preview;

import androidx.media3.common.Player;

import androidx.media3.ui.PlayerControlView;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.util.Intrinsics;
import com.quadevo.voxa.R;

public final class ComposePlayerView extends PlayerControlView {

    public final ComposeView composeView;
    public final PlaybackListener listener;

    public ComposePlayerView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // The control layout must contain a ComposeView with id composeOverlay; a missing id fails
        // the null check and any other view type fails the cast.
        View viewFindViewById = findViewById(R.id.composeOverlay);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        ComposeView composeView = (ComposeView) viewFindViewById;
        this.composeView = composeView;

        composeView.setContent(ControllerComposables.secondContent);

        // A negative timeout keeps the controls from hiding on their own.
        setShowTimeoutMs(-1);

        this.listener = new PlaybackListener(this);
    }

    @Override
    public final void addOnAttachStateChangeListener(View.OnAttachStateChangeListener listener) {
        super.addOnAttachStateChangeListener(listener);

        // Removing before adding keeps a single registration no matter how many attach-state
        // listeners get added.
        Player player = getPlayer();
        PlaybackListener playbackListener = this.listener;
        if (player != null) {
            player.removeListener(playbackListener);
        }
        Player player2 = getPlayer();
        if (player2 != null) {
            player2.addListener(playbackListener);
        }
    }

    public final void refreshVisibility() {
        int i;
        Player player = getPlayer();
        if (player == null) {
            return;
        }

        // Visible (0) only when all three hold: loading, state not 3 (ready), and play-when-ready.
        // For example, loading in state 2 with play-when-ready shows it, while the same paused
        // gives 8 and hides it.
        if (player.isLoading() && player.getPlaybackState() != 3 && player.getPlayWhenReady()) {
            i = 0;
        } else {
            i = 8;
        }
        this.composeView.setVisibility(i);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Player player = getPlayer();
        if (player != null) {
            player.removeListener(this.listener);
            player.addListener(this.listener);
        }
        refreshVisibility();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Player player = getPlayer();
        if (player != null) {
            // Dropping the listener stops player events from refreshing a detached view.
            player.removeListener(this.listener);
        }
    }

    @Override
    public void setPlayer(Player newPlayer) {
        Player oldPlayer = getPlayer();
        // The old player keeps the listener when it is the same object; it is then removed and
        // re-added below.
        if (oldPlayer != null && oldPlayer != newPlayer) {
            oldPlayer.removeListener(this.listener);
        }
        super.setPlayer(newPlayer);
        PlaybackListener playbackListener = this.listener;
        if (newPlayer != null) {
            newPlayer.removeListener(playbackListener);
        }
        if (newPlayer != null) {
            newPlayer.addListener(playbackListener);
        }
        refreshVisibility();
    }

}
