/*
 * Resumption point for owner.showCachedPublication: the owner is fixed at construction, and
 * resuming records the result, sets the top bit of stateBits and calls that method again with this
 * continuation.
 */
package app.offline2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final EbookDownloadManager owner;
    public int stateBits;
    public Object result;

    public ResumeContinuation(EbookDownloadManager ebookDownloadManager, Continuation continuation) {
        super(continuation);
        this.owner = ebookDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.showCachedPublication(null, null, null, null, this);
    }
}
