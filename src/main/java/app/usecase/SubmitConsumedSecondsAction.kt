package app.usecase

import com.quadevo.voxa.data.models.SubmitConsumedSecondsRequest
import com.quadevo.voxa.data.models.UseCaseResult

class SubmitConsumedSecondsAction(
    private val consumedSeconds: Int,
    private val repository: SubmitConsumedSecondsUseCase
) {
    /**
     * On success the unsent counter resets to 0. On the two listed API errors it is set to null.
     * Any other error leaves the stored value unchanged.
     */
    suspend operator fun invoke() {
        // submit seconds to API
        val submitResult = repository.execute(
            request = SubmitConsumedSecondsRequest(consumedSeconds)
        )

        when (submitResult) {
            is UseCaseResult.Success<*> -> {
                // if the submission was successful, reset the unsent seconds
                repository.sharedPrefsPersistence.put(0f, "unsent_consumed_seconds_of_subscription_cycle")
            }
            is UseCaseResult.Error -> {
                // if there is no active subscription or the limit was reached, clear the unsent seconds
                when{
                    (submitResult as? UseCaseResult.Error.ApiError)?.error?.code == "no_active_subscription" ||
                        (submitResult as? UseCaseResult.Error.ApiError)?.error?.code == "consumed_seconds_limit_reached" -> {
                        // Errors other than ApiError make both casts null, so they never reach
                        // this branch.
                        repository.sharedPrefsPersistence.put(null, "unsent_consumed_seconds_of_subscription_cycle")
                    }
                }
            }
        }
    }
}
