/*
 * Counts the user's available referral coupons by asking for page 1 with zero items per page and
 * reading only the total from the response's x-total header.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import com.quadevo.voxa.data.models.ReferralCouponStatus
import com.quadevo.voxa.data.models.UseCaseResult
import retrofit2.HttpException

class GetAvailableReferralCouponCountUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<Unit, UseCaseResult<Int>>() {
    override suspend fun execute(request: Unit): UseCaseResult<Int> {
        return try {
            val response = (userRepo as UserRepositoryImpl).api().getReferralCoupons(
                page = 1, perPage = 0, status = ReferralCouponStatus.AVAILABLE
            )
            // An error status becomes an error result, as Retrofit's calls without a Response do.
            if (!response.isSuccessful) throw HttpException(response)
            // A missing header gives 0, and a header of "7" gives Success(7); a non-numeric value
            // throws during toInt and ends as an error result.
            UseCaseResult.Success(
                response.raw().headers["x-total"]?.toInt() ?: 0
            )
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
