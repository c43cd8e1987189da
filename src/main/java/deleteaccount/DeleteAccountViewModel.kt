package deleteaccount

import androidx.lifecycle.MutableLiveData
import app.main.events.RestartApp
import app.persistence.SharedPrefsPersistence
import app.ui.fragment.BaseViewModel
import app.ui.fragment.OpenTermsAndConditions
import app.usecase.DeleteAccountUseCase2
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * The delete-account screen: whether the delete button is offered (enabledState) and the terms
 * link in its subtitle. The account itself is deleted through deleteAccountUseCase.
 */
class DeleteAccountViewModel(val deleteAccountUseCase: DeleteAccountUseCase2) : BaseViewModel() {

    /**
     * The delete button shows unless a subscription is still active and renewing; then the label
     * asks the user to cancel it first.
     */
    @JvmField
    val enabledState = MutableLiveData(
        !SharedPrefsPersistence.isSubscriptionActive() ||
            SharedPrefsPersistence.getUserProfile()?.subscription?.cancelAtPeriodEnd == true
    )

    /**
     * The delete button of fr_delete_account: deletes the account at the backend, logs out and
     * restarts the app on the start screen, as the profile's Log out does.
     */
    fun deleteAccount() = runWithLoading(true) {
        if (deleteAccountUseCase.deleteAccount() is UseCaseResult.Success) events.value = RestartApp
    }

    fun openTermsConditions() {
        events.value = OpenTermsAndConditions
    }
}
