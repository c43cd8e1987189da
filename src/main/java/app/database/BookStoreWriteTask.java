/*
 * Performs one book store write for BookStoreDaoImpl. Kind 0 inserts through insertAdapter and
 * returns the row id as a Long. Any other kind updates through updateAdapter and returns Unit.
 * Each write is bracketed by beginTransaction and an endTransaction in finally, so the changes
 * commit only when setTransactionSuccessful was reached.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.room.entity.BookStoreRoomEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class BookStoreWriteTask implements Callable {
    // 0: insert, otherwise: update
    public final int kind;
    public final BookStoreDaoImpl dao;
    public final BookStoreRoomEntity entity;

    public BookStoreWriteTask(BookStoreDaoImpl dao, BookStoreRoomEntity entity, int kind) {
        this.kind = kind;
        this.entity = entity;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        BookStoreRoomEntity entity = this.entity;
        BookStoreDaoImpl dao = this.dao;
        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    long insertAndReturnId = dao.insertAdapter.insertAndReturnId((Object) entity);
                    // This is skipped if the insert throws, so endTransaction then rolls back.
                    database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database2 = dao.database;
                database2.beginTransaction();
                try {
                    // The rows-affected count from handle is not returned. An id that matches
                    // nothing still yields Unit.
                    dao.updateAdapter.handle(entity);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
            }
        }
    }
}
