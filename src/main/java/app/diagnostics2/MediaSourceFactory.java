package app.diagnostics2;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

import app.locale3.BugsnagReporter;
import app.usecase.GetChapterDrmTokenUseCase;

import com.google.common.primitives.Ints;
import com.quadevo.voxa.core.player.playerservice.PlayerService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logging.DebugLog;

/**
 * Resolves a DRM session manager per media item and reuses the last one while the DRM
 * configuration stays equal.
 */
public final class MediaSourceFactory implements DrmSessionManagerProvider, Releasable {
    public final Object lock;
    public final GetChapterDrmTokenUseCase httpDataSourceFactory;
    public final app.diagnostics3.DiagnosticsReporter diagnosticCollector;
    public final BugsnagReporter bugsnagManager;
    public MediaItem.DrmConfiguration previousFormat;
    public DrmSessionManager drmSession;
    public DataSource.Factory allocator;
    public PlayerService playerService;

    public MediaSourceFactory(GetChapterDrmTokenUseCase httpDataSourceFactory, app.diagnostics3.DiagnosticsReporter diagnosticCollector, BugsnagReporter bugsnagManager) {
        this.lock = new Object();
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.diagnosticCollector = diagnosticCollector;
        this.bugsnagManager = bugsnagManager;
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManagerProvider
    public final DrmSessionManager get(MediaItem mediaLoadRequest) {
        mediaLoadRequest.localConfiguration.getClass();
        MediaItem.DrmConfiguration mediaItemFormat = mediaLoadRequest.localConfiguration.drmConfiguration;
        // Items without a DRM configuration, or on SDK below 18, get DRM_UNSUPPORTED.
        if (mediaItemFormat != null && Util.SDK_INT >= 18) {
            DrmSessionManager drmSession;
            // One lock guards previousFormat and drmSession together, so concurrent resolves with
            // an equal config share one session manager.
            synchronized (this.lock) {
                // This compares by equality. An equal config reuses the session manager, along
                // with the media and welrezo ids it was built with.
                if (!Util.areEqual(mediaItemFormat, this.previousFormat)) {
                    this.previousFormat = mediaItemFormat;
                    int i;
                    try {
                        // A non-numeric mediaId is passed on as -1.
                        i = Integer.parseInt(mediaLoadRequest.mediaId);
                    } catch (Exception unused) {
                        DebugLog.log();
                        i = -1;
                    }
                    this.drmSession = createDrmSession(mediaItemFormat, i, mediaLoadRequest.mediaMetadata.extras.getString("welrezo_id"));
                }
                drmSession = this.drmSession;
                drmSession.getClass();
            }
            return drmSession;
        }
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Override // app.diagnostics2.Releasable
    public final void release() {
        // Only the player service is released. The cached DRM session manager is left as is.
        PlayerService playerService = this.playerService;
        if (playerService != null) {
            playerService.release();
        }
    }

    public final DrmSessionManager createDrmSession(MediaItem.DrmConfiguration mediaItemFormat, int i, String str) {
        // Without a set data source factory, each session manager gets a new HTTP one that is not
        // stored.
        DataSource.Factory allocator = this.allocator;
        if (allocator == null) {
            DefaultHttpDataSource.Factory defaultAllocator = new DefaultHttpDataSource.Factory();
            allocator = defaultAllocator;
            defaultAllocator.setUserAgent(null);
        }
        Uri uri = mediaItemFormat.licenseUri;
        String uri2 = uri == null ? null : uri.toString();
        Integer valueOf = i;
        boolean z = mediaItemFormat.forceDefaultLicenseUri;
        GetChapterDrmTokenUseCase getDrmTokenUseCase = this.httpDataSourceFactory;
        // The license URI is null when none is configured.
        DefaultDrmSessionFactory defaultDrmSessionFactory = new DefaultDrmSessionFactory(uri2, z, allocator, getDrmTokenUseCase, valueOf, str, true, this);
        // License request headers are copied onto the callback before the session manager is built.
        Iterator it = mediaItemFormat.licenseRequestHeaders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            defaultDrmSessionFactory.setHeader((String) entry.getKey(), (String) entry.getValue());
        }
        DrmProvider drmProvider = new DrmProvider(this.diagnosticCollector, this.bugsnagManager);
        // Each forced session track type must be 1 or 2, which the builder checks. Sessions are
        // kept alive for 300000 ms after release and load errors follow the default policy, the
        // builder's defaults.
        DefaultDrmSessionManager drmSession = new DefaultDrmSessionManager.Builder()
                .setKeyRequestParameters(new HashMap())
                .setUuidAndExoMediaDrmProvider(mediaItemFormat.scheme, drmProvider)
                .setMultiSession(mediaItemFormat.multiSession)
                .setUseDrmSessionsForClearContent(Ints.toArray(mediaItemFormat.forcedSessionTrackTypes))
                .setPlayClearSamplesWithoutKeys(mediaItemFormat.playClearContentWithoutKey)
                .setSessionKeepaliveMs(300000L)
                .build(defaultDrmSessionFactory);
        // The key set id is copied, or null when absent, and passed with mode 0.
        drmSession.setMode(0, mediaItemFormat.getKeySetId());
        return drmSession;
    }
}
