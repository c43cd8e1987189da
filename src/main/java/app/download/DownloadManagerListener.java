package app.download;

import android.net.Uri;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import app.coroutines.CoroutineLauncher;
import app.util.RuntimeChecks;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Passes DownloadManager events on to the listeners registered on the controller.
 */
public final class DownloadManagerListener implements DownloadManager.Listener {
    public final VoxaDownloadManager controller;

    public DownloadManagerListener(VoxaDownloadManager voxaDownloadManager) {
        this.controller = voxaDownloadManager;
    }

    @Override // androidx.media3.exoplayer.offline.DownloadManager.Listener
    public final void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean waitingForRequirements) {
        RuntimeChecks.checkNotNullParameter(downloadManager, "downloadManager");
        // Listeners hear onDownloadsStopped only when waiting for requirements ends. A change into
        // waiting is ignored.
        if (waitingForRequirements) {
            return;
        }
        // Iterating a CopyOnWriteArraySet walks a snapshot. A listener that registers or
        // unregisters during the callback does not break the loop.
        for (WeakReference reference : (CopyOnWriteArraySet<WeakReference>) this.controller.listeners) {
            DownloadListener downloadListener = (DownloadListener) reference.get();
            if (downloadListener != null) {
                downloadListener.onDownloadsStopped();
            }
        }
    }

    @Override // androidx.media3.exoplayer.offline.DownloadManager.Listener
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        RuntimeChecks.checkNotNullParameter(download, "download");
        Uri uri = download.request.uri;
        RuntimeChecks.checkNotNullExpressionValue(uri, "uri");
        VoxaDownloadManager voxaDownloadManager = this.controller;
        // The entry is dropped before listeners are told. A listener that queries the controller
        // during the callback already sees it gone.
        voxaDownloadManager.downloadsByUri.remove(uri);
        for (WeakReference reference : (CopyOnWriteArraySet<WeakReference>) voxaDownloadManager.listeners) {
            DownloadListener downloadListener = (DownloadListener) reference.get();
            if (downloadListener != null) {
                String uri2 = uri.toString();
                RuntimeChecks.checkNotNullExpressionValue(uri2, "toString(...)");
                downloadListener.onDownloadRemoved(uri2);
            }
        }
        // The download list is logged only after every listener has been notified.
        voxaDownloadManager.logDownloads(false);
    }

    @Override // androidx.media3.exoplayer.offline.DownloadManager.Listener
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        RuntimeChecks.checkNotNullParameter(download, "download");
        VoxaDownloadManager voxaDownloadManager = this.controller;
        // The change is handled in a launched coroutine, so this callback returns at once and the
        // work finishes later.
        CoroutineLauncher.launch(voxaDownloadManager, null, 0, new DownloadStartCoroutine(download, voxaDownloadManager, null), 3);
    }
}
