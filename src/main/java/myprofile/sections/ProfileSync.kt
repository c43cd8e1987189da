package myprofile.sections

import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Fetches the number of referral coupons still available and shows it as the badge of the coupons
 * row; the row is redrawn through a NotifyItemChanged event. A failed fetch leaves the badge as it
 * was.
 */
fun ProfileViewModel.launchSync() {
    runWithLoading(true) {
        val result = referralCouponsCountUseCase.execute(Unit)
        if (result is UseCaseResult.Success) {
            badgeField.badgeCount = result.data
            eventLiveData.value = NotifyItemChanged(profileItems.indexOf(badgeField))
        }
    }
}
