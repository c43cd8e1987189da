/*
 * Holds the suspended locals of EbookDownloadManager.removeExpiredDownloads across suspensions: an
 * iterator, the current content item and an offset. Resuming stores the result and re-enters that
 * method with 0L and this continuation.
 */
package app.offline2;

import com.quadevo.voxa.data.models.ContentItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ContentItemContinuation extends ContinuationImpl {
    public EbookDownloadManager owner;
    public Object result;
    public int stateBits;
    public Iterator iterator;
    public ContentItem droppedContentItem;
    public long offset;


    public ContentItemContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit, so the lower bits of stateBits survive
        // the re-entry below.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.removeExpiredDownloads(0L, this);
    }
}
