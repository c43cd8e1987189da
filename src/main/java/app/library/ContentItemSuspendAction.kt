package app.library

import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult

internal suspend fun StartedLibraryViewModel.contentItemSuspendAction(contentItem: ContentItem) {
        when (deleteStartedResourceUseCase.execute(contentItem.id)) {
            is UseCaseResult.Success -> {
                // No update happens when contentListModel() returns null; errors and other results leave
                // the list alone.
                contentListModel()?.setItems(listOf(contentItem))
            }
            is UseCaseResult.Error -> Unit
            else -> Unit
        }
    }
