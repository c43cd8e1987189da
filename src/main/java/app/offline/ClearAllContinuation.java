/*
 * Continuation that holds resume state for OfflineMetadataRepository.getChapters and sends each
 * resumption back into that method.
 */
package app.offline;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public OfflineMetadataRepository repository;
    public final OfflineMetadataRepository owner;

    public ClearAllContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the int sign bit, so label turns negative while its lower bits are kept.
        label |= 0x80000000;
        return owner.getChapters(null, this);
    }
}
