package app.diagnostics2;

import android.net.Uri;

import app.diagnostics3.DiagnosticCollector;
import app.locale3.BugsnagReporter;
import app.usecase.GetChapterDrmTokenUseCase;

import com.quadevo.voxa.core.player.playerservice.PlayerService;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import logging.DebugLog;

/**
 * The player's DRM session manager provider (media3's DrmSessionManagerProvider): resolves a DRM
 * session manager per media item and reuses the last one while the DRM configuration stays equal.
 * allocator is the data source factory of the licence requests (the player service sets its own).
 */
public final class MediaSourceFactory implements DrmSessionManagerProvider, Releasable {
    public final Object lock;
    public final GetChapterDrmTokenUseCase httpDataSourceFactory;
    public final DiagnosticCollector diagnosticCollector;
    public final BugsnagReporter bugsnagManager;
    public MediaItem.DrmConfiguration previousFormat;
    public DrmSessionManager drmSession;
    public DataSource.Factory allocator;
    public PlayerService playerService;

    public MediaSourceFactory(GetChapterDrmTokenUseCase httpDataSourceFactory, DiagnosticCollector diagnosticCollector, BugsnagReporter bugsnagManager) {
        this.lock = new Object();
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.diagnosticCollector = diagnosticCollector;
        this.bugsnagManager = bugsnagManager;
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManagerProvider
    public final DrmSessionManager get(MediaItem mediaLoadRequest) {
        Assertions.checkNotNull(mediaLoadRequest.localConfiguration);
        MediaItem.DrmConfiguration mediaItemFormat = mediaLoadRequest.localConfiguration.drmConfiguration;
        // Items without a DRM configuration, or on SDK below 18, get DRM_UNSUPPORTED.
        if (mediaItemFormat != null && Util.SDK_INT >= 18) {
            DrmSessionManager drmSession;
            // One lock guards previousFormat and drmSession together, so concurrent resolves with
            // an equal config share one session.
            synchronized (this.lock) {
                // This compares by equality. An equal config reuses the session, along with the
                // media and welrezo ids it was built with.
                if (!Util.areEqual(mediaItemFormat, this.previousFormat)) {
                    this.previousFormat = mediaItemFormat;
                    int i;
                    try {
                        // A non-numeric mediaId is passed on as -1.
                        i = Integer.parseInt(mediaLoadRequest.mediaId);
                    } catch (Exception unused) {
                        DebugLog.log(new Object[0]);
                        i = -1;
                    }
                    this.drmSession = createDrmSession(mediaItemFormat, i, mediaLoadRequest.mediaMetadata.extras.getString("welrezo_id"));
                }
                drmSession = this.drmSession;
                Assertions.checkNotNull(drmSession);
            }
            return drmSession;
        }
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Override // app.diagnostics2.Releasable
    public final void release() {
        // Only the player service is released. The cached DRM session is left as is.
        PlayerService playerService = this.playerService;
        if (playerService != null) {
            playerService.release();
        }
    }

    public final DrmSessionManager createDrmSession(MediaItem.DrmConfiguration mediaItemFormat, int i, String str) {
        // Without a set data source factory, each session gets a new DefaultHttpDataSource.Factory
        // that is not stored.
        DataSource.Factory allocator = this.allocator;
        if (allocator == null) {
            allocator = new DefaultHttpDataSource.Factory().setUserAgent(null);
        }
        Uri uri = mediaItemFormat.licenseUri;
        String uri2 = uri == null ? null : uri.toString();
        Integer valueOf = i;
        boolean z = mediaItemFormat.forceDefaultLicenseUri;
        GetChapterDrmTokenUseCase getDrmTokenUseCase = this.httpDataSourceFactory;
        // The license URI is null when none is configured.
        DefaultDrmSessionFactory defaultDrmSessionFactory = new DefaultDrmSessionFactory(uri2, z, allocator, getDrmTokenUseCase, valueOf, str, true, this);
        // License request headers are copied onto the factory before the session is built.
        Iterator it = mediaItemFormat.licenseRequestHeaders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            defaultDrmSessionFactory.setHeader((String) entry.getKey(), (String) entry.getValue());
        }
        HashMap hashMap = new HashMap();
        DefaultLoadErrorHandlingPolicy eventDispatcher = new DefaultLoadErrorHandlingPolicy();
        DiagnosticCollector collector = this.diagnosticCollector;
        BugsnagReporter bugsnagReporter = this.bugsnagManager;
        DrmProvider drmProvider = new DrmProvider(collector, bugsnagReporter);
        UUID uuid2 = mediaItemFormat.scheme;
        Assertions.checkNotNull(uuid2);
        int[] intArray = Ints.toArray(mediaItemFormat.forcedSessionTrackTypes);
        // Each forced session track type must be 1 or 2.
        for (int i2 : intArray) {
            boolean z2 = true;
            if (i2 != 2 && i2 != 1) {
                z2 = false;
            }
            Assertions.checkArgument(z2);
        }
        // Cloned so the session does not share the array with the loop above.
        int[] iArr = (int[]) intArray.clone();
        boolean z3 = mediaItemFormat.playClearContentWithoutKey;
        boolean z4 = mediaItemFormat.multiSession;
        DefaultDrmSessionManager drmSession = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid2, drmProvider)
                .setKeyRequestParameters(hashMap)
                .setMultiSession(z4)
                .setUseDrmSessionsForClearContent(iArr)
                .setPlayClearSamplesWithoutKeys(z3)
                .setLoadErrorHandlingPolicy(eventDispatcher)
                .setSessionKeepaliveMs(300000L)
                .build(defaultDrmSessionFactory);
        byte[] bArr = mediaItemFormat.getKeySetId();
        // The key set id is copied, or null when absent, and passed with mode 0.
        drmSession.setMode(0, bArr != null ? Arrays.copyOf(bArr, bArr.length) : null);
        return drmSession;
    }
}
