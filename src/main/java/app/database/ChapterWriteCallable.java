/*
 * Runs one chapter insert or update inside a transaction, as the body ChapterDaoImpl passes to
 * CoroutinesRoom.execute. The variant fixed at construction decides which. The result is the new
 * row id for an insert and Unit for an update.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.room.entity.ChapterRoomEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class ChapterWriteCallable implements Callable {
    // 0 inserts the chapter, any other value updates it
    public final int variant;
    public final ChapterDaoImpl dao;
    public final ChapterRoomEntity entity;

    public ChapterWriteCallable(
            final ChapterDaoImpl dao,
            final ChapterRoomEntity entity,
            final int variant
    ) {
        this.variant = variant;
        this.dao = dao;
        this.entity = entity;
    }

    /**
     * The id is captured before setTransactionSuccessful, so an exception from the insert skips
     * the success mark and endTransaction rolls the insert back.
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
            // handle's count of changed rows is discarded. An entity whose id matches no row
            // updates nothing and still completes with Unit.
            dao.updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        return switch (variant) {
            case 0 -> insert();
            default -> update();
        };
    }
}
