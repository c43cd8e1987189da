package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.EBookBookmarkDTO
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Reads an ebook's bookmarks from the backend (the reader's LoadBookmarks, which maps each to its
 * data class). Written from its caller.
 */
class GetEBookBookmarksUseCase(private val contentRepository: ContentRepository) :
    SuspendUseCase<String, List<EBookBookmarkDTO>>() {

    override suspend fun execute(params: String): UseCaseResult<List<EBookBookmarkDTO>> =
        safeCall { (contentRepository as ContentRepositoryImpl).api.getEBookBookmarks(params) }

    suspend operator fun invoke(ebookId: String) = execute(ebookId)
}
