/*
 * Continuation that holds resume state for getContentItemsWithExpiredChapterLicenses and re-enters
 * it on every resumption, with this object as the continuation.
 */
package app.offline;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpiredChapterLicensesContinuation extends ContinuationImpl {
    /**
     * The Collection and Iterator slots can hold a loop over content items between suspensions;
     * only result and label are written here.
     */
    public Collection collection;
    public Object result;
    public int label;
    public Iterator iterator;
    public OfflineMetadataRepository repository;
    public Collection items;
    public final OfflineMetadataRepository owner;

    public ExpiredChapterLicensesContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // The long argument is passed as 0L, and the call's result is returned unchanged.
        return this.owner.getContentItemsWithExpiredChapterLicenses(0L, this);
    }
}
