package app.sync

import app.usecase.GetContentItemUseCase
import app.usecase.RequestWrapper
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UseCaseResult
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugLog

/**
 * Tells the app that content changed: [events] carries the state changes (library, finished,
 * download, visits) and [listeners], held weakly, receive refreshed content items through
 * [Syncer.perform]. Coroutines launched on this owner run in its own job, on IO unless a
 * dispatcher is given.
 */
class ContentItemSyncer(val contentItemUseCase: GetContentItemUseCase) : CoroutineScope {
    val scope: CompletableJob = Job()
    val events = MutableSharedFlow<SyncEvent>()

    /**
     * Copy-on-write, so iterating is safe while listeners are added or removed. Duplicate entries
     * are ignored.
     */
    val listeners = CopyOnWriteArraySet<WeakReference<Syncer>>()

    /** Hands the item to every live listener, on the main thread (they write LiveData). */
    suspend fun sync(type: Any?) {
        withContext(Dispatchers.Main) {
            listeners.forEach { it.get()?.perform(type) }
        }
    }

    /**
     * Returns at once. The sync runs in a coroutine launched on the Main dispatcher within this
     * owner's job: the item is fetched again (which also updates its stored copy), and only with
     * shouldNotify is the fresh item handed to the listeners.
     */
    fun scheduleSync(contentItemType: ContentAPI.ContentItemType, entityId: EntityId, shouldNotify: Boolean) {
        DebugLog.log(contentItemType.toString(), entityId.toString())
        launch(Dispatchers.Main) {
            val result = contentItemUseCase.execute(RequestWrapper(contentItemType, entityId, null, false))
            // A failed fetch changes nothing.
            if (result is UseCaseResult.Success && shouldNotify) sync(result.data)
        }
    }

    fun onContentItemOutdated(outdatedContentItem: ContentItem, shouldNotify: Boolean) {
        // Items whose type has no API content type are skipped and no sync is scheduled.
        val apiContentType = outdatedContentItem.type.apiContentType ?: return
        scheduleSync(apiContentType, EntityId(outdatedContentItem.id, false), shouldNotify)
    }

    // The job combined with IO is the default context for launches that do not name a dispatcher.
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO
}
