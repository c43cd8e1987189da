/*
 * Loads favorite-resource stats and writes the saved, downloaded and finished counts into the view
 * model's filters, flagging a pending refresh when a count is missing.
 */
package app.library

import com.quadevo.voxa.data.models.FavoriteResourcesStats
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun StartedLibraryViewModel.loadFavoriteStats(scope: CoroutineScope) {
        val result = getFavoriteResourcesStatsUseCase.fetchStats()
        if (result is UseCaseResult.Success<*> && scope.isActive) {
            val success = result.data as FavoriteResourcesStats
            // A null saved or finished count keeps the filter's current value, or 0 if it has
            // none, while a null downloaded count becomes 0.
            savedFilter.setCount(success.saved ?: savedFilter.countState.value ?: 0)
            downloadedFilter.setCount(success.downloaded ?: 0)
            finishedFilter.setCount(success.finished ?: finishedFilter.countState.value ?: 0)

            pendingRefresh.set((success.saved == null) || (success.finished == null))
        }
    }
