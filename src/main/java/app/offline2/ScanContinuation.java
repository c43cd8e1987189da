/*
 * Keeps an iterator and an offset across suspensions of owner.removeExpiredCachedItems. Resuming
 * stores the result, sets the top bit of stateBits and re-enters that method with 0L and this
 * continuation.
 */
package app.offline2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ScanContinuation extends ContinuationImpl {
    public EbookDownloadManager owner;
    public Object result;
    public long offset;
    public Iterator iterator;
    public int stateBits;

    public ScanContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.removeExpiredCachedItems(0L, this);
    }
}
