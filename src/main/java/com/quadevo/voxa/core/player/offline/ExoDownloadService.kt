/*
 * Runs media3 downloads in a foreground service, with the DownloadManager, notifier, cache and
 * tracker injected from Koin. DownloadService asks this class for the manager and, while downloads
 * run, for the foreground notification. The notifier builds that notification from the tracker,
 * the current downloads and the unmet-requirement flags.
 */
package com.quadevo.voxa.core.player.offline

import android.app.Notification
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import app.download.DownloadNotifier
import app.download.ExoDownloadTracker
import com.quadevo.voxa.shared.utils.notification.PredefinedNotifications
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExoDownloadService : DownloadService(
    PredefinedNotifications.ExoForegroundDownloadNotification.notificationId
), KoinComponent {
    /**
     * JvmName keeps this property's getter from clashing with the getDownloadManager() override
     * below.
     */
    @get:JvmName("downloadManagerValue")
    private val downloadManager: DownloadManager by inject()
    private val notificationManager: DownloadNotifier by inject()
    private val downloadCache: Cache by inject()
    private val downloadTracker: ExoDownloadTracker by inject()

    override fun getDownloadManager(): DownloadManager = downloadManager

    // No scheduler: downloads waiting for their requirements resume while the app runs.
    override fun getScheduler(): Scheduler? = null

    /**
     * notMetRequirements is media3's bit set of requirements (such as network) that block waiting
     * downloads; it is 0 when all are met.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        notificationManager.buildProgressNotification(downloadTracker, downloads, notMetRequirements)
}
