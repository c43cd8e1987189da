package app.usecase

import app.data.user.UserRepository
import com.quadevo.voxa.data.models.GetReferralCouponsRequest
import com.quadevo.voxa.data.models.GetReferralCouponsResult
import com.quadevo.voxa.data.models.UseCaseResult

class GetReferralCouponsUseCase(
    private val userRepo: UserRepository
) : SuspendUseCase<GetReferralCouponsRequest, UseCaseResult<GetReferralCouponsResult>>() {
    override suspend fun execute(request: GetReferralCouponsRequest): UseCaseResult<GetReferralCouponsResult> {
        return try {
            // Page size is fixed at 20.
            val response = userRepo.api().getReferralCoupons(
                page = request.page, perPage = 20, status = request.status
            )
            // The total count comes from the x-total header, 0 if it is absent; a null body gives
            // an empty list. A non-numeric header ends in an error result.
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
