/*
 * Runs a single serial insert or update in a transaction on the DAO's database, through the
 * adapters that SerialDaoImpl holds. Mode 0 returns the row id from insertAndReturnId, and any
 * other mode returns Unit once the update adapter has handled the entity.
 */
package app.database;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import app.room.entity.SerialRoomEntity;
import java.util.concurrent.Callable;

public final class SerialWriteTask implements Callable<Object> {
    // 0 inserts the entity, any other value updates it
    public final int mode;
    public final SerialDaoImpl dao;
    public final SerialRoomEntity entity;

    public SerialWriteTask(SerialDaoImpl dao, SerialRoomEntity entity, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            switch (this.mode) {
                case 0:
                    long result = dao.insertAdapter.insertAndReturnId(entity);
                    // Marking success before returning lets endTransaction in finally commit; an
                    // exception skips this line and the change is rolled back.
                    database.setTransactionSuccessful();
                    return result;
                default:
                    dao.deleteUpdateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
            }
        } finally {
            database.endTransaction();
        }
    }
}
