/*
 * Extension on KeyStatusCallback that waits two seconds, runs the user profile use case with Unit,
 * and on success sets userState to KeyStatusListener.
 */
package app.pageviewer2

import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.delay
import pageviewer.PageViewerViewModel as KeyStatusCallback

suspend fun KeyStatusCallback.delayedFetch() {
    delay(2000L)
    val result = userProfileUseCase()(Unit)
    if (result is UseCaseResult.Success) {
        userState.setValue(KeyStatusListener)
    } else if (result is UseCaseResult.Error) {
    }
}
