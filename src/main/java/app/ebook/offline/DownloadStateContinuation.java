/*
 * Keeps the progress of OfflineContentManager.fetchAndEmitResult across suspension points. It
 * holds a download state, stream URLs, a listener, a callback, a downloading flag, the resumed
 * result and the label, and re-enters that method when resumed.
 */
package app.ebook.offline;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadStateContinuation extends ContinuationImpl {
    public Object downloadState;
    public Object streamUrls;
    public Function1 listener;
    public Function2 callback;
    public boolean isDownloading;
    public Object result;
    public int label;
    public final OfflineContentManager manager;

    public DownloadStateContinuation(OfflineContentManager offlineContentManager, Continuation continuation) {
        super(continuation);
        this.manager = offlineContentManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry. The call then passes null and false for the
        // arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchAndEmitResult(null, false, null, null, this);
    }
}
