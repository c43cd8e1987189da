package app.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import app.ebook.offline.DownloadManager
import app.network.PriceFormat
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The notifications of the audiobook downloads, on one channel: the progress notification that
 * ExoDownloadService keeps in the foreground while chapters download, and the one shown when all
 * the chapters of an item are downloaded. Building the progress notification also tells the
 * listeners (held weakly) how far each item has got.
 */
class DownloadNotifier(private val appContext: Context) {
    val listeners = CopyOnWriteArraySet<WeakReference<DownloadManager>>()

    private val notificationHelper = DownloadNotificationHelper(appContext, CHANNEL_ID)

    init {
        // The download service posts on this channel, so it exists before the first download.
        NotificationUtil.createNotificationChannel(
            appContext,
            CHANNEL_ID,
            androidx.media3.exoplayer.R.string.exo_download_notification_channel_name,
            0,
            NotificationUtil.IMPORTANCE_LOW,
        )
    }

    /**
     * The foreground notification for the downloads still running. Each content item among them
     * is reported to the listeners with its progress over all its streams (tracker.downloadProgress);
     * items the tracker has not loaded yet are skipped.
     */
    fun buildProgressNotification(
        tracker: ExoDownloadTracker,
        downloads: List<Download>,
        notMetRequirements: Int,
    ): Notification {
        downloads.map { it.request.data.toString(Charsets.UTF_8) }.distinct().forEach { contentItemId ->
            val streamUrls = tracker.getContentItem(contentItemId)?.ownStreamUrls ?: return@forEach
            val progress = tracker.downloadProgress(streamUrls)
            listeners.forEach { it.get()?.notifyProgress(contentItemId, progress) }
        }
        return notificationHelper.buildProgressNotification(
            appContext,
            com.quadevo.voxa.R.drawable.ic_download_notification,
            openAppIntent(appContext),
            null,
            downloads,
            notMetRequirements,
        )
    }

    /**
     * The notification that the item is downloaded: the message as its title, the item's title as
     * its text. Null when the tracker does not know the item.
     */
    fun showDownloadNotification(
        context: Context,
        tracker: ExoDownloadTracker,
        contentItemId: String,
        @DrawableRes smallIcon: Int,
        message: PriceFormat,
    ): Notification? {
        val contentItem = tracker.getContentItem(contentItemId) ?: return null
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(message.format(context))
            .setContentText(contentItem.title)
            .setContentIntent(openAppIntent(context))
            .setAutoCancel(true)
            .build()
    }

    // Tapping a download notification opens the app where it was; null if it has no launcher.
    private fun openAppIntent(context: Context): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }

    companion object {
        const val CHANNEL_ID = "voxa_download_channel"
    }
}
