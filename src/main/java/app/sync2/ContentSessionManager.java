package app.sync2;

import app.coroutines.flow.CoroutineContextHolder;
import app.coroutines.flow.CoroutineDispatchers;
import app.coroutines.flow.CoroutineScope;

import scheduler.DispatchersDefaultContext;

import analytics.AnalyticsTracker;

import visits.VisitTracker;

import persistence.SharedPrefsPersistence;

import app.usecase.FetchContentByIdUseCase;

import coroutines.context.CoroutineContext;

import app.util.Intrinsics;

import scopes.CoroutineScopeFactory;

/**
 * Holds the collaborators the session coroutines reach through this$0: analytics, read progress
 * and session preferences.
 */
public final class ContentSessionManager implements CoroutineScope {
    public final AnalyticsTracker analyticsManager;
    public final VisitTracker consumptionManager;
    public final FetchContentByIdUseCase remoteVisitsUseCase;
    /**
     * A single job per manager, so every coroutine launched from this scope belongs to the same
     * job.
     */
    public final CoroutineContextHolder scope = CoroutineScopeFactory.newJob();
    public final SharedPrefsPersistence sharedPrefs;

    public ContentSessionManager(AnalyticsTracker analyticsManager, VisitTracker consumptionManager, SharedPrefsPersistence sharedPrefsPersistence, FetchContentByIdUseCase getRemoteVisitsUseCase) {
        // Each dependency is checked here, so a null argument throws before any field is assigned.
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(consumptionManager, "consumptionManager");
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(getRemoteVisitsUseCase, "getRemoteVisitsUseCase");
        this.analyticsManager = analyticsManager;
        this.consumptionManager = consumptionManager;
        this.sharedPrefs = sharedPrefsPersistence;
        this.remoteVisitsUseCase = getRemoteVisitsUseCase;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        DispatchersDefaultContext dispatchersDefaultContext = CoroutineDispatchers.defaultDispatcher;
        // Coroutines launched from this manager run on the default dispatcher.
        return Intrinsics.plus(this.scope, dispatchersDefaultContext);
    }
}
