/*
 * Continuation that holds resume state for syncContentItem and re-enters it with null arguments
 * and this object after each suspension.
 */
package app.offline;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContentItemContinuation extends ContinuationImpl {
    public OfflineMetadataRepository repository;
    public ContentItem item;
    public int label;
    public Object result;
    /**
     * syncMode can keep the chosen ContentItemRoomStore.SyncWithLocalMode across a suspension,
     * along with item; neither is set in this class.
     */
    public ContentItemRoomStore.SyncWithLocalMode syncMode;
    public final OfflineMetadataRepository owner;

    public SyncContentItemContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.syncContentItem(null, null, this);
    }
}
