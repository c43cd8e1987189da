package app.start

import app.download.indicator.AuthPlatformButtonModel
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.AuthPlatform
import androidx.compose.ui.graphics.Color

/**
 * The social platforms' buttons of both start sheets, built once on first use (AuthPlatformLabels'
 * lazies), written from those callers: each platform's text, brand colours and logo.
 */
object AuthPlatformProvider {
    @JvmField
    val googleProvider: () -> AuthPlatformButtonModel = {
        AuthPlatformButtonModel(AuthPlatform.GOOGLE, StringResource(R.string.start_continue_with_google, null),
            Color.White.value.toLong(), Color.Black.value.toLong(), R.drawable.ic_auth_google)
    }

    @JvmField
    val appleProvider: () -> AuthPlatformButtonModel = {
        AuthPlatformButtonModel(AuthPlatform.APPLE, StringResource(R.string.start_continue_with_apple, null),
            Color.Black.value.toLong(), Color.White.value.toLong(), R.drawable.ic_auth_apple)
    }

    @JvmField
    val facebookProvider: () -> AuthPlatformButtonModel = {
        AuthPlatformButtonModel(AuthPlatform.FACEBOOK, StringResource(R.string.start_continue_with_facebook, null),
            Color(0xFF1877F2).value.toLong(), Color.White.value.toLong(), R.drawable.ic_auth_facebook)
    }
}
