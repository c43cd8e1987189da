/*
 * Saved state for a suspending call of ExoDownloadTracker.registerDownload: the tracker and a
 * String are kept here across suspension, and resuming re-enters registerDownload with this
 * object.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadKeyContinuation extends ContinuationImpl {
    public ExoDownloadTracker L$0;
    public String L$1;
    public int label;
    public final ExoDownloadTracker this$0;
    public Object t;

    public DownloadKeyContinuation(ExoDownloadTracker voxaDownloadManager, Continuation continuation) {
        super(continuation);
        this.this$0 = voxaDownloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.t = obj;
        // The OR sets just the sign bit, so the step index in the low bits is preserved.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.registerDownload(null, this);
    }
}
