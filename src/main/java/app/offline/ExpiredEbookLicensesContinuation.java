/*
 * Continuation that holds resume state for getContentItemsWithExpiredEbookLicenses and re-enters
 * it after each suspension, passing itself as the continuation.
 */
package app.offline;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpiredEbookLicensesContinuation extends ContinuationImpl {
    /**
     * The Collection and Iterator slots can keep a loop over content items in progress; this class
     * writes only result and label.
     */
    public Collection collection;
    public Object result;
    public int label;
    public Iterator iterator;
    public OfflineMetadataRepository repository;
    public Collection items;
    public final OfflineMetadataRepository owner;

    public ExpiredEbookLicensesContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The long argument is 0L here, and whatever the call returns is passed straight back.
        return this.owner.getContentItemsWithExpiredEbookLicenses(0L, this);
    }
}
