package password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A new-password form: the password typed and its confirmation. DispatchLambda 8 tells whether
 * both are filled in. Written from that caller.
 */
class NewPasswordViewModel : ViewModel() {

    val passwordInput = MutableLiveData<String>()

    val confirmInput = MutableLiveData<String>()
}
