/*
 * Signs a user in, then brings the app's local state in line with that user. It stores the
 * returned credentials, fetches and saves the current profile, clears downloads left by a forced
 * logout, and sets up analytics, subscriptions, crash reporting and push messaging for the user.
 * The steps run in sequence inside one try, so a throwable at any point skips the rest and returns
 * an error result built with the flag set to true. Steps already done, such as the stored token,
 * stay in place. On success the sign-in response itself is returned.
 */
package app.usecase

import analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.data.user.UserRepository
import app.locale3.BugsnagReporter
import app.locale3.DynamicUserState
import app.persistence.SharedPrefsPersistence
import app.profile.ProfileSaver
import auth.AuthRepository
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.Purchases
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.analytics.AnalyticsConstants.AuthenticationMethodParam
import fcm.FcmManager

class LoginUseCase(
    private val authRepo: AuthRepository,
    private val userRepo: UserRepository,
    private val analyticsManager: AnalyticsTracker,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val revenueCatManager: SubscriptionManager,
    private val bugsnagManager: BugsnagReporter,
    private val removeAllContentItemMetadataFromLocalUseCase: RemoveAllDownloadsUseCase,
    private val fcmManager: FcmManager,
    private val userUtils: ProfileSaver
) : SuspendUseCase<AuthRequest, Any>() {

    override suspend fun execute(parameters: AuthRequest): UseCaseResult<Any> {
        return try {
            val res = authRepo.signIn(parameters)
            sharedPrefsPersistence.put(res.credentials, "token")

            val user = userRepo.api().getCurrentProfile()
            userUtils.saveProfile(user, true)

            // The forced-logout check gets the new user's id and runs before the stored
            // force-logged-out id is reset to null, so it still sees the old value.
            removeAllContentItemMetadataFromLocalUseCase.clearIfForcedLogout(user.id)
            sharedPrefsPersistence.put(null, "most_recent_force_logged_out_user_id")

            analyticsManager.identifyUser(user, true)
            // The newsletter flag reaches the MSG-email analytics property only when the request
            // asks for it; otherwise the property is left unchanged here.
            if (parameters.syncNewsletterOptionWithAnalytics) {
                AnalyticsTracker.setUserProperty(
                    analyticsManager.defaultPlatforms,
                    "MSG-email",
                    user.hasAcceptedNotifications
                )
            }
            val authenticationMethod: AuthenticationMethodParam = AuthenticationMethodParam.EMAIL
            val isSignUp: Boolean = parameters.fromSignUp

            // Only sign-ups log the sign-up event and breadcrumb; the login event and breadcrumb
            // below are sent in both cases.
            if (isSignUp) {
                analyticsManager.logSignUp(authenticationMethod)
                Bugsnag.leaveBreadcrumb("sign_up", mapOf("method" to authenticationMethod.methodParam), BreadcrumbType.USER)
            }

            analyticsManager.dispatch(
                "login",
                analyticsManager.defaultPlatforms,
                listOf("method" to authenticationMethod.methodParam)
            )

            val userId = user.id
            // When the SDK is not yet configured, configure() runs instead of an explicit logIn.
            if (!Purchases.isConfigured) {
                revenueCatManager.configurePurchases()
            } else {
                Purchases.sharedInstance.logIn(userId)
            }

            Bugsnag.leaveBreadcrumb("login", mapOf("method" to authenticationMethod.methodParam), BreadcrumbType.USER)


            BugsnagReporter.updateUser(DynamicUserState(user))

            // Fetches the push token and registers it; completes asynchronously, possibly after
            // Success is returned.
            fcmManager.getToken()


            UseCaseResult.Success(res)
        } catch (e: Throwable) {
            e.toUseCaseError(true)
        }
    }

}
