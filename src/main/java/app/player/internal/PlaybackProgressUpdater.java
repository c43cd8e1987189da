/*
 * Coroutine body that the player listener attaches with onEach to a flow when playback starts. On
 * each call it publishes the remaining time to the service's sleepState. While the player is
 * actually playing, it also advances several counters kept on the service.
 */
package app.player.internal;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.Player;

import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.data.models.ContentItem;

import visits.VisitTracker;

public final class PlaybackProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerService service;

    public PlaybackProgressUpdater(PlayerService playerService, Continuation continuation) {
        super(2, continuation);
        this.service = playerService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackProgressUpdater(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackProgressUpdater playbackProgressUpdater = (PlaybackProgressUpdater) create((Unit) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playbackProgressUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerService playerService = this.service;
        MutableLiveData<Long> sleepState = playerService.sleepState;
        // Remaining time is duration minus position in ms. For 600,000 and 150,500 this gives
        // 449,500, stored as 449 seconds after truncating division.
        long duration = ((Player) playerService.getExoPlayer()).getDuration() - ((Player) playerService.getExoPlayer()).getCurrentPosition();
        sleepState.setValue(new Long(duration / 1000L));
        // Counters move only while isPlaying is true, so ticks while paused or buffering refresh
        // sleepState but add nothing.
        if (((Player) playerService.getExoPlayer()).isPlaying()) {
            playerService.pendingCount++;
            playerService.ongoingSessionLength++;
            ContentItem contentItem = playerService.currentItem;
            if (contentItem != null) {
                VisitTracker visitTracker = playerService.getConsumptionManager();
                visitTracker.getClass();
                // lastSpeed adds the current playback speed on each tick only for items that are
                // not free, so two ticks at 1.5x add 3.0.
                if (!contentItem.isFree()) {
                    playerService.lastSpeed += ((Player) playerService.getExoPlayer()).getPlaybackParameters().speed;
                }
            }
            // syncStep increments on every playing tick, whether or not an item is loaded.
            playerService.syncStep++;
        }
        return Unit.INSTANCE;
    }
}
