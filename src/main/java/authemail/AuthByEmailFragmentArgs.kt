package authemail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the e-mail sign-in screen: "isLogin", true to sign in with an existing
 * account, false to create one (the start screen's AuthByEmailAction).
 */
data class AuthByEmailFragmentArgs(val isLogin: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthByEmailFragmentArgs =
            AuthByEmailFragmentArgs(bundle.getBoolean("isLogin", false))
    }
}
