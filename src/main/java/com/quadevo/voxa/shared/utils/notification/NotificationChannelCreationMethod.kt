/*
 * Two choices for how notification channels get created: NATIVE or CLEVERTAP.
 */
package com.quadevo.voxa.shared.utils.notification

enum class NotificationChannelCreationMethod { NATIVE, CLEVERTAP }
