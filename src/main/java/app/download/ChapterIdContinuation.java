/*
 * Saved state for a suspending call of OfflineDownloadManager.storeLicenseUrl: a Chapter and a
 * String are kept here across suspension, and resuming re-enters storeLicenseUrl with this object.
 */
package app.download;

import com.quadevo.voxa.data.models.Chapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChapterIdContinuation extends ContinuationImpl {
    public Chapter L$0;
    public String L$1;
    public int label;
    public final OfflineDownloadManager this$0;
    public Object t;

    public ChapterIdContinuation(OfflineDownloadManager offlineDownloadManager, Continuation continuation) {
        super(continuation);
        this.this$0 = offlineDownloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.t = obj;
        // OR-ing in the sign bit leaves the step index held in the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.storeLicenseUrl(null, null, this);
    }
}
