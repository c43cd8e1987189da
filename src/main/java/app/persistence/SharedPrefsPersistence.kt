package app.persistence

import com.orhanobut.hawk.Hawk
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.data.models.Visit

/**
 * The app's persisted state, kept in Hawk: the signed-in user's profile, the session token, the
 * local visits and the flags that survive restarts. A user counts as logged in while a profile is
 * stored.
 */
object SharedPrefsPersistence {
    private const val USER_PROFILE = "user_profile"
    private const val VISITS = "visits"

    @JvmStatic
    fun isLoggedIn(): Boolean = Hawk.contains(USER_PROFILE)

    @JvmStatic
    fun getUserProfile(): UserProfile? = Hawk.get(USER_PROFILE)

    /** The home feed's name for [getUserProfile]. */
    fun currentProfile(): UserProfile? = getUserProfile()

    /** Trialing counts as active; overdue does not. */
    @JvmStatic
    fun isSubscriptionActive(): Boolean =
        getUserProfile()?.subscription?.status.let { it == SubscriptionStatus.ACTIVE || it == SubscriptionStatus.TRIALING }

    @JvmStatic
    fun getVisits(): List<Visit>? = Hawk.get(VISITS)

    @JvmStatic
    fun put(value: Any?, key: String) {
        Hawk.put(key, value)
    }

    @JvmStatic
    fun putValue(value: Any?, key: String) = put(value, key)

    fun save(value: Any?, key: String) = put(value, key)

    /** The ebook page's names: a value under its key, and the ongoing session's metadata. */
    fun saveObject(value: Any?, key: String) = put(value, key)

    fun setLastSession(metadata: Any?) = put(metadata, "ongoing_session_content_metadata")

    fun saveUserProfile(profile: UserProfile?) {
        val before = getUserProfile()
        put(profile, USER_PROFILE)
        notifyListeners { it.onUserProfileChanged(profile, before != profile) }
    }

    fun setPendingForceLogout(pending: Boolean?) {
        Hawk.put("pending_force_logout", pending)
        notifyListeners { it.onToggle(pending) }
    }

    /** A URL to show the user once (null clears it); the listeners hear it through onUrl. */
    fun setPendingUrl(url: String?) {
        Hawk.put("pending_url", url)
        notifyListeners { it.onUrl(url) }
    }

    /** Set by a forced logout; the start screen shows its message once and clears it. */
    var checkForLogoutMessage: Boolean?
        get() = Hawk.get("check_for_logout_message")
        set(value) {
            Hawk.put("check_for_logout_message", value)
        }

    /** Listeners are held weakly, so a listener that is gone is dropped on the next notice. */
    val listeners = CopyOnWriteArrayList<WeakReference<SharedPrefsListener>>()

    fun addListener(listener: SharedPrefsListener) {
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: SharedPrefsListener) {
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    private fun notifyListeners(notice: (SharedPrefsListener) -> Unit) {
        listeners.removeAll { it.get() == null }
        listeners.forEach { reference -> reference.get()?.let(notice) }
    }

    /** Kept until the next start shows it (MainActivity reads "diagnostic_json"). */
    fun saveDiagnosticJson(json: String) {
        Hawk.put("diagnostic_json", json)
    }

    /** Replaces the visits not yet sent; null drops them. */
    @JvmStatic
    fun setVisits(visits: List<Visit>?) {
        Hawk.put(VISITS, visits)
    }

    /** Visits go to the backend only for a signed-in user. */
    @JvmStatic
    fun shouldSyncVisits(): Boolean = isLoggedIn()

    fun saveConsumedSeconds(seconds: Int?, key: String) {
        Hawk.put(key, seconds)
    }

    @JvmStatic
    fun saveInt(value: Int, key: String) {
        Hawk.put(key, value)
    }

    /** The id of the user whose session the server ended last (LogoutUseCase stores it). */
    fun getMostRecentForceLoggedOutUserId(): String? = Hawk.get("most_recent_force_logged_out_user_id")

    /** The value stored under key, or null. */
    fun <T> get(key: String): T? = Hawk.get(key)

    /** The last stored visit of the resource (content item id), or null. */
    fun getVisit(resourceId: String): Visit? = getVisits()?.lastOrNull { it.resourceId == resourceId }

    /** Adds the visit after the ones not yet sent. */
    fun saveVisit(visit: Visit) = setVisits(getVisits().orEmpty() + visit)

    /** The last stored visit ends at position, read at locatorJson (the reader's position). */
    fun updateVisit(position: Long, locatorJson: String) {
        val visits = getVisits() ?: return
        visits.lastOrNull()?.let { it.remainedAt = position; it.locatorJson = locatorJson }
        setVisits(visits)
    }

    /** The last stored visit ends at seconds (the player's position). */
    @JvmStatic
    fun updateLastVisit(seconds: Long) {
        val visits = getVisits() ?: return
        visits.lastOrNull()?.remainedAt = seconds
        setVisits(visits)
    }

    /**
     * Seconds listened since the player last synced its consumption (PlayerService), 0 before the
     * first sync.
     */
    fun getLastSyncTime(): Int = Hawk.get("last_sync_time", 0)

    /** Stores the seconds listened since the last consumption sync (read by getLastSyncTime). */
    fun saveListeningSeconds(seconds: Int) {
        Hawk.put("last_sync_time", seconds)
    }

    /**
     * The reader's ongoing session length (SaveConsumptionCoroutine), under the session-length key
     * that the end of an ebook session clears (EbookSyncCoroutine).
     */
    fun saveSessionLength(seconds: Long) = put(seconds, "ongoing_audio_session_length")

    /** Hawk commits each value as it is put, so nothing is left to write (SaveConsumptionCoroutine). */
    fun sharedPrefsFlush() {
    }

    /** Whether fewer than a minute's listening seconds have passed since the last consumption sync. */
    fun wasSyncedRecently(listeningSeconds: Int): Boolean = listeningSeconds < 60

    /** After a consumption sync the listening count starts at 0; listeners hear it through onResumed. */
    fun resetListeningSeconds() {
        saveListeningSeconds(0)
        notifyListeners { it.onResumed() }
    }

    @JvmStatic
    fun getString(key: String): String? = Hawk.get(key)

    /** The subscription is kept in the stored profile; with no profile there is none to set. */
    fun setSubscription(subscription: Subscription?) {
        getUserProfile()?.let { saveUserProfile(it.copy(subscription = subscription)) }
    }

    /**
     * Home's notification-permission prompt (HomeFragment.onStart): set once the first prompt was
     * shown (or onboarding skipped it); after that only a long session interval brings it back.
     */
    var skipInitialNotificationPermissionRationale: Boolean?
        get() = Hawk.get("initial_notification_permission_rationale_skipped")
        set(value) = put(value, "initial_notification_permission_rationale_skipped")

    /** The title the prompt shows with its cover (LogoutUseCase clears it). */
    val notificationRationaleWithContentBottomSheetModel: NotificationRationaleWithContentBottomSheetModel?
        get() = Hawk.get("notification_rationale_with_content_bottom_sheet_model")

    /** Sessions counted since the prompt was last shown; setting 0 marks the prompt as shown now. */
    var sessionCount: Int
        get() = Hawk.get("session_count", 0)
        set(value) {
            put(value, "session_count")
            if (value == 0) put(System.currentTimeMillis(), "session_count_reset_at")
        }

    /** Seconds since the prompt was last shown (sessionCount set to 0); very large before the first. */
    val sessionIntervalSeconds: Long
        get() = (System.currentTimeMillis() - Hawk.get("session_count_reset_at", 0L)) / 1000
}
