/*
 * Logs the user out in order: on a forced logout it records the current user's id, deletes the
 * device config for the stored session id, calls the auth repository's logout, then wipes local
 * state. performLogout runs on both the success and the failure path, so a failing logout call
 * still clears web data, social sign-ins, stored keys, analytics users and caches. Its flag is the
 * negation of isForcedLogout, so downloaded-content metadata is removed only on a non-forced
 * logout.
 */
package app.usecase

import analytics.AnalyticsTracker
import analytics.PlatformRegistration
import android.webkit.CookieManager
import android.webkit.WebStorage
import app.auth3.FacebookLoginController
import app.auth3.GoogleSignInHelper
import app.cache.WelrezoMemoryCache
import app.locale3.BugsnagReporter
import app.nativedisplay.CleverTapNativeDisplayManager
import auth.AuthRepository
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.facebook.login.LoginManager
import com.quadevo.voxa.data.models.UseCaseResult
import logging.DebugLog
import app.persistence.SharedPrefsPersistence

class LogoutUseCase(
    val authRepo: AuthRepository,
    val facebookLoginManager: FacebookLoginController,
    val googleLoginManager: GoogleSignInHelper,
    val analyticsManager: AnalyticsTracker,
    val sharedPrefsPersistence: SharedPrefsPersistence,
    val bugsnagManager: BugsnagReporter,
    val removeAllContentItemMetadataFromLocalUseCase: RemoveAllDownloadsUseCase,
    val deleteDeviceConfigUseCase: DeleteDeviceConfigUseCase,
    val welrezoMemoryCache: WelrezoMemoryCache,
    val cleverTapNativeDisplayManager: CleverTapNativeDisplayManager,
) : SuspendUseCase<Boolean, Any>() {

    override suspend fun execute(isForcedLogout: Boolean): UseCaseResult<Any> {
        return try {
            if (isForcedLogout) {
                val userProfile = sharedPrefsPersistence.getUserProfile()
                // The profile is read now because performLogout later saves a null profile; with
                // no stored profile, null is written under this key.
                sharedPrefsPersistence.put(userProfile?.id, "most_recent_force_logged_out_user_id")
            }

            // Runs before performLogout, which nulls user_session_id; done later, it would find no
            // session id and skip the delete.
            clearDeviceConfig()

            authRepo.logout()

            performLogout(isTokenExpired = !isForcedLogout)

            UseCaseResult.Success(Unit)
        } catch (t: Throwable) {
            // If any earlier step throws, local state is still wiped before the error result is
            // returned.
            performLogout(isTokenExpired = !isForcedLogout)

            t.toUseCaseError()
        }
    }

    suspend fun performLogout(isTokenExpired: Boolean) {
        WebStorage.getInstance().deleteAllData()

        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)

        Bugsnag.leaveBreadcrumb("log_out", emptyMap(), BreadcrumbType.USER)

        // True only for a non-forced logout, so a forced logout keeps downloaded content metadata.
        if (isTokenExpired) {
            // A failure while removing local metadata does not stop the logout
            runCatching {
                removeAllContentItemMetadataFromLocalUseCase.execute(Unit)
            }
        }

        (facebookLoginManager.loginManager.value as LoginManager).logOut()

        googleLoginManager.client.signOut()

        // Each stored key is cleared by writing null to it.
        sharedPrefsPersistence.saveUserProfile(null)
        sharedPrefsPersistence.put(null, "token")
        sharedPrefsPersistence.put(null, "epub_license_pw")
        sharedPrefsPersistence.put(null, "ongoing_session_content_metadata")
        sharedPrefsPersistence.put(null, "notification_rationale_with_content_bottom_sheet_model")
        sharedPrefsPersistence.put(null, "ongoing_audio_session_length")
        sharedPrefsPersistence.setSubscription(null)
        sharedPrefsPersistence.put(null, "unsent_consumed_seconds_of_subscription_cycle")
        sharedPrefsPersistence.put(null, "consumed_seconds_of_subscription_cycle")
        sharedPrefsPersistence.put(null, "user_session_id")

        analyticsManager.platforms.values.forEach {
            (it as PlatformRegistration).platform.logout()
        }

        bugsnagManager.clearUser()

        welrezoMemoryCache.clear()

        cleverTapNativeDisplayManager.clearPendingCampaigns()
    }

    suspend fun clearDeviceConfig() {
        runCatching {
            // Because runCatching is inline, this return leaves clearDeviceConfig itself; with no
            // session id nothing is deleted and nothing is logged.
            val sessionId = sharedPrefsPersistence.getString("user_session_id") ?: return
            deleteDeviceConfigUseCase.deleteDeviceConfig(sessionId)
        }.onFailure {
            DebugLog.logError()
        }
    }
}
