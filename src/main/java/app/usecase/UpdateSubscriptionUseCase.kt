/*
 * Changes the payment method on the stored user's subscription by reading the subscription id from
 * the persisted profile and sending the payment method id to the user API; success is Unit, and
 * any thrown error becomes a use-case error.
 */
package app.usecase

import app.data.user.UserRepository
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.data.models.SubscriptionUpdateRequest
import com.quadevo.voxa.data.models.SubscriptionUpdateRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

class UpdateSubscriptionUseCase(
    private val userRepo: UserRepository,
    private val sharedPrefsPersistence: SharedPrefsPersistence
) : SuspendUseCase<String, Unit>() {

    override suspend fun execute(params: String) = updateSubscription(params)

    suspend fun updateSubscription(paymentMethodId: String) = try {
        // A missing profile, subscription or id throws before any request is sent.
        val subId = requireNotNull(sharedPrefsPersistence.getUserProfile()?.subscription?.id)
        val subscriptionUpdateRequestWrapper =
            SubscriptionUpdateRequestWrapper(SubscriptionUpdateRequest(paymentMethodId))
        userRepo.api().updateSubscription(subId, subscriptionUpdateRequestWrapper)
        UseCaseResult.Success(Unit)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
