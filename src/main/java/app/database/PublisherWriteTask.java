/*
 * Runs one insert or update of a publisher entity inside a database transaction, using the
 * adapters held by the given PublisherDaoImpl. Mode 0 yields the row id from insertAndReturnId as
 * a boxed Long, and any other mode runs the update adapter and yields Unit.
 */
package app.database;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import app.room.entity.PublisherRoomEntity;
import java.util.concurrent.Callable;

public final class PublisherWriteTask implements Callable<Object> {
    // 0 inserts the entity, any other value updates it
    public final int mode;
    public final PublisherDaoImpl dao;
    public final PublisherRoomEntity entity;

    public PublisherWriteTask(PublisherDaoImpl dao, PublisherRoomEntity entity, int mode) {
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
                    // Success is marked before returning so that endTransaction in the finally
                    // block commits; if the insert throws, this line is skipped and the work is
                    // rolled back.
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
