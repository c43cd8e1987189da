/*
 * Reports consumed seconds to the content API and saves the cycle total the server returns in
 * shared preferences. A second entry point resends seconds left unsent in Hawk, launching
 * SubmitConsumedSecondsAction with this use case in a caller-given scope, one job at a time.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import app.persistence.SharedPrefsPersistence
import com.bugsnag.android.Bugsnag
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.SubmitConsumedSecondsRequest
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.consumption.ConsumptionSecondsReportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubmitConsumedSecondsUseCase(
    private val contentRepository: ContentRepository,
    val sharedPrefsPersistence: SharedPrefsPersistence
) : SuspendUseCase<SubmitConsumedSecondsRequest, UseCaseResult<Unit>>() {

    private var unsentSecondsJob: Job? = null
    override suspend fun execute(request: SubmitConsumedSecondsRequest): UseCaseResult<Unit> {
        return try {
            val userProfile = (contentRepository as ContentRepositoryImpl).api.submitConsumedSeconds(request)
            // The saved value comes from the returned profile, not from the request.
            sharedPrefsPersistence.saveConsumedSeconds(
                    userProfile.consumedSecondsOfSubscriptionCycle,
                    "consumed_seconds_of_subscription_cycle"
                )
            UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            // Failures other than no-connectivity are reported to Bugsnag, wrapped in
            // ConsumptionSecondsReportException carrying the result's text.
            e.toUseCaseError(true).also {
                if (it !is UseCaseResult.Error.NoInternetConnectivityError) {
                    Bugsnag.notify(ConsumptionSecondsReportException(it.toString()))
                }
            }
        }
    }

    fun sendUnsentSecondsIfNeeded(coroutineScope: CoroutineScope) {
        // The stored Float is truncated, so 12.9 becomes 12 and 0.6 becomes 0, which sends
        // nothing; a missing value also counts as 0.
        val unsentSeconds: Int = Hawk.get<Float>("unsent_consumed_seconds_of_subscription_cycle")?.toInt() ?: 0
        if (SharedPrefsPersistence.isSubscriptionActive() && unsentSeconds > 0) {
            if (unsentSecondsJob?.isActive == true) return

            unsentSecondsJob = coroutineScope.launch {
                SubmitConsumedSecondsAction(unsentSeconds, this@SubmitConsumedSecondsUseCase)()
            }
        }
    }
}
