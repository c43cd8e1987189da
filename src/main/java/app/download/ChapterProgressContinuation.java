/*
 * Saved state for a suspending call of OfflineDownloadManager.storeLicenseExpiration: a Chapter
 * and a long survive suspension here, and resuming re-enters storeLicenseExpiration with this
 * object.
 */
package app.download;

import com.quadevo.voxa.data.models.Chapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChapterProgressContinuation extends ContinuationImpl {
    public Chapter L$0;
    public long J$0;
    public int label;
    public final OfflineDownloadManager this$0;
    public Object result;

    public ChapterProgressContinuation(OfflineDownloadManager offlineDownloadManager, Continuation continuation) {
        super(continuation);
        this.this$0 = offlineDownloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set by this OR, so the step index in the lower bits stays as it
        // was.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.storeLicenseExpiration(null, null, this);
    }
}
