package app.library

import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult

internal suspend fun StartedLibraryViewModel.contentItemSuspendAction(contentItem: ContentItem) {
        when (deleteStartedResourceUseCase.execute(contentItem.id)) {
            is UseCaseResult.Success -> {
                // No update happens when listState() returns null; errors and other results leave
                // the list alone.
                listState()?.setItems(listOf(contentItem))
            }
            is UseCaseResult.Error -> Unit
            else -> Unit
        }
    }
