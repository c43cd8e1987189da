/*
 * Adds items to or removes them from the user's library through use cases. On success it writes
 * the new favorite flag to the local store, syncs the item and sends an analytics event. All work
 * runs in coroutines on the main dispatcher under one job. An atomic flag, set when an add starts,
 * makes handleAction ignore new actions until a result clears it. Both success and error paths
 * clear the flag, and onDone runs only after success.
 */
package app.library.ui

import analytics.AnalyticsTracker
import analytics.ContentResourceTypes
import app.offline.OfflineMetadataRepository
import app.sync.ContentItemSyncer
import app.ui.fragment.ViewModelCallbacks
import app.usecase.AddFavoriteUseCase
import app.usecase.InvalidateContentUseCase2
import com.quadevo.voxa.core.mylibrary.LibraryAction
import com.quadevo.voxa.data.models.AddFavoriteRequest
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode

class LibraryViewModel(sharedPrefsPersistence: SharedPrefsPersistence,
                       val addToFavoritesUseCase: AddFavoriteUseCase,
                       val removeFromFavoritesUseCase: InvalidateContentUseCase2,
                       val contentInvalidationManager: ContentItemSyncer,
                       val analyticsManager: AnalyticsTracker,
                       val contentItemRoomStore: OfflineMetadataRepository) : CoroutineScope {
    /**
     * Parent of every coroutine launched from this scope, so cancelling it cancels all pending add
     * and remove requests.
     */
    val job = Job()
    val inProgress = AtomicBoolean(false)

    /**
     * Results, flag updates, analytics and onDone all run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun handleAction(item: ContentItem, action: LibraryAction, onBaseCommand: (ViewModelCallbacks) -> Unit, onDone: () -> Unit = {}) {
        // Drops the action while the flag is set, so a double tap during an add sends no second
        // request.
        if (inProgress.get()) {
            return
        }

        when (action) {
            LibraryAction.ADD_TO_LIBRARY -> {
                if (inProgress.get())
                    return

                // Set before launch, so a call that arrives before the coroutine starts is already
                // rejected.
                inProgress.set(true)

                launch {
                    when (addToFavoritesUseCase.addFavorite(AddFavoriteRequest(item.id, item.welrezoId))) {
                        is UseCaseResult.Success -> {
                            // The store update finishes before the flag is cleared and before
                            // onDone runs.
                            syncFavoriteState(item, true)

                            analyticsManager.dispatch("ADD_TO_LIBRARY",
                                analyticsManager.defaultPlatforms,
                                listOf(
                                    Pair("id", item.id),
                                    Pair("name", item.slug),
                                    Pair("resource_type", ContentResourceTypes.toResourceTypeValue(item))
                                )
                            )

                            inProgress.set(false)
                            onDone()
                        }
                        is UseCaseResult.Error -> {
                            // On error the flag is cleared, but nothing is stored and onDone is
                            // not called.
                            inProgress.set(false)
                        }
                    }
                }
            }

            LibraryAction.REMOVE_FROM_LIBRARY -> {
                // Removal does not set the flag, so it does not block other actions while it runs.
                launch {
                    removeFromLibrary(item, onDone)
                }
            }

            else -> {}
        }
    }

    /**
     * Works on a copy that differs only in isFavorite, leaving the caller's item unchanged. The
     * local store is updated in UPDATE mode first, and then the syncer receives the same copy.
     */
    suspend fun syncFavoriteState(item: ContentItem, isAdd: Boolean) {
        val newContentItem = item.copy(isFavorite = isAdd)

        contentItemRoomStore.syncContentItem(newContentItem, SyncWithLocalMode.UPDATE)
        contentInvalidationManager.sync(newContentItem)
    }

    /**
     * Follows the add path with isAdd false. The flag is cleared on both outcomes, and onDone runs
     * only on success.
     */
    fun removeFromLibrary(item: ContentItem, onDone: () -> Unit) {
        launch {
            when (removeFromFavoritesUseCase.invalidateContent(item.id)) {
                is UseCaseResult.Success -> {
                    syncFavoriteState(item, false)

                    analyticsManager.dispatch("REMOVE_FROM_LIBRARY",
                        analyticsManager.defaultPlatforms,
                        listOf(
                            Pair("id", item.id),
                            Pair("name", item.slug),
                            Pair("resource_type", ContentResourceTypes.toResourceTypeValue(item))
                        )
                    )

                    inProgress.set(false)
                    onDone()
                }
                is UseCaseResult.Error -> {
                    inProgress.set(false)
                }
            }
        }
    }


}
