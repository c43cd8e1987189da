/*
 * Suspends while the view model refreshes the home data.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class NotifyPermissionCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.refreshHome()
    }
}
