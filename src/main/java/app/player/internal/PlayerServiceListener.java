package app.player.internal;

import androidx.lifecycle.W_2;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;
import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.shared.utils.notification.VoxaNotificationManager$PredefinedNotifications;

import app.dispatch.BindingAdapters;
import app.flow.LambdaFlow;
import app.lifecycle.LifecycleHelpers;
import app.logging.DebugLog;
import app.logging.DebugLogTree;
import app.notification.NotificationHelper;
import app.persistence.SharedPrefsPersistence;
import app.player.common.BasePlaybackPlayer;
import app.player.common.EventFlags;
import app.player.common.PlayableItem;
import app.player.common.PlaybackPlayer;
import app.player.common.PlayerEvents;
import app.player.common.PlayerListener;
import app.player.common.PlayerPosition;
import app.player.queue.ChapterItem;
import app.player2.PlayerInactivityMonitor;
import app.util.KotlinHelpers;

import java.util.Iterator;

/**
 * Keeps PlayerService's dock state, saved position, inactivity timer and background jobs in step
 * with player callbacks.
 */
public final class PlayerServiceListener implements PlayerListener {

    public final PlayerService service;

    public PlayerServiceListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        PlayerService playerService = this.service;
        PlayerService.updateDockState(playerService);
        // In state 4 pending jobs are cancelled with true and the position is saved before sources
        // are resubscribed.
        if (i == 4) {
            playerService.cancelPendingJobs(true);
            long position = playerService.currentPosition();
            DebugLog.instance.getClass();
            DebugLogTree.log(new Object[0]);

            SharedPrefsPersistence.savePosition(playerService.getVisitStore(), position);
            playerService.subscribeToSources();
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerService playerService = this.service;
        PlayerService.updateDockState(playerService);
        // Only a reason with bit 0 set restarts the inactivity timer; onPositionDiscontinuity uses
        // the same test.
        if ((reason & 1) != 0) {

            ((PlayerInactivityMonitor) playerService.inactivityMonitor.getValue()).startInactivityTimer();
        }

        // When playback is requested, the inactivity notification is dismissed and sessionLength
        // is cleared.
        if (playWhenReady) {
            NotificationHelper downloadManager = playerService.getDownloadManager();
            int i = VoxaNotificationManager$PredefinedNotifications.PlaybackInactivityNotification.getNotificationId();

            downloadManager.getNotificationManager().cancel(i);
            playerService.sessionLength.j(null);
        }
    }

    @Override
    public final void onMediaItemTransition(int reason, PlayableItem mediaItem) {
        PlayerService playerService = this.service;
        playerService.subscribeToSources();
        DebugLog.instance.getClass();
        DebugLogTree.log(new Object[0]);
        PlayerService.saveCurrentVisit(playerService);
        if (mediaItem != null) {
            String mediaId = mediaItem.mediaId;
            KotlinHelpers.checkNotNullExpressionValue(mediaId, "mediaId");
            // Linear search for the chapter whose media id matches. No match stores 0, so
            // currentChapterIndex never holds -1.
            Iterator iterator = playerService.chapterItems.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (KotlinHelpers.areEqual(((ChapterItem) iterator.next()).toMediaItem().mediaId, mediaId)) {
                    break;
                }
                index++;
            }
            playerService.currentChapterIndex.j(index == -1 ? Integer.valueOf(0) : Integer.valueOf(index));
            W_2 sleepOption = playerService.sleepOption;
            // A chapter-end sleep timer fires on any transition to a non-null item. It resets to
            // NONE before pausing, so it fires only once.
            if (sleepOption.d() == ScheduleSleepOptions.CHAPTER_END) {
                sleepOption.j(ScheduleSleepOptions.NONE);
                ((BasePlaybackPlayer) playerService.getExoPlayer()).pause();
            }
        }
    }

    @Override
    public final void onEvents(PlaybackPlayer player, PlayerEvents events) {
        KotlinHelpers.checkNotNullParameter(player, "player");
        EventFlags flags = events.flags;
        // The position is saved only with flag 7 set, flag 11 clear, the player not playing, and a
        // current item present.
        if (flags.bits.get(7)) {
            if (!flags.bits.get(11)) {
                if (!player.isPlaying()) {
                    PlayerService playerService = this.service;
                    if (playerService.currentItem != null) {
                        long position = playerService.currentPosition();
                        DebugLog.instance.getClass();
                        DebugLogTree.log(new Object[0]);

                        SharedPrefsPersistence.savePosition(playerService.getVisitStore(), position);
                    }
                }
            }
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean bl) {
        PlayerService playerService = this.service;
        PlayerService.updateDockState(playerService);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        PlayerService playerService = this.service;
        // While playing, two tickers run in the service's lifecycle scope: PlaybackProgressUpdater
        // every 1000 ms and SyncAction every 5000 ms. Their jobs are kept in pauseJob and seekJob.
        if (z) {
            DebugLog.instance.getClass();
            DebugLogTree.log(new Object[0]);

            int i = PlayerService.INITIAL_VALUE;
            playerService.getClass();
            ProgressTicker progressTicker = new ProgressTicker(1000L, null);
            playerService.pauseJob = KotlinHelpers.launchIn(KotlinHelpers.onEach(new LambdaFlow(progressTicker), new PlaybackProgressUpdater(playerService, null)), LifecycleHelpers.getLifecycleScope(playerService));

            SyncTicker syncTicker = new SyncTicker(5000L, null);
            playerService.seekJob = KotlinHelpers.launchIn(KotlinHelpers.onEach(new LambdaFlow(syncTicker), new SyncAction(playerService, null)), LifecycleHelpers.getLifecycleScope(playerService));

            PlayerService.saveCurrentVisit(playerService);
        } else {
            DebugLog.instance.getClass();
            DebugLogTree.log(new Object[0]);

            int i = PlayerService.INITIAL_VALUE;
            // Leaving play cancels pending jobs with false, unlike state 4, which passes true.
            playerService.cancelPendingJobs(false);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int i, PlayerPosition oldPosition, PlayerPosition newPosition) {
        KotlinHelpers.checkNotNullParameter(oldPosition, "oldPosition");
        KotlinHelpers.checkNotNullParameter(newPosition, "newPosition");
        PlayerService playerService = this.service;
        long j = oldPosition.positionMs;
        // The old position is saved in seconds, rounded: 61500 ms gives 61.5 and then 62. The
        // division is done in float, so very large positions lose precision. Reasons 1 and 2 also
        // save the visit, and other reasons are only logged.
        switch (i) {
            case 0: {
                int i1 = PlayerService.INITIAL_VALUE;
                playerService.getClass();
                long j2 = BindingAdapters.roundToLong(j / 1000.0f);
                DebugLog.instance.getClass();
                DebugLogTree.log(new Object[0]);

                SharedPrefsPersistence.savePosition(playerService.getVisitStore(), j2);
                break;
            }
            case 1:
            case 2: {
                int i1 = PlayerService.INITIAL_VALUE;
                playerService.getClass();
                long j2 = BindingAdapters.roundToLong(j / 1000.0f);
                DebugLog.instance.getClass();
                DebugLogTree.log(new Object[0]);

                SharedPrefsPersistence.savePosition(playerService.getVisitStore(), j2);
                PlayerService.saveCurrentVisit(playerService);
                break;
            }
            default:
                DebugLog.instance.getClass();
                DebugLogTree.log(new Object[0]);
        }
        if ((i & 1) != 0) {
            int i2 = PlayerService.INITIAL_VALUE;
            ((PlayerInactivityMonitor) playerService.inactivityMonitor.getValue()).startInactivityTimer();
        }
    }
}
