package app.usecase

import account.AuthRepository
import analytics.AnalyticsManager
import android.webkit.CookieManager
import android.webkit.WebStorage
import auth.FacebookLoginManager
import auth.GoogleLoginManager
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.UseCaseResult
import logging.Logger
import marketing.CleverTapNativeDisplayManager
import monitoring.BugsnagManager
import app.persistence.SharedPrefsPersistence
import recommendations.RecombeeMemoryCache

class LogoutUseCase(
    val authRepo: AuthRepository,
    val facebookLoginManager: FacebookLoginManager,
    val googleLoginManager: GoogleLoginManager,
    val analyticsManager: AnalyticsManager,
    val sharedPrefsPersistence: SharedPrefsPersistence,
    val bugsnagManager: BugsnagManager,
    val removeAllContentItemMetadataFromLocalUseCase: RemoveAllContentItemMetadataFromLocalUseCase,
    val deleteDeviceConfigUseCase: DeleteDeviceConfigUseCase,
    val welrezoMemoryCache: RecombeeMemoryCache,
    val cleverTapNativeDisplayManager: CleverTapNativeDisplayManager,
) : SuspendUseCase<Boolean, Any>() {

    /**
     * Runs the remote cleanup, then always clears local state, whether or not the server logout
     * throws. If performLogout itself throws inside the catch, that exception escapes instead of
     * an error result.
     */
    override suspend fun execute(isForcedLogout: Boolean): UseCaseResult<Any> {
        return try {
            // The user id must be saved here, before performLogout clears the profile. With no
            // stored profile, null is written.
            if (isForcedLogout) {
                val userProfile = sharedPrefsPersistence.getUserProfile()
                sharedPrefsPersistence.putString(userProfile?.id, "most_recent_force_logged_out_user_id")
            }

            // Must run before performLogout, which erases "user_session_id". That session id is
            // needed to delete the device config.
            clearDeviceConfig()

            authRepo.logout()

            // Only a non-forced logout counts as token-expired, so content metadata is removed
            // only when the logout is not forced.
            performLogout(isTokenExpired = !isForcedLogout)

            UseCaseResult.Success(Unit)
        } catch (t: Throwable) {
            // Same local cleanup as on success, so a failed server logout still signs the user out
            // on the device.
            performLogout(isTokenExpired = !isForcedLogout)

            t.toUseCaseError()
        }
    }

    suspend fun performLogout(isTokenExpired: Boolean) {
        WebStorage.getInstance().deleteAllData()

        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)

        Bugsnag.leaveBreadcrumb("log_out", emptyMap(), BreadcrumbType.USER)

        // A forced logout keeps local content item metadata.
        if (isTokenExpired) {
            // A failure while removing local metadata does not stop the logout
            runCatching {
                removeAllContentItemMetadataFromLocalUseCase.invoke()
            }
        }

        facebookLoginManager.loginManager.logOut()

        googleLoginManager.client.signOut()

        sharedPrefsPersistence.setUserProfile(null)
        sharedPrefsPersistence.putString(null, "token")
        sharedPrefsPersistence.putString(null, "epub_license_pw")
        sharedPrefsPersistence.setSession(null)
        sharedPrefsPersistence.putString(null, "notification_rationale_with_content_bottom_sheet_model")
        sharedPrefsPersistence.setSession(null)
        sharedPrefsPersistence.setSubscription(null)
        sharedPrefsPersistence.putString(null, "unsent_consumed_seconds_of_subscription_cycle")
        sharedPrefsPersistence.putString(null, "consumed_seconds_of_subscription_cycle")
        sharedPrefsPersistence.putString(null, "user_session_id")

        analyticsManager.platforms.values.forEach {
            it.platform.logout()
        }

        bugsnagManager.clearUser()

        welrezoMemoryCache.clear()

        cleverTapNativeDisplayManager.clearPendingCampaigns()
    }

    suspend fun clearDeviceConfig() {
        runCatching {
            // This return leaves clearDeviceConfig, not just the lambda. With no session id,
            // nothing is deleted and nothing is logged.
            val sessionId = sharedPrefsPersistence.getString("user_session_id") ?: return
            deleteDeviceConfigUseCase.deleteDeviceConfig(sessionId)
        }.onFailure {
            Logger.logFailure()
        }
    }
}
