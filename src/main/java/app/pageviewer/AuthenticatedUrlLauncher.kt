/*
 * Gets a token from the use case, appends the profile's user id and the refresh token to the given
 * URL as query parameters, and passes the result to the callback as a web page. On an error result
 * the callback is not called.
 */
package app.pageviewer

import android.net.Uri
import app.usecase.FetchUserDataUseCase
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.data.models.UseCaseResult
import app.locale2.StoreLocaleManager
import app.persistence.SharedPrefsPersistence

internal class AuthenticatedUrlLauncher(
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val getWebTokenUseCase: FetchUserDataUseCase,
    private val localizationManager: StoreLocaleManager,
) {
    suspend fun launchAuthenticatedPage(url: String, callback: (PageViewerParams) -> Unit) {
        when (val result = getWebTokenUseCase.fetchUserData()) {
            is UseCaseResult.Success<*> -> {
                val token = (result.data as Token).refreshToken
                // Parse or build errors, and any exception the callback throws, are swallowed
                // here, so a failure simply means nothing opens.
                runCatching {
                    val uriBuilder = Uri.parse(url).buildUpon()
                    // The user parameter is added only when a profile is stored, and always before
                    // the token.
                    sharedPrefsPersistence.getUserProfile()?.let {
                        uriBuilder.appendQueryParameter("user", it.id)
                    }
                    uriBuilder.appendQueryParameter("token", token)
                    val newUrl = uriBuilder.build().toString()
                    callback.invoke(PageViewerParams(newUrl, PageTypes.WEB))
                }
            }
            is UseCaseResult.Error -> {}
        }
    }
}
