/*
 * Builds the favorite-resource stats from the repository and replaces their downloaded count with
 * the count held in the local offline store.
 */
package app.usecase

import app.data.content.ContentRepository
import app.offline.OfflineMetadataRepository
import com.quadevo.voxa.data.models.FavoriteResourcesStats
import com.quadevo.voxa.data.models.UseCaseResult

class GetFavoriteResourcesStatsUseCase(
  private val contentRepository: ContentRepository,
  private val contentItemRoomStore: OfflineMetadataRepository
): SuspendUseCase<Unit, FavoriteResourcesStats>() {

  override suspend fun execute(params: Unit) = fetchStats()

  suspend fun fetchStats(): UseCaseResult<FavoriteResourcesStats> {
    // A failed remote fetch is logged and replaced with default stats, so a remote failure never
    // produces an error result. A throw from fetchCount is not caught here.
    val stats = try {
      contentRepository.fetchFavoriteResourcesStats()
    } catch (t: Throwable) {
      logError(t)
      null
    }
    return UseCaseResult.Success(
      (stats ?: FavoriteResourcesStats()).copy(
        downloaded = contentItemRoomStore.fetchCount()
      )
    )
  }
}
