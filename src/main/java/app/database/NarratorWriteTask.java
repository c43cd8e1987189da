/*
 * Performs one write of a NarratorRoomEntity inside its own transaction. The transaction is marked
 * successful only after the adapter call returns, so a thrown exception leaves it to roll back in
 * endTransaction. Insert returns the boxed row id, and update returns Unit.
 */
package app.database;

import app.room.entity.NarratorRoomEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;

// kind 0 inserts the entity, any other kind updates it
public final class NarratorWriteTask implements Callable {
    public final int kind;
    public final NarratorDaoImpl dao;
    public final NarratorRoomEntity entity;
    public NarratorWriteTask(NarratorDaoImpl narratorDao, NarratorRoomEntity narratorRoomEntity, int kind) {
        this.kind = kind;
        this.dao = narratorDao;
        this.entity = narratorRoomEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                androidx.room.RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    // The row id becomes the return value. The finally block ends the transaction
                    // after the value is computed.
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
            // handle returns the affected row count, which is dropped here. Callers cannot tell a
            // matched update from one that changed nothing.
            this.dao.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
