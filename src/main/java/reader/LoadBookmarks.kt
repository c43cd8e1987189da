/*
 * Fetches the open ebook's bookmarks and publishes them, mapped to data classes, into
 * mutableOpeningState.
 */
package reader

import com.quadevo.voxa.data.models.UseCaseResult

internal class LoadBookmarks(
    private val viewModel: ReaderViewModel,
) {
    suspend operator fun invoke() {
        val item = viewModel.contentItem ?: return
        val itemId = item.id ?: return
        when (val result = viewModel.getBookmarksUseCase(itemId)) {
            is UseCaseResult.Success -> {
                // postValue allows this to run off the main thread; on error the previous value
                // stays.
                viewModel.mutableOpeningState.postValue(result.data.map { it.toDataClass() })
            }
            is UseCaseResult.Error -> {}
        }
    }
}
