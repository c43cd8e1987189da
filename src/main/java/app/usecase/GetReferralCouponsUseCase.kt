/*
 * Loads one page of the user's referral coupons filtered by status, with a fixed page size of 20,
 * and pairs the items with the overall count from the x-total header.
 */
package app.usecase

import app.data.user.UserRepository
import com.quadevo.voxa.data.models.GetReferralCouponsRequest
import com.quadevo.voxa.data.models.GetReferralCouponsResult
import com.quadevo.voxa.data.models.UseCaseResult
import retrofit2.HttpException

class GetReferralCouponsUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<GetReferralCouponsRequest, UseCaseResult<GetReferralCouponsResult>>() {
    override suspend fun execute(request: GetReferralCouponsRequest): UseCaseResult<GetReferralCouponsResult> {
        return try {
            val response = userRepo.api().getReferralCoupons(
                page = request.page, perPage = 20, status = request.status
            )
            // An error status becomes an error result, as Retrofit's calls without a Response do.
            if (!response.isSuccessful) throw HttpException(response)
            // A missing x-total header gives total 0 and an empty body gives an empty item list; a
            // non-numeric header throws in toInt and ends as an error result.
            UseCaseResult.Success(
                GetReferralCouponsResult(
                    total = response.raw().headers["x-total"]?.toInt() ?: 0,
                    items = response.body() ?: emptyList()
                )
            )
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
