/*
 * Continuation that holds resume state for getEbookOfflineMetadata on OfflineMetadataRepository
 * and re-enters that method each time it resumes.
 */
package app.offline;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EbookOfflineMetadataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public OfflineMetadataRepository repository;
    public final OfflineMetadataRepository owner;

    public EbookOfflineMetadataContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before re-entry, and the first argument is passed as null.
        this.label |= 0x80000000;
        return this.owner.getEbookOfflineMetadata(null, this);
    }
}
