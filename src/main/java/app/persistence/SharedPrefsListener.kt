package app.persistence

import com.quadevo.voxa.data.models.UserProfile

/** Hears about changes of the persisted session state (SharedPrefsPersistence.addListener). */
interface SharedPrefsListener {
    /** The stored profile changed; changed tells whether it differs from the one before. */
    fun onUserProfileChanged(profile: UserProfile?, changed: Boolean) {}

    /** The pending forced logout was set or cleared. */
    fun onToggle(value: Boolean?) {}

    /** A URL to show was stored. */
    fun onUrl(url: String?) {}

    /** The listening seconds since the last consumption sync were reset (a sync happened). */
    fun onResumed() {}
}
