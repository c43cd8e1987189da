/*
 * Holds the dependencies that the session-ending coroutines read, and acts as their coroutine
 * scope: a job with no parent running on the Default dispatcher. endAudiobookSession checks that
 * its item is not null, launches an AudiobookSyncCoroutine in this scope and returns without
 * waiting. That coroutine reaches back into this instance for analyticsManager, consumptionManager
 * and sharedPrefs.
 */
package app.sync2;

import analytics.AnalyticsTracker;

import visits.VisitTracker;

import app.persistence.SharedPrefsPersistence;

import app.usecase.FetchContentByIdUseCase;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ContentSessionManager implements CoroutineScope {
    public final AnalyticsTracker analyticsManager;
    public final VisitTracker consumptionManager;
    public final FetchContentByIdUseCase remoteVisitsUseCase;
    /**
     * One job is shared by every coroutine launched here, so cancelling it cancels all of them.
     */
    public final CompletableJob scope = JobKt.Job(null);
    public final SharedPrefsPersistence sharedPrefs;

    public ContentSessionManager(AnalyticsTracker analyticsManager, VisitTracker consumptionManager, SharedPrefsPersistence sharedPrefsPersistence, FetchContentByIdUseCase getRemoteVisitsUseCase) {
        // Each Kotlin null check throws if its argument is null, naming the parameter given as the
        // second argument.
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
        return this.scope.plus(Dispatchers.getDefault());
    }

    /**
     * Ends an audiobook's listening session (the player service, when its item stops): logs the
     * session's end with its length in seconds, then clears the stored ongoing-session keys.
     */
    public final void endAudiobookSession(com.quadevo.voxa.data.models.ContentItem item, int sessionLength) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The returned Job is discarded, so a caller can neither await nor cancel this one
        // session's logging on its own.
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AudiobookSyncCoroutine(item, this, sessionLength, null));
    }
}
