/*
 * Fixed notifications, each given a distinct numeric id.
 */
package com.quadevo.voxa.shared.utils.notification

enum class PredefinedNotifications {
    PlaybackNotification,
    ExoForegroundDownloadNotification,
    PlaybackInactivityNotification,
    BasicSubscriptionConsumptionLimitReached,
    UnlimitedSubscriptionConsumptionLimitReached
    ;

    /**
     * Ids start at 1, so PlaybackNotification is 1, and they shift if entries are reordered.
     */
    val notificationId: Int get() = ordinal + 1

    companion object
}
