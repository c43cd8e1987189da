/*
 * A coroutine body that tells every live listener of an ExoDownloadTracker that downloads were
 * updated. It never suspends: invokeSuspend walks the tracker's weak listener list once and
 * returns Unit. invoke builds a fresh copy bound to the given continuation and runs its body at
 * once, so each launch gets its own instance.
 */
package app.download;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class DownloadsUpdatedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExoDownloadTracker this$0;

    public DownloadsUpdatedNotifier(ExoDownloadTracker voxaDownloadManager, Continuation continuation) {
        super(2, continuation);
        this.this$0 = voxaDownloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadsUpdatedNotifier(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((DownloadsUpdatedNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here before any listener is called.
        ResultKt.throwOnFailure(obj);
        Iterator it = this.this$0.getListeners().iterator();
        while (it.hasNext()) {
            // A cleared weak reference yields null, and that entry is skipped, not removed.
            DownloadListener downloadListener = (DownloadListener) ((WeakReference) it.next()).get();
            if (downloadListener != null) {
                downloadListener.onDownloadsUpdated();
            }
        }
        return Unit.INSTANCE;
    }
}
