package app.diagnostics2;

import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import app.diagnostics3.DiagnosticsSaver;
import app.locale3.BugsnagReporter;

import com.bugsnag.android.Bugsnag;

import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import logging.DebugLog;

/**
 * Builds the platform DRM for the scheme UUID. On construction failure it reports and returns a
 * no-op DRM, so callers always get one.
 */
public final class DrmProvider implements ExoMediaDrm.Provider {
    public final app.diagnostics3.DiagnosticsReporter diagnosticCollector;
    public final BugsnagReporter bugsnagManager;

    public DrmProvider(app.diagnostics3.DiagnosticsReporter diagnosticCollector, BugsnagReporter bugsnagManager) {
        Intrinsics.checkNotNullParameter(diagnosticCollector, "diagnosticCollector");
        Intrinsics.checkNotNullParameter(bugsnagManager, "bugsnagManager");
        this.diagnosticCollector = diagnosticCollector;
        this.bugsnagManager = bugsnagManager;
    }

    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        UnsupportedDrmException e;
        try {
            // newInstance fails with reason 1 for an unsupported scheme and 2 for any other
            // construction failure. Both end up as reason_code in the report metadata.
            FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(uuid);
            // The key status listener needs SDK 23. Below that, UnsupportedOperationException is
            // not caught here and propagates.
            mediaDrm.setOnKeyStatusChangeListener(new KeyStatusListener(this));
            // Every session created here is forced to security level L3.
            mediaDrm.setPropertyString("securityLevel", "L3");
            return mediaDrm;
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
        app.diagnostics3.DiagnosticsReporter collector = this.diagnosticCollector;
        DiagnosticsSaver saver = new DiagnosticsSaver(collector, e);
        // Diagnostics are saved in a coroutine, so acquireExoMediaDrm returns without waiting.
        BuildersKt.launch(collector, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, saver::invoke);
        DebugLog.log();
        return new DummyExoMediaDrm();
    }
}
