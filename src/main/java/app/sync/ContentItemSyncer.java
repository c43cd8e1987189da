package app.sync;

import base.UnitResult;
import builders.CoroutineLaunchKt;
import checks.Checks;
import context.ContinuationHandle;
import context.ExecutionContext;
import coroutines.ContextDispatcher;
import app.coroutines.flow.CoroutineContextHolder;
import app.coroutines.flow.CoroutineDispatchers;
import coroutines.ScopeOwner;
import dispatchers.DispatchersIO;
import flow.SharedEventFlow;
import flow.SharedFlows;
import jobs.CoroutineScopeFactory;
import logging.CustomerInfoLoggerHolder;
import logging.DebugLog;
import scheduling.DispatchersDefaultContext;
import suspension.SuspendState;
import usecase.GetContentItemUseCase;

import com.quadevo.voxa.data.api.voxa.ContentAPI;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.EntityId;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Coroutines launched on this owner run in its own job, on IO unless a dispatcher is given.
 */
public final class ContentItemSyncer implements ScopeOwner {

    public final GetContentItemUseCase contentItemUseCase;
    public final CoroutineContextHolder scope;
    public final SharedEventFlow events;
    /**
     * Copy-on-write, so iterating is safe while listeners are added or removed. Duplicate entries
     * are ignored.
     */
    public final CopyOnWriteArraySet listeners;

    public ContentItemSyncer(GetContentItemUseCase getContentItemUseCase) {
        Checks.checkNotNullParameter(getContentItemUseCase, "getContentItemUseCase");
        this.contentItemUseCase = getContentItemUseCase;
        this.scope = CoroutineScopeFactory.newJob();
        this.events = SharedFlows.create(0, 0, null, 7);
        this.listeners = new CopyOnWriteArraySet<>();
    }

    public final Object sync(Object type, ContinuationHandle continuation) {
        DispatchersDefaultContext defaultDispatcher = CoroutineDispatchers.Default;
        // The block runs on the IO dispatcher. If it suspends, the suspension marker is passed up;
        // otherwise this returns unit.
        Object coroutineSuspended = CoroutineLaunchKt.withContext(continuation, DispatchersIO.IO, new SyncContentItemBlock(this, type, null));
        return coroutineSuspended == SuspendState.COROUTINE_SUSPENDED ? coroutineSuspended : UnitResult.VALUE;
    }

    /**
     * Returns at once. The sync runs in a coroutine launched on the Main dispatcher within this
     * owner's job.
     */
    public final void scheduleSync(ContentAPI.ContentItemType contentItemType, EntityId entityId, boolean shouldNotify) {
        Checks.checkNotNullParameter(contentItemType, "contentItemType");
        DebugLog debugLog = CustomerInfoLoggerHolder.INSTANCE;
        contentItemType.toString();
        // entityId is not checked for null, so a null value throws here.
        entityId.toString();
        Object[] args = new Object[0];
        debugLog.getClass();
        DebugLog.log(args);
        CoroutineLaunchKt.launch(this, CoroutineDispatchers.Main, 0, new ScheduleSyncBlock(shouldNotify, contentItemType, entityId, this, null), 2);
    }

    public final void onContentItemOutdated(ContentItem outdatedContentItem, boolean shouldNotify) {
        Checks.checkNotNullParameter(outdatedContentItem, "outdatedContentItem");
        ContentAPI.ContentItemType apiContentType = outdatedContentItem.getType().getApiContentType();
        // Items whose type has no API content type are skipped and no sync is scheduled.
        if (apiContentType != null) {
            this.scheduleSync(apiContentType, new EntityId(outdatedContentItem.getId(), false, 2, null), shouldNotify);
        }
    }

    @Override
    public final ExecutionContext getCoroutineContext() {
        DispatchersDefaultContext defaultDispatcher = CoroutineDispatchers.Default;
        ContextDispatcher dispatcher = DispatchersIO.IO;
        // The job combined with IO is the default context for launches that do not name a
        // dispatcher.
        return Checks.plus(this.scope, dispatcher);
    }

}
