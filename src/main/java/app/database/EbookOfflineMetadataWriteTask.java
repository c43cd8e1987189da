package app.database;

import app.room.entity.EbookOfflineMetadataRoomEntity;
import java.util.concurrent.Callable;
import Zb.Unit;

// kind 0 inserts the entity, any other kind updates it
public final class EbookOfflineMetadataWriteTask implements Callable {
    public final int kind;
    public final EbookOfflineMetadataDao dao;
    public final EbookOfflineMetadataRoomEntity entity;
    public EbookOfflineMetadataWriteTask(EbookOfflineMetadataDao ebookOfflineMetadataDao, EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity, int kind) {
        this.kind = kind;
        this.dao = ebookOfflineMetadataDao;
        this.entity = ebookOfflineMetadataRoomEntity;
    }

    @Override
    public final Object call() {
        // The transaction is marked successful only once the insert returns; endTransaction sits
        // in finally, so it ends on every path.
        switch (this.kind) {
            case 0: {
                androidx.room.A_2 database = this.dao.database;
                database.beginTransaction();
                try {
                    long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                    // Returns the new row id, boxed as a Long.
                    return insertAndReturnId;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
        androidx.room.A_2 database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.updateAdapter.a(this.entity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        // The update path returns Unit and drops any result from the adapter.
        return Unit.INSTANCE;
    }
}
