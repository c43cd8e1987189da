package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

/** Deletes an ebook bookmark at the backend (the reader's DeleteBookmark). Written from its caller. */
class DeleteEbookBookmarkUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<Int, Unit>() {

    override suspend fun execute(params: Int): UseCaseResult<Unit> =
        safeCall { (contentRepository as ContentRepositoryImpl).api.deleteEBookBookmark(params) }

    suspend operator fun invoke(bookmarkId: Int) = execute(bookmarkId)
}
