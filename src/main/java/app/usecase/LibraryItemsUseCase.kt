/*
 * Loads one page of library items, choosing the source by request type: STARTED, SAVED and
 * FINISHED call a remote library endpoint with the tab's filters, sort parameters, page and page
 * size, while DOWNLOADED reads a page from the local offline metadata store. Any failure becomes
 * an error result with API error parsing turned on.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import app.offline.OfflineMetadataRepository
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.LibraryItemsRequest
import com.quadevo.voxa.data.models.UseCaseResult

class LibraryItemsUseCase(
    private val contentRepository: ContentRepository,
    private val contentItemRoomStore: OfflineMetadataRepository,
) : SuspendUseCase<LibraryItemsRequest, List<ContentItem>>() {
    override suspend fun execute(request: LibraryItemsRequest): UseCaseResult<List<ContentItem>> = try {
        val items = when (request.type) {
            LibraryItemsRequest.Type.STARTED -> {
                // A missing sort option is sent as an empty map.
                val response =
                    (contentRepository as ContentRepositoryImpl).api.getLibrarySeries(request.tab.filters, request.sortOption?.mapForApi ?: emptyMap(), request.page, request.perPage )
                response.items
            }

            // Only the response items are kept; SAVED reads the ebooks endpoint and FINISHED the
            // audiobooks one, while STARTED reads series.
            LibraryItemsRequest.Type.SAVED -> {
                val response =
                    (contentRepository as ContentRepositoryImpl).api.getLibraryEbooks(request.tab.filters,
                        request.sortOption?.mapForApi ?: emptyMap(),
                        request.page,
                        request.perPage
                    )
                response.items
            }

            LibraryItemsRequest.Type.FINISHED -> {
                val response =
                    (contentRepository as ContentRepositoryImpl).api.getLibraryAudiobooks(request.tab.filters,
                        request.sortOption?.mapForApi ?: emptyMap(),
                        request.page,
                        request.perPage
                    )
                response.items
            }

            // The local query gets the tab's local content type instead of its API filters, and
            // the sort option as is, even when null.
            LibraryItemsRequest.Type.DOWNLOADED -> contentItemRoomStore.getContentItemsPage(
                request.page,
                request.perPage,
                request.tab.localContentType,
                request.sortOption
            )
        }
        UseCaseResult.Success(items)
    } catch (e: Throwable) {
        e.toUseCaseError(parseApiError = true)
    }
}
