package app.usecase

import analytics.AnalyticsTracker
import app.fcm.FcmManager
import app.fcm.PlayerRef
import app.billing.SubscriptionManager
import app.locale3.BugsnagManager
import app.locale3.DynamicUserState
import app.persistence.SharedPrefsPersistence
import app.profile.ProfileSaver
import app.repository.AuthRepository
import app.repository.AuthRepositoryImpl
import app.repository.UserRepository
import app.repository.UserRepositoryImpl
import com.google.firebase.messaging.FirebaseMessaging
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.analytics.AnalyticsConstants.AuthenticationMethodParam

class LoginUseCase(
    private val authRepo: AuthRepository,
    private val userRepo: UserRepository,
    private val analyticsManager: AnalyticsTracker,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val revenueCatManager: SubscriptionManager,
    private val bugsnagManager: BugsnagManager,
    private val removeAllContentItemMetadataFromLocalUseCase: RemoveAllContentItemMetadataFromLocalUseCase,
    private val fcmManager: FcmManager,
    private val userUtils: ProfileSaver
) : SuspendUseCase<AuthRequest, Any>() {

    /**
     * Signs in, then loads the profile, then updates analytics, Bugsnag, RevenueCat and the push
     * token.
     */
    override suspend fun execute(parameters: AuthRequest): UseCaseResult<Any> {
        return try {
            val res = (authRepo as AuthRepositoryImpl).api.value.signIn(parameters)
            // Saved before any later step and never rolled back. If a later step throws, the token
            // stays stored while an error is returned.
            sharedPrefsPersistence.token = res.credentials

            val user = (userRepo as UserRepositoryImpl).api().getProfile()
            userUtils.saveProfile(user, true)

            // Runs before the marker is reset, so the check still sees the last forced-logout user
            // id.
            removeAllContentItemMetadataFromLocalUseCase.clearIfForcedLogout(user.id)
            sharedPrefsPersistence.mostRecentForcedLoggedOutUserId = null

            analyticsManager.identifyUser(user, true)
            // Uses the server's stored flag rather than a value from the request.
            if (parameters.syncNewsletterOptionWithAnalytics) {
                AnalyticsTracker.setUserProperty(
                    analyticsManager.providers,
                    "MSG-email",
                    user.hasAcceptedNotifications
                )
            }
            val authenticationMethod: AuthenticationMethodParam = AuthenticationMethodParam.EMAIL
            val isSignUp: Boolean = parameters.fromSignUp

            // The login event below is sent for sign-ups as well.
            if (isSignUp) {
                analyticsManager.logSignUp(authenticationMethod)
                bugsnagManager.crumbSignUp(authenticationMethod)
            }

            analyticsManager.dispatchEvent(
                "login",
                analyticsManager.providers,
                mapOf("method" to authenticationMethod.methodParam)
            )

            val userId = user.id
            revenueCatManager.loginIfNecessaryElseConfigure(userId)

            bugsnagManager.crumbLogin(authenticationMethod)


            BugsnagManager.updateUser(DynamicUserState(user))

            // Completes asynchronously, possibly after Success is returned. Errors here are
            // outside this try.
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                fcmManager.emit(PlayerRef(it.result))
            }


            // Returns the sign-in response, not the profile.
            UseCaseResult.Success(res)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

}
