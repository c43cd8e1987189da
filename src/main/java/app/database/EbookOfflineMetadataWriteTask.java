/*
 * Performs one write of an EbookOfflineMetadataRoomEntity inside its own transaction.
 * setTransactionSuccessful runs only after the adapter call returns, so an exception skips it and
 * endTransaction in the finally block rolls the write back. The result differs by path: the boxed
 * row id from the insert, or Unit after an update.
 */
package app.database;

import app.room.entity.EbookOfflineMetadataRoomEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

// kind 0 inserts the entity, any other kind updates it
public final class EbookOfflineMetadataWriteTask implements Callable {
    public final int kind;
    public final EbookOfflineMetadataDaoImpl dao;
    public final EbookOfflineMetadataRoomEntity entity;
    public EbookOfflineMetadataWriteTask(EbookOfflineMetadataDaoImpl ebookOfflineMetadataDao, EbookOfflineMetadataRoomEntity ebookOfflineMetadataRoomEntity, int kind) {
        this.kind = kind;
        this.dao = ebookOfflineMetadataDao;
        this.entity = ebookOfflineMetadataRoomEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                androidx.room.RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    // The row id becomes the return value. The finally block still ends the
                    // transaction before the caller receives it.
                    long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                    return insertAndReturnId;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
        androidx.room.RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // handle returns the number of rows affected, which is dropped here. An update that
            // matches no row still commits and returns Unit.
            this.dao.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
