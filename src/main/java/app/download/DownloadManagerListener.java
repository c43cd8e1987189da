/*
 * Bridges media3 DownloadManager events to the ExoDownloadTracker it is built with. Requirement
 * and removal events are handled on the calling thread by walking the tracker's weak listener list
 * and skipping entries whose listener has been collected. Download changes are handed to a
 * coroutine launched in the tracker's own scope.
 */
package app.download;

import android.net.Uri;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.lang.ref.WeakReference;

public final class DownloadManagerListener implements DownloadManager.Listener {
    public final ExoDownloadTracker controller;

    public DownloadManagerListener(ExoDownloadTracker voxaDownloadManager) {
        this.controller = voxaDownloadManager;
    }

    @Override // androidx.media3.exoplayer.offline.DownloadManager.Listener
    public final void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean waitingForRequirements) {
        Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        // Only the change to not waiting reaches the listeners, reported through
        // onDownloadsStopped; a true value returns with no effect.
        if (waitingForRequirements) {
            return;
        }
        for (WeakReference reference : this.controller.getListeners()) {
            DownloadListener downloadListener = (DownloadListener) reference.get();
            if (downloadListener != null) {
                downloadListener.onDownloadsStopped();
            }
        }
    }

    @Override // androidx.media3.exoplayer.offline.DownloadManager.Listener
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        Intrinsics.checkNotNullParameter(download, "download");
        Uri uri = download.request.uri;
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        ExoDownloadTracker voxaDownloadManager = this.controller;
        // The URI leaves the tracker's downloadsByUri map before any listener is told, so the
        // entry is already gone when onDownloadRemoved runs.
        voxaDownloadManager.getDownloadsByUri().remove(uri);
        for (WeakReference reference : voxaDownloadManager.getListeners()) {
            DownloadListener downloadListener = (DownloadListener) reference.get();
            if (downloadListener != null) {
                String uri2 = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                downloadListener.onDownloadRemoved(uri2);
            }
        }
        voxaDownloadManager.logDownloads(false);
    }

    @Override // androidx.media3.exoplayer.offline.DownloadManager.Listener
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        Intrinsics.checkNotNullParameter(download, "download");
        ExoDownloadTracker voxaDownloadManager = this.controller;
        // The callback returns right after the launch; DownloadStartCoroutine may finish after
        // onDownloadChanged has returned, so its effects are not guaranteed to be visible to the
        // caller.
        BuildersKt.launch(voxaDownloadManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadStartCoroutine(download, voxaDownloadManager));
    }
}
