package app.profile.password

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.fragment.BaseViewModel
import app.usecase.ChangePasswordUseCase
import com.quadevo.voxa.data.models.ChangePasswordRequest

/**
 * The change-password form: the current and the new password, the submit button's enabled state
 * (both fields filled) and each field's error message resource. submit sends the change through
 * changePassword.
 */
class ChangePasswordViewModel(val changePasswordUseCase: ChangePasswordUseCase) : BaseViewModel() {

    @JvmField
    val currentPasswordInput = MutableLiveData<String>()

    @JvmField
    val newPasswordInput = MutableLiveData<String>()

    /** Error message resource of the first (current password) field; null for none. */
    @JvmField
    val errors = MutableLiveData<Int>()

    /** Error message resource of the second (new password) field; null for none. */
    @JvmField
    val secondErrorCount = MutableLiveData<Int>()

    @JvmField
    val isSubmitEnable = MediatorLiveData<Boolean>().apply {
        val update = Observer<String> {
            value = !currentPasswordInput.value.isNullOrEmpty() && !newPasswordInput.value.isNullOrEmpty()
        }
        addSource(currentPasswordInput, update)
        addSource(newPasswordInput, update)
    }

    fun submit() {
        val current = currentPasswordInput.value.orEmpty()
        val password = newPasswordInput.value.orEmpty()
        runWithLoading(false) {
            changePassword(this@ChangePasswordViewModel, ChangePasswordRequest(current, password, password))
        }
    }
}
