/*
 * Performs one rating insert or update in its own database transaction, using the insert and
 * update adapters of the given RatingDaoImpl. Mode 0 returns the new row id from
 * insertAndReturnId, and any other mode returns Unit after the update adapter has run.
 */
package app.database;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import app.room.entity.RatingRoomEntity;
import java.util.concurrent.Callable;

public final class RatingWriteTask implements Callable<Object> {
    // 0 inserts the entity, any other value updates it
    public final int mode;
    public final RatingDaoImpl dao;
    public final RatingRoomEntity entity;

    public RatingWriteTask(RatingDaoImpl dao, RatingRoomEntity entity, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    long result = dao.insertAdapter.insertAndReturnId(entity);
                    // Success is marked only after the insert returns, so endTransaction in
                    // finally commits it; an exception skips this line and the insert is rolled
                    // back.
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    dao.deleteUpdateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Unit is returned after the finally block has ended the transaction, whereas the
                // insert branch returns from inside try.
                return Unit.INSTANCE;
            }
        }
    }
}
