/*
 * Keeps the suspended locals of EbookDownloadManager.acquireLicensedPublication, among them
 * source, target, input and output objects, a byte buffer and a callback, and re-enters that
 * static method when resumed.
 */
package app.offline2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class ReadContinuation extends ContinuationImpl {
    public  Object owner;

    public    Object contentItemId;
    public  Object item;
    public  Object suspendResult;
    public  Object source;
    public  Object target;
    public  Object state;
    public  Object output;
    public  Object input;
    public  Function1 callback;
    public byte[] bytes;
    public    Object lastResult;
    public  int stateBits;

    public ReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // The continuation goes in as the fourth argument and all eleven others are null; only the
        // top bit of stateBits changes.
        this.stateBits |= Integer.MIN_VALUE;
        return EbookDownloadManager.acquireLicensedPublication(null, null, null, this, null, null, null, null, null, null, null, null);
    }
}
