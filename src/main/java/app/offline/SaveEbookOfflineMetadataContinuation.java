/*
 * Continuation that holds resume state for saveEbookOfflineMetadata and re-enters that method with
 * both arguments null and this object each time it resumes.
 */
package app.offline;

import app.room.dao.EbookOfflineMetadataDao;
import app.room.entity.EbookOfflineMetadataRoomEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveEbookOfflineMetadataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * source and target hold DAO references and store holds an EbookOfflineMetadataRoomEntity, so
     * all three can outlive a suspension; only result and label are set here.
     */
    public EbookOfflineMetadataDao source;
    public EbookOfflineMetadataDao target;
    public EbookOfflineMetadataRoomEntity store;
    public final OfflineMetadataRepository owner;

    public SaveEbookOfflineMetadataContinuation(OfflineMetadataRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.saveEbookOfflineMetadata(null, null, this);
    }
}
