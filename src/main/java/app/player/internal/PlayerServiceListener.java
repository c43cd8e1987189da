/*
 * Reacts to media3 player callbacks on behalf of the player service. It refreshes dock state,
 * saves the listening position through SharedPrefsPersistence, starts and cancels the periodic
 * jobs that run while playing, tracks the current chapter index and applies the end-of-chapter
 * sleep option. All the state it reads and writes lives on the PlayerService instance.
 */
package app.player.internal;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;
import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.shared.utils.notification.PredefinedNotifications;

import app.notification.NotificationHelper;
import app.persistence.SharedPrefsPersistence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.FlowKt;
import logging.DebugLog;

public final class PlayerServiceListener implements Player.Listener {

    public final PlayerService service;

    public PlayerServiceListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        PlayerService playerService = this.service;
        PlayerService.updateDockState(playerService);
        // State 4 is media3's STATE_ENDED. Pending jobs are cancelled with true and the final
        // position saved before subscribeToSources is called.
        if (i == 4) {
            playerService.cancelPendingJobs(true);
            long position = playerService.currentPosition();
            DebugLog.log();

            SharedPrefsPersistence.updateLastVisit(position);
            playerService.subscribeToSources();
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerService playerService = this.service;
        PlayerService.updateDockState(playerService);
        // The bit test passes for odd reason codes, such as 1, a user request, and restarts the
        // inactivity timer.
        if ((reason & 1) != 0) {

            playerService.getInactivityMonitor().startInactivityTimer();
        }

        // When playback is wanted again, the inactivity notification is cancelled and
        // sessionLength is reset to null.
        if (playWhenReady) {
            NotificationHelper downloadManager = playerService.getDownloadManager();
            int i = PredefinedNotifications.PlaybackInactivityNotification.getNotificationId();

            downloadManager.getNotificationManager().cancel(i);
            playerService.sessionLength.setValue(null);
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlayerService playerService = this.service;
        playerService.subscribeToSources();
        DebugLog.log();
        PlayerService.saveCurrentVisit(playerService);
        if (mediaItem != null) {
            String mediaId = mediaItem.mediaId;
            Intrinsics.checkNotNullExpressionValue(mediaId, "mediaId");
            // Linear search for the media source whose mediaId matches the new item. For sources
            // a, b, c and id b the index is 1. An unknown id gives -1, which is published as 0.
            Iterator<? extends MediaSource> iterator = playerService.mediaItems.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (Intrinsics.areEqual(iterator.next().getMediaItem().mediaId, mediaId)) {
                    break;
                }
                index++;
            }
            playerService.currentChapterIndex.setValue(index == -1 ? Integer.valueOf(0) : Integer.valueOf(index));
            MutableLiveData<ScheduleSleepOptions> sleepOption = playerService.sleepOption;
            // A CHAPTER_END sleep option fires on the next item change. It is reset to NONE and
            // playback paused, so it triggers only once.
            if (sleepOption.getValue() == ScheduleSleepOptions.CHAPTER_END) {
                sleepOption.setValue(ScheduleSleepOptions.NONE);
                playerService.getExoPlayer().pause();
            }
        }
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Intrinsics.checkNotNullParameter(player, "player");
        // Saves the position only when isPlaying changed in this batch without a position
        // discontinuity, playback has stopped and an item is loaded. Seeks are saved by
        // onPositionDiscontinuity instead.
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
            if (!events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                if (!player.isPlaying()) {
                    PlayerService playerService = this.service;
                    if (playerService.currentItem != null) {
                        long position = playerService.currentPosition();
                        DebugLog.log();

                        SharedPrefsPersistence.updateLastVisit(position);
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
        if (z) {
            DebugLog.log();

            // pauseJob runs PlaybackProgressUpdater over DelayedEmitCoroutine(1000L), and seekJob
            // runs ConsumptionTrackingCoroutine over DelayedEmitCoroutine(5000L), both on the
            // service's lifecycle scope. When playing stops, the else branch calls
            // cancelPendingJobs(false).
            playerService.pauseJob = FlowKt.launchIn(FlowKt.onEach(FlowKt.flow(new DelayedEmitCoroutine(1000L)), new PlaybackProgressUpdater(playerService, null)), LifecycleOwnerKt.getLifecycleScope(playerService));

            playerService.seekJob = FlowKt.launchIn(FlowKt.onEach(FlowKt.flow(new DelayedEmitCoroutine(5000L)), new ConsumptionTrackingCoroutine(playerService)), LifecycleOwnerKt.getLifecycleScope(playerService));

            PlayerService.saveCurrentVisit(playerService);
        } else {
            DebugLog.log();

            playerService.cancelPendingJobs(false);
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        PlayerService playerService = this.service;
        // The old position in ms is what gets saved, rounded to seconds: 12,400 ms becomes 12 and
        // 12,500 becomes 13.
        long j = oldPosition.positionMs;
        // In media3, reason 0 is an automatic transition, and 1 and 2 are seek and seek
        // adjustment, which also save the visit. Other reasons only log.
        switch (i) {
            case 0: {
                long j2 = MathKt.roundToLong(j / 1000.0f);
                DebugLog.log();

                SharedPrefsPersistence.updateLastVisit(j2);
                break;
            }
            case 1:
            case 2: {
                long j2 = MathKt.roundToLong(j / 1000.0f);
                DebugLog.log();

                SharedPrefsPersistence.updateLastVisit(j2);
                PlayerService.saveCurrentVisit(playerService);
                break;
            }
            default:
                DebugLog.log();
        }
        // Odd reasons, such as 1 (seek), restart the inactivity timer.
        if ((i & 1) != 0) {
            playerService.getInactivityMonitor().startInactivityTimer();
        }
    }
}
