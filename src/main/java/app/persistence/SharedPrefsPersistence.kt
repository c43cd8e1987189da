package app.persistence

import com.orhanobut.hawk.Hawk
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

    fun saveUserProfile(profile: UserProfile?) = put(profile, USER_PROFILE)

    fun setPendingForceLogout(pending: Boolean?) {
        Hawk.put("pending_force_logout", pending)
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

    @JvmStatic
    fun getString(key: String): String? = Hawk.get(key)

    /** The subscription is kept in the stored profile; with no profile there is none to set. */
    fun setSubscription(subscription: Subscription?) {
        getUserProfile()?.let { saveUserProfile(it.copy(subscription = subscription)) }
    }
}
