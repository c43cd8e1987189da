package app.usecase

import app.data.content.ContentRepository
import app.persistence.SharedPrefsPersistence
import app.sync.ContentItemSyncer
import app.sync.VisitsSyncedWithRemote
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.Visit
import com.quadevo.voxa.data.models.Visits
import com.quadevo.voxa.shared.utils.consumption.ConsumptionReportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import visits.VisitTracker

/**
 * Syncs persisted visits to the server.
 */
class SyncVisitsUseCase(
    private val contentRepository: ContentRepository,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val consumptionManager: VisitTracker,
    private val contentInvalidationManager: ContentItemSyncer,
) : SuspendUseCase<List<Visit>, Unit>() {

    /**
     * Normalizes the given visits and uploads them when syncing is allowed.
     *
     * Failures other than missing connectivity are reported to Bugsnag.
     */
    override suspend fun execute(visits: List<Visit>): UseCaseResult<Unit> {
        try {
            val normalizedVisits = with(VisitTracker) { visits.normalizeVisits(removeEmptyVisits = true) }
            // Skipping the upload still returns Success, so sync() will not re-persist these
            // visits, even when normalization leaves none.
            if (sharedPrefsPersistence.shouldSyncVisits() && normalizedVisits.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    contentRepository.sendVisits(Visits(normalizedVisits))
                }
            }
            return UseCaseResult.Success(Unit)
        } catch (e: Throwable) {
            val result = toUseCaseError(e)
            // Missing connectivity is expected and goes unreported; any other error is sent to
            // Bugsnag with the result text.
            if (result !is UseCaseResult.Error.NoInternetConnectivityError) {
                Bugsnag.notify(ConsumptionReportException(result.toString()))
            }
            return result
        }
    }

    /**
     * Fire-and-forget sync.
     *
     *  - Reads visits from SharedPrefs
     *  - If un-synced visits exist, clears them immediately and runs the upload
     *  - On upload success: calls [onStart](true), delays 1 s, emits [VisitsSyncedWithRemote]
     *  - On upload failure: re-persists un-synced visits, calls [onComplete]
     *  - If SharedPrefs has no visits: calls [onStart](false)
     */
    fun sync(
        scope: CoroutineScope,
        onStart: ((localVisitsSynchronized: Boolean) -> Unit)?,
        onComplete: (() -> Unit)?,
    ) {
        val currentSessionVisits = sharedPrefsPersistence.getVisits()
        // Null or empty stored visits end here with onStart(false); onComplete is not invoked on
        // this path.
        val unSyncedVisits = if (currentSessionVisits.isNullOrEmpty()) {
            onStart?.invoke(false)
            return
        } else {
            currentSessionVisits.toList()
        }

        // Clear the stored visits before uploading them.
        sharedPrefsPersistence.setVisits(null)

        // Prefs were cleared before launching, so a second sync() during the upload finds nothing
        // and cannot send the same batch twice.
        scope.launch {
            val result = execute(unSyncedVisits)
            when (result) {
                is UseCaseResult.Success -> {
                    // onComplete is only invoked on failure; success reports through onStart(true)
                    // and the delayed event.
                    onStart?.invoke(true)
                    delay(1000)
                    contentInvalidationManager.events.emit(VisitsSyncedWithRemote.INSTANCE)
                }
                is UseCaseResult.Error -> {
                    val allUnSyncedVisits = sharedPrefsPersistence.getVisits()?.toMutableList() ?: ArrayList()
                    // The failed batch goes first, ahead of visits stored during the upload:
                    // failed [a, b] plus new [c] gives [a, b, c].
                    allUnSyncedVisits.addAll(0, unSyncedVisits)
                    sharedPrefsPersistence.setVisits(allUnSyncedVisits)
                    onComplete?.invoke()
                }
            }
        }
    }
}
