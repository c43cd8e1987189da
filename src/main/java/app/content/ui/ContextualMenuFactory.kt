/*
 * Holds what the menu builders draw on: the download model mapper, the rating check, and lazily
 * created share, mark-as-finished and leave-rating button models. Companion helpers turn sort
 * options into basic menu items and push download progress into an already built menu.
 */
package app.content.ui

import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.InProgressState
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import com.quadevo.voxa.data.models.SortOption
import visits.VisitTracker

class ContextualMenuFactory(
    val downloadIndicatorWithTextModelMapper: DownloadIndicatorMapper,
    val iconWithTextButtonModelMapper: FavoriteButtonFactory,
    val consumptionManager: VisitTracker
) {

    /**
     * Each MenuActionItemSupplier is a function object. The first read of value creates the model,
     * and later reads return that same instance.
     */
    val shareAction = lazy(MenuActionItemSupplier.share)

    val markAsFinishedAction = lazy(MenuActionItemSupplier.markAsFinished)

    val leaveRatingAction = lazy(MenuActionItemSupplier.leaveRating)

    companion object {
        // The list is preallocated to the input size. Each option becomes an item labelled with
        // its title, with the option itself kept as the payload.
        fun mapSortOptions(sortOptions: List<SortOption>): ArrayList<ContextualMenuBasicItemModel> {
            return sortOptions.mapTo(ArrayList(sortOptions.size)) { ContextualMenuBasicItemModel(it.title, it) }
        }

        // Mutates the menu in place rather than rebuilding it. Only the first download entry whose
        // state is InProgressState gets the new progress, for example 0.5f. If there is no such
        // entry, it returns without any change.
        fun updateDownloadProgress(menuModel: ContextualMenuModel, progress: Float) {
            val items = menuModel.items
            val index = items.indexOfFirst {
                ((it as? DownloadIndicatorWithTextModel)?.downloadIndicatorState as? InProgressState) != null
            }.takeIf { it >= 0 } ?: return
            // These casts repeat the checks of the search predicate for the index it found.
            val inProgressState =
                (items[index] as DownloadIndicatorWithTextModel).downloadIndicatorState as InProgressState
            inProgressState.progress = progress
        }
    }
}
