package app.usecase

import app.persistence.SharedPrefsPersistence
import auth.AuthRepository
import analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.locale3.BugsnagReporter
import app.locale3.DynamicUserState
import app.profile.ProfileSaver
import fcm.FcmManager
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.revenuecat.purchases.Purchases
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms
import com.quadevo.voxa.data.models.SocialMediaAuthRequest
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.UserProfile
import com.quadevo.voxa.shared.analytics.AnalyticsConstants.AuthenticationMethodParam

/**
 * Use case to log a user in using a social media sign in method.
 */
class SocialMediaLoginUseCase(
    private val repository: AuthRepository,
    private val analyticsManager: AnalyticsTracker,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val revenueCatManager: SubscriptionManager,
    private val bugsnagManager: BugsnagReporter,
    private val removeAllContentItemMetadataFromLocalUseCase: RemoveAllDownloadsUseCase,
    private val fcmManager: FcmManager,
    private val userUtils: ProfileSaver
) : SuspendUseCase<SocialMediaAuthRequest, UserProfile>() {

    /**
     * Steps run in order after sign-in. If any step throws, the rest are skipped and an error is
     * returned, even though the profile and token may already be saved.
     */
    override suspend fun execute(request: SocialMediaAuthRequest): UseCaseResult<UserProfile> = try {
        val loginResult = repository.signIn(request)

        val platform = request.platform

        // save the user profile
        userUtils.saveProfile(loginResult, true)

        // store the received credentials
        sharedPrefsPersistence.put(loginResult.credentials, "token")

        // clear the locally stored content item metadata, then reset the most recent force logged out user id
        removeAllContentItemMetadataFromLocalUseCase.clearIfForcedLogout(loginResult.id)
        sharedPrefsPersistence.put(null, "most_recent_force_logged_out_user_id")

        // set analytics user id
        analyticsManager.identifyUser(loginResult, true)

        // This when has no else branch, so adding a platform value fails compilation until it is
        // mapped here.
        val method = when (platform) {
            SocialMediaPlatforms.FACEBOOK -> AuthenticationMethodParam.FACEBOOK
            SocialMediaPlatforms.GOOGLE -> AuthenticationMethodParam.GOOGLE
            SocialMediaPlatforms.APPLE -> AuthenticationMethodParam.APPLE
        }

        // log login or sign up event
        val isNewUser = loginResult.isNewUser ?: false
        // A null isNewUser counts as an existing user. New users get both a sign-up and a login
        // event.
        if (isNewUser) {
            analyticsManager.logSignUp(method)
            Bugsnag.leaveBreadcrumb("sign_up", mapOf("method" to method.methodParam), BreadcrumbType.USER)
        }
        analyticsManager.dispatch("login", analyticsManager.defaultPlatforms, listOf("method" to method.methodParam))

        // log the user in at RevenueCat
        val userId = loginResult.id
        // When the SDK is not yet configured, configure() runs instead and no explicit logIn call
        // is made here.
        if (!Purchases.isConfigured) {
            revenueCatManager.configurePurchases()
        } else {
            Purchases.sharedInstance.logIn(userId)
        }

        // Set Bugsnag user info
        BugsnagReporter.updateUser(DynamicUserState(loginResult))

        Bugsnag.leaveBreadcrumb("login", mapOf("method" to method.methodParam), BreadcrumbType.USER)

        // Fetch FCM token.
        fcmManager.getToken()

        UseCaseResult.Success(loginResult)
    } catch (e: Throwable) {
        e.toUseCaseError(true)
    }
}
