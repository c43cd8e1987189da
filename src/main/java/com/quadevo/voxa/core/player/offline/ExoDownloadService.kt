package com.quadevo.voxa.core.player.offline

import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import com.quadevo.voxa.shared.utils.notification.VoxaNotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs downloads in the foreground under a fixed notification id, taking its dependencies from
 * Koin.
 */
class ExoDownloadService : DownloadService(
    VoxaNotificationManager.PredefinedNotifications.ExoForegroundDownloadNotification.notificationId
), KoinComponent {
    /**
     * Resolved on first access, so these types must be registered in Koin before then.
     */
    private val downloadManager: DownloadManager by inject()
    private val notificationManager: DownloadNotificationHelper by inject()
    private val downloadCache: Cache by inject()
}
