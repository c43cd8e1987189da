/*
 * Saved state for a suspending call of ExoDownloadTracker.handleDownloadCompleted: the tracker and
 * a ContentItem are kept here across suspension, and resuming re-enters handleDownloadCompleted
 * with this object.
 */
package app.download;

import com.quadevo.voxa.data.models.ContentItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemContinuation extends ContinuationImpl {
    public ExoDownloadTracker L$0;
    public ContentItem L$1;
    public int label;
    public final ExoDownloadTracker this$0;
    public Object result;

    public ContentItemContinuation(ExoDownloadTracker voxaDownloadManager, Continuation continuation) {
        super(continuation);
        this.this$0 = voxaDownloadManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the step index stored in the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleDownloadCompleted(null, this);
    }
}
