/*
 * A coroutine body that reports one removed download, identified by a captured Uri, to every live
 * listener of an ExoDownloadTracker. It runs without suspending: invokeSuspend passes the Uri's
 * string form to each listener's onDownloadRemoved and returns Unit. Unlike
 * DownloadManagerListener.onDownloadRemoved, it neither edits downloadsByUri nor logs. invoke
 * creates a copy for the given continuation and runs it directly.
 */
package app.download;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;

public final class UriDownloadRemovedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri $uri;
    public final ExoDownloadTracker this$0;

    public UriDownloadRemovedNotifier(ExoDownloadTracker voxaDownloadManager, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.this$0 = voxaDownloadManager;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy carries the same tracker and Uri, so every run reports the same download.
        return new UriDownloadRemovedNotifier(this.this$0, this.$uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((UriDownloadRemovedNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any listener is notified.
        kotlin.ResultKt.throwOnFailure(obj);
        java.util.Iterator it = this.this$0.getListeners().iterator();
        while (it.hasNext()) {
            DownloadListener downloadListener = (DownloadListener) ((WeakReference) it.next()).get();
            if (downloadListener != null) {
                Uri uri = this.$uri;
                // The string is rebuilt inside the loop, once per live listener; collected
                // references are skipped.
                String uri2 = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                downloadListener.onDownloadRemoved(uri2);
            }
        }
        return Unit.INSTANCE;
    }
}
