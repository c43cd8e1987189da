package app.database;

import android.os.CancellationSignal;
import app.dispatch.EntityInsertAdapter;
import app.room.dao.EntityDao;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.model.Entity;
import app.util.BindingAdapters;
import coroutines.context.Continuation;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

public final class EbookOfflineMetadataDao implements EntityDao {
    public final androidx.room.A_2 database;
    public final EntityInsertAdapter insertAdapter;
    public final EbookOfflineMetadataAdapter updateAdapter;
    public EbookOfflineMetadataDao(OfflineMetadataDatabase offlineMetadataDatabase) {
        this.database = offlineMetadataDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, offlineMetadataDatabase, 12);
        new EbookOfflineMetadataAdapter(offlineMetadataDatabase, 0);
        // Kind 1 selects the UPDATE statement keyed by content_item_id.
        this.updateAdapter = new EbookOfflineMetadataAdapter(offlineMetadataDatabase, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity = (EbookOfflineMetadataRoomEntity)entity;
        // Kind 0 write task inserts inside a transaction and returns the new row id.
        EbookOfflineMetadataWriteTask ebookOfflineMetadataWriteTask = new EbookOfflineMetadataWriteTask(this, ebookOfflineMetadataRoomEntity, 0);
        return BindingAdapters.execute(this.database, ebookOfflineMetadataWriteTask, continuation);
    }

    @Override
    public final Object update(Entity entity, Continuation continuation) {
        EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity = (EbookOfflineMetadataRoomEntity)entity;
        // Kind 1 write task runs the update in a transaction and returns Unit.
        EbookOfflineMetadataWriteTask ebookOfflineMetadataWriteTask = new EbookOfflineMetadataWriteTask(this, ebookOfflineMetadataRoomEntity, 1);
        return BindingAdapters.execute(this.database, ebookOfflineMetadataWriteTask, continuation);
    }

    public final Object existsForContentItem(String contentItemId, Continuation continuation) {
        // EXISTS yields 0 or 1, which the kind 0 query task reads as a Boolean.
        androidx.room.G_2 query = androidx.room.G_2.c(1,
                "SELECT EXISTS(SELECT * FROM ebook_offline_metadata WHERE content_item_id = ?)");
        // Position 1 is the query's only placeholder.
        if (contentItemId == null) {
            query.b0(1);
        } else {
            query.q(1, contentItemId);
        }
        // Each call gets its own CancellationSignal, shared with no other query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        EbookOfflineMetadataQueryTask queryTask = new EbookOfflineMetadataQueryTask(this, query, 0);
        return BindingAdapters.executeCancellable(this.database, false, cancellationSignal, queryTask, continuation);
    }
}
