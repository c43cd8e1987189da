/*
 * Continuation that holds resume state for OfflineMetadataRepository.getContentItemsPage and
 * re-enters that method on each resumption.
 */
package app.offline;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemsPageContinuation extends ContinuationImpl {
    /**
     * The collection, iterator and items fields give room to keep a partly walked collection
     * between suspensions; this class writes none of them.
     */
    public Collection collection;
    public Object result;
    public int label;
    public Iterator iterator;
    public OfflineMetadataRepository repository;
    public Collection items;
    public final OfflineMetadataRepository owner;

    public ContentItemsPageContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.getContentItemsPage(0, 0, null, null, this);
    }
}
