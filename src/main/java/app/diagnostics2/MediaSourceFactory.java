package app.diagnostics2;

import android.net.Uri;

import app.diagnostics3.DiagnosticCollector;
import app.locale3.BugsnagReporter;
import app.usecase.GetChapterDrmTokenUseCase;

import com.quadevo.voxa.core.player.playerservice.PlayerService;

import htmltextview.EventDispatcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import logging.AppLog;
import logging.DebugLog;

import media.MediaItemFormat;
import media.MediaLoadRequest;
import media.WidevineUuid;
import media.datasource.Allocator;
import media.datasource.DefaultAllocator;
import media.drm.DrmSession;
import media.drm.MediaResult;
import media.drm.MediaSourceFactoryProvider;
import media.util.ContentRequest;

import reflect.TextBinder;

import ui.compose.ComposeComponents;

/**
 * Resolves a DRM session per media item and reuses the last one while the DRM configuration stays
 * equal.
 */
public final class MediaSourceFactory implements MediaSourceFactoryProvider, Releasable {
    public final Object lock;
    public final GetChapterDrmTokenUseCase httpDataSourceFactory;
    public final DiagnosticCollector diagnosticCollector;
    public final BugsnagReporter bugsnagManager;
    public MediaItemFormat previousFormat;
    public DrmSession drmSession;
    public Allocator allocator;
    public PlayerService playerService;

    public MediaSourceFactory(GetChapterDrmTokenUseCase httpDataSourceFactory, DiagnosticCollector diagnosticCollector, BugsnagReporter bugsnagManager) {
        this.lock = new Object();
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.diagnosticCollector = diagnosticCollector;
        this.bugsnagManager = bugsnagManager;
    }

    @Override // media.drm.MediaSourceFactoryProvider
    public final MediaResult resolve(MediaLoadRequest mediaLoadRequest) {
        mediaLoadRequest.localConfiguration.getClass();
        MediaItemFormat mediaItemFormat = mediaLoadRequest.localConfiguration.drmConfiguration;
        // Items without a DRM configuration, or on SDK below 18, get MediaResult.NONE.
        if (mediaItemFormat != null && ContentRequest.sdkInt >= 18) {
            DrmSession drmSession;
            // One lock guards previousFormat and drmSession together, so concurrent resolves with
            // an equal config share one session.
            synchronized (this.lock) {
                // This compares by equality. An equal config reuses the session, along with the
                // media and welrezo ids it was built with.
                if (!ContentRequest.areEqual(mediaItemFormat, this.previousFormat)) {
                    this.previousFormat = mediaItemFormat;
                    int i;
                    try {
                        // A non-numeric mediaId is passed on as -1.
                        i = Integer.parseInt(mediaLoadRequest.mediaId);
                    } catch (Exception unused) {
                        Object[] args = new Object[0];
                        AppLog.instance.getClass();
                        DebugLog.log(args);
                        i = -1;
                    }
                    this.drmSession = createDrmSession(mediaItemFormat, i, mediaLoadRequest.mediaMetadata.extras.getString("welrezo_id"));
                }
                drmSession = this.drmSession;
                drmSession.getClass();
            }
            return drmSession;
        }
        return MediaResult.NONE;
    }

    @Override // app.diagnostics2.Releasable
    public final void release() {
        // Only the player service is released. The cached DRM session is left as is.
        PlayerService playerService = this.playerService;
        if (playerService != null) {
            playerService.release();
        }
    }

    public final DrmSession createDrmSession(MediaItemFormat mediaItemFormat, int i, String str) {
        // Without a set allocator, each session gets a new DefaultAllocator that is not stored.
        Allocator allocator = this.allocator;
        if (allocator == null) {
            DefaultAllocator defaultAllocator = new DefaultAllocator();
            allocator = defaultAllocator;
            defaultAllocator.listener = null;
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
        UUID uuid = WidevineUuid.value;
        EventDispatcher eventDispatcher = new EventDispatcher();
        DiagnosticCollector collector = this.diagnosticCollector;
        BugsnagReporter bugsnagReporter = this.bugsnagManager;
        DrmProvider drmProvider = new DrmProvider(collector, bugsnagReporter);
        UUID uuid2 = mediaItemFormat.scheme;
        uuid2.getClass();
        int[] intArray = ComposeComponents.toIntArray(mediaItemFormat.forcedSessionTrackTypes);
        // Each forced session track type must be 1 or 2.
        for (int i2 : intArray) {
            boolean z2 = true;
            if (i2 != 2 && i2 != 1) {
                z2 = false;
            }
            TextBinder.checkArgument(z2);
        }
        // Cloned so the session does not share the array with the loop above.
        int[] iArr = (int[]) intArray.clone();
        boolean z3 = mediaItemFormat.playClearContentWithoutKey;
        boolean z4 = mediaItemFormat.multiSession;
        DrmSession drmSession = new DrmSession(uuid2, drmProvider, defaultDrmSessionFactory, hashMap, z4, iArr, z3, eventDispatcher, 300000L);
        byte[] bArr = mediaItemFormat.keySetId;
        // The key set id is copied, or null when absent, and passed with mode 0.
        drmSession.setMode(bArr != null ? Arrays.copyOf(bArr, bArr.length) : null, 0);
        return drmSession;
    }
}
