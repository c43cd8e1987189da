/*
 * Holds the collaborators of the offline download stack and builds its heavier pieces on demand.
 * The constructor stores eight dependencies, then wraps seven components, from the download
 * manager to the media source, in lazies whose initializer is a ComponentProvider bound to this
 * object and an integer. None of the seven is read during construction, so each one is built on
 * its first access through its Lazy.
 */
package app.download;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.cache.VolatileMemoryCache;
import app.dispatch.BindingAdapters;
import app.ebook.offline.OfflineDownloadController;
import app.locale3.BugsnagReporter;
import app.media.HttpDataSourceProvider;
import app.notification.NotificationHelper;
import app.offline.OfflineMetadataRepository;
import app.util.RuntimeChecks;

import kotlin.LazyThreadSafetyMode;

public final class DownloadComponents {
    public final Context appContext;
    public final AnalyticsTracker analyticsManager;
    public final BugsnagReporter bugsnagManager;
    public final HttpDataSourceProvider httpDataSourceFactory;
    public final OfflineMetadataRepository contentItemRoomStore;
    public final OfflineDownloadController downloadStorageRequirementsChecker;
    public final NotificationHelper voxaNotificationManager;
    public final VolatileMemoryCache volatileMemoryCache;
    public final kotlin.Lazy downloadManager;
    public final kotlin.Lazy downloadIndex;
    public final kotlin.Lazy downloadCache;
    public final kotlin.Lazy downloadScheduler;
    public final kotlin.Lazy downloadService;
    public final kotlin.Lazy playbackListener;
    public final kotlin.Lazy mediaSource;

    public DownloadComponents(Context appContext, OfflineMetadataRepository contentItemRoomStore, AnalyticsTracker analyticsManager, VolatileMemoryCache volatileMemoryCache, BugsnagReporter bugsnagManager, OfflineDownloadController downloadStorageRequirementsChecker, HttpDataSourceProvider httpDataSourceFactory, NotificationHelper voxaNotificationManager) {
        LazyThreadSafetyMode lazyThreadSafetyMode;
        // Every dependency is passed to RuntimeChecks.checkNotNullParameter with its parameter
        // name before any field is assigned.
        RuntimeChecks.checkNotNullParameter(appContext, "appContext");
        RuntimeChecks.checkNotNullParameter(contentItemRoomStore, "contentItemRoomStore");
        RuntimeChecks.checkNotNullParameter(analyticsManager, "analyticsManager");
        RuntimeChecks.checkNotNullParameter(volatileMemoryCache, "volatileMemoryCache");
        RuntimeChecks.checkNotNullParameter(bugsnagManager, "bugsnagManager");
        RuntimeChecks.checkNotNullParameter(downloadStorageRequirementsChecker, "downloadStorageRequirementsChecker");
        RuntimeChecks.checkNotNullParameter(httpDataSourceFactory, "httpDataSourceFactory");
        RuntimeChecks.checkNotNullParameter(voxaNotificationManager, "voxaNotificationManager");
        this.appContext = appContext;
        this.contentItemRoomStore = contentItemRoomStore;
        this.analyticsManager = analyticsManager;
        this.volatileMemoryCache = volatileMemoryCache;
        this.bugsnagManager = bugsnagManager;
        this.downloadStorageRequirementsChecker = downloadStorageRequirementsChecker;
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.voxaNotificationManager = voxaNotificationManager;
        // SYNCHRONIZED is Kotlin's lock-guarded lazy mode; the same mode is passed for all seven
        // components.
        lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The lazies are created only after every dependency field is assigned, because each
        // provider receives this. The integer argument, not field position, tells the providers
        // apart (4, 5, 6, then 0 to 3), so match a new component against ComponentProvider rather
        // than counting fields.
        this.downloadManager = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 4));
        this.downloadIndex = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 5));
        this.downloadCache = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 6));
        this.downloadScheduler = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 0));
        this.downloadService = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 1));
        this.playbackListener = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 2));
        this.mediaSource = BindingAdapters.lazy(lazyThreadSafetyMode, new ComponentProvider(this, 3));
    }
}
