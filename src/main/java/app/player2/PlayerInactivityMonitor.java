/*
 * Runs one cancellable inactivity countdown as a coroutine on the IO dispatcher, with its length
 * read from remote config in minutes. Each call to startInactivityTimer cancels the job held in
 * job before launching a new one, so only the latest countdown is tracked. timerState and
 * pendingTimer refer to the same EventChannel. Every countdown is launched as a child of scope.
 */
package app.player2;

import events.EventChannel;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import logging.DebugLog;

import remoteconfig.RemoteConfigFetcher;

public final class PlayerInactivityMonitor implements CoroutineScope {
    public final RemoteConfigFetcher remoteConfig;
    public final EventChannel<Unit> timerState;
    public final EventChannel<Unit> pendingTimer;
    public final CompletableJob scope;
    public Job job;

    public PlayerInactivityMonitor(RemoteConfigFetcher remoteConfigFetcher) {
        Intrinsics.checkNotNullParameter(remoteConfigFetcher, "remoteConfigManager");
        this.remoteConfig = remoteConfigFetcher;
        // A job with no parent, so cancelling it cancels every countdown launched from this
        // monitor.
        this.scope = JobKt.Job((Job) null);
        this.pendingTimer = new EventChannel<>();
        // Both fields point at one channel, so events sent through pendingTimer are seen through
        // timerState.
        this.timerState = this.pendingTimer;
    }

    // Cancels any running countdown and starts a new one with the configured inactivity period.
    public final void startInactivityTimer() {
        DebugLog.log();
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        // The config value is in whole minutes: 5 becomes 300000 ms, which is passed to the task
        // along with this monitor.
        this.job = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InactivityTimerTask(TimeUnit.MINUTES.toMillis(this.remoteConfig.getConfig().getLong("player_inactivity_minutes")), this));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.plus(Dispatchers.getIO());
    }
}
