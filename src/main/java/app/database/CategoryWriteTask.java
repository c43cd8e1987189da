/*
 * Performs one category write for CategoryDaoImpl. Kind 0 inserts through insertAdapter and
 * returns the row id as a Long. Any other kind updates through updateAdapter and returns Unit.
 * Each branch runs in its own transaction, ended in finally, so an exception leaves nothing
 * committed.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.room.entity.CategoryRoomEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class CategoryWriteTask implements Callable {
    // 0: insert, otherwise: update
    public final int kind;
    public final CategoryDaoImpl dao;
    public final CategoryRoomEntity entity;

    public CategoryWriteTask(CategoryDaoImpl dao, CategoryRoomEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        CategoryRoomEntity entity = this.entity;
        CategoryDaoImpl dao = this.dao;
        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    long insertAndReturnId = dao.insertAdapter.insertAndReturnId((Object) entity);
                    // This is only reached after a successful insert. Without it, endTransaction
                    // rolls the insert back.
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
                    // The count handle returns is dropped, so the caller cannot tell whether a row
                    // matched.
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
