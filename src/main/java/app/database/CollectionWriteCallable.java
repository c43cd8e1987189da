/*
 * Runs a single collection insert or update in a transaction, as the Callable that
 * CollectionDaoImpl hands to CoroutinesRoom.execute. The variant chosen at construction picks the
 * path, and the result is the row id or Unit.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.room.entity.CollectionRoomEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class CollectionWriteCallable implements Callable {
    // 0 inserts the collection, any other value updates it
    public final int variant;
    public final CollectionDaoImpl dao;
    public final CollectionRoomEntity entity;

    public CollectionWriteCallable(
            final CollectionDaoImpl dao,
            final CollectionRoomEntity entity,
            final int variant
    ) {
        this.variant = variant;
        this.dao = dao;
        this.entity = entity;
    }

    /**
     * Returns the row id from the insert adapter. Any exception skips setTransactionSuccessful, so
     * endTransaction in the finally rolls the insert back.
     */
    private Long insert() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            final Long result = dao.insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    private Unit update() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // The count of changed rows is dropped. An id that matches no row updates nothing and
            // still completes with Unit.
            dao.updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        // Any variant other than 0 takes the update path, so an unexpected number never inserts.
        return switch (variant) {
            case 0 -> insert();
            default -> update();
        };
    }
}
