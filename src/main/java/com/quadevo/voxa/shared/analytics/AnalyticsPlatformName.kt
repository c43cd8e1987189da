/*
 * Enumerates the four analytics platforms the app can name.
 */
package com.quadevo.voxa.shared.analytics

enum class AnalyticsPlatformName {
    FIREBASE,
    CLEVERTAP,
    PINTEREST,
    WELREZO
}
