package app.diagnostics2;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import app.coroutines.CoroutineLaunchKt;
import app.diagnostics3.DiagnosticCollector;
import app.diagnostics3.DiagnosticsSaver;
import app.locale3.BugsnagReporter;
import app.util.LangUtils;

import com.bugsnag.android.Bugsnag;

import java.util.UUID;

import logging.AppLog;
import logging.DebugLog;

import media.drm.DrmSessionHandle;
import media.drm.DrmSessionProvider;
import media.drm.NoOpDrmSession;
import media.playback.PlayerRef;
import media.util.ContentRequest;

/**
 * Builds a ClearKey DRM for the scheme UUID. On construction failure it reports and returns a
 * no-op session, so callers always get a handle.
 */
public final class DrmProvider implements DrmSessionProvider {
    public final DiagnosticCollector diagnosticCollector;
    public final BugsnagReporter bugsnagManager;

    public DrmProvider(DiagnosticCollector diagnosticCollector, BugsnagReporter bugsnagManager) {
        LangUtils.checkNotNullParameter(diagnosticCollector, "diagnosticCollector");
        LangUtils.checkNotNullParameter(bugsnagManager, "bugsnagManager");
        this.diagnosticCollector = diagnosticCollector;
        this.bugsnagManager = bugsnagManager;
    }

    @Override // media.drm.DrmSessionProvider
    public final DrmSessionHandle createDrm(UUID uuid) {
        LangUtils.checkNotNullParameter(uuid, "uuid");
        UnsupportedDrmException e;
        try {
            final ClearKeyDrm clearKeyDrm;
            try {
                clearKeyDrm = new ClearKeyDrm(uuid);
            } catch (UnsupportedSchemeException e6) {
                // Reason 1 is an unsupported scheme and 2 any other construction failure. Both end
                // up as reason_code in the report metadata.
                throw new UnsupportedDrmException(1, e6);
            } catch (Exception e5) {
                throw new UnsupportedDrmException(2, e5);
            }
            MediaDrm mediaDrm = clearKeyDrm.mediaDrm;
            PlayerRef playerRef = new PlayerRef(0, this);
            // The key status listener needs SDK 23. Below that, UnsupportedOperationException is
            // not caught here and propagates.
            if (ContentRequest.sdkInt >= 23) {
                mediaDrm.setOnKeyStatusChangeListener(new KeyStatusListener(clearKeyDrm, playerRef), null);
            } else {
                throw new UnsupportedOperationException();
            }
            // Every session created here is forced to security level L3.
            mediaDrm.setPropertyString("securityLevel", "L3");
            return clearKeyDrm;
        } catch (UnsupportedDrmException e7) {
            e = e7;
        }
        // The first failure goes to Bugsnag; playback falls back to a no-op DRM.
        BugsnagReporter bugsnagReporter = this.bugsnagManager;
        // The once-only flag lives on the shared reporter, so the limit spans all providers using
        // it. Later failures still reach the collector and the log.
        if (!bugsnagReporter.cachedInstallerKnown) {
            Bugsnag.getClient().notify(e, new DiagnosticsReporter(0, e));
            bugsnagReporter.cachedInstallerKnown = true;
        }
        DiagnosticCollector collector = this.diagnosticCollector;
        collector.getClass();
        // Diagnostics are saved in a coroutine, so createDrm returns without waiting.
        CoroutineLaunchKt.launch(collector, null, 0, new DiagnosticsSaver(collector, e, null), 3);
        DebugLog debugLog = AppLog.instance;
        uuid.toString();
        debugLog.getClass();
        DebugLog.log(new Object[0]);
        return new NoOpDrmSession();
    }
}
