package app.player2;

import app.coroutines.flow.CoroutineContextHolder;
import app.coroutines.flow.CoroutineDispatchers;
import coroutines.CoroutineJob;
import app.coroutines.flow.CoroutineScope;
import app.coroutines.flow.Job;

import dispatching.DispatchersIO;

import scopes.CoroutineScopeFactory;

import coroutines.context.CoroutineContext;

import scheduler.DispatchersDefaultContext;

import app.util.Intrinsics;

import launcher.CoroutineLaunchKt;

import logging.CustomerInfoLoggerHolder;
import logging.DebugLog;

import remoteconfig.RemoteConfigFetcher;

import events.EventChannel;

import java.util.concurrent.TimeUnit;

public final class PlayerInactivityMonitor implements CoroutineScope {
    public final RemoteConfigFetcher remoteConfig;
    public final EventChannel timerState;
    public final EventChannel pendingTimer;
    public final CoroutineContextHolder scope;
    public CoroutineJob job;

    public PlayerInactivityMonitor(RemoteConfigFetcher remoteConfigFetcher) {
        Intrinsics.checkNotNullParameter(remoteConfigFetcher, "remoteConfigManager");
        this.remoteConfig = remoteConfigFetcher;
        this.scope = CoroutineScopeFactory.newJob();
        this.pendingTimer = new EventChannel();
        // Both fields refer to the same channel instance, so events sent through one are seen
        // through the other.
        this.timerState = this.pendingTimer;
    }

    // Cancels any running countdown and starts a new one with the configured inactivity period.
    public final void startInactivityTimer() {
        CustomerInfoLoggerHolder.logger.getClass();
        DebugLog.log(new Object[0]);
        Job currentJob = this.job;
        // Cancelling first keeps at most one countdown alive. Without it, a restart would leave
        // the old timer running and firing too.
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        // The configured value is in minutes and is converted to milliseconds, for example 15
        // becomes 900000.
        this.job = CoroutineLaunchKt.launch(this, null, 0, new InactivityTimerTask(TimeUnit.MINUTES.toMillis(this.remoteConfig.getConfig().getLong("player_inactivity_minutes")), this, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        DispatchersDefaultContext dispatchersDefaultContext = CoroutineDispatchers.defaultDispatcher;
        // Coroutines launched from this monitor run on the IO dispatcher, inside the monitor's own
        // job.
        return Intrinsics.plus(this.scope, DispatchersIO.dispatcher);
    }
}
