package app.usecase

import app.data.user.UserRepository
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.core.myprofile.discountcoupons.ApplyDiscountException
import com.quadevo.voxa.data.models.UseCaseResult

class ApplyDiscountUseCase(
    val userRepo: UserRepository,
) : SuspendUseCase<Int, Any>() {

    override suspend fun execute(params: Int): UseCaseResult<Any> {
        return applyDiscount(
            userId = params,
        )
    }

    suspend fun applyDiscount(
        userId: Int,
    ): UseCaseResult<Any> {
        return try {
            userRepo.api().applyReferralCoupon(
                userId,
            ).let {
                UseCaseResult.Success(it)
            }
        } catch (t: Throwable) {
            // Errors are mapped with the API's error body read. Every error except missing
            // connectivity is reported to Bugsnag with its string form.
            t.toUseCaseError(parseApiError = true)
                .also {
                    if (it !is UseCaseResult.Error.NoInternetConnectivityError) {
                        Bugsnag.notify(ApplyDiscountException(it.toString()))
                    }
                }
        }
    }
}
