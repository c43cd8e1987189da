package app.contentpage

import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the use case for the shown item and, on success,
 * updates the item, posts the snackbar action and refreshes the session entry.
 */
fun ContentPageViewModel.markReadAction(): suspend CoroutineScope.() -> Unit = {
    val result = unmarkResourceAsFinishedAndResetProgressUseCase.execute(contentItem.id)
    when (result) {
        is UseCaseResult.Success<*> -> {
            contentItem = contentItem.copy(finishedAt = null)
            uiActions.post(ContentPageUiAction.SHOW_SNACKBAR_MARKED_AS_NOT_READ)
            getSessionManagerState().onContentItemOutdated(contentItem, true)
        }
        is UseCaseResult.Error -> Unit
    }
}
