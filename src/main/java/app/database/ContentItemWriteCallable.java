/*
 * Runs one content item write in a transaction, as the Callable a caller hands to
 * CoroutinesRoom.execute. Variant 0 inserts the row and returns its id. Any other value hands the
 * entity to the DAO's chapterDeleteAdapter and returns Unit.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.room.entity.ContentItemRoomEntity;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class ContentItemWriteCallable implements Callable {
    // 0 inserts the content item, any other value passes it to the DAO's second adapter
    public final int variant;
    public final ContentItemDaoImpl dao;
    public final ContentItemRoomEntity entity;

    public ContentItemWriteCallable(
            final ContentItemDaoImpl dao,
            final ContentItemRoomEntity entity,
            final int variant
    ) {
        this.variant = variant;
        this.dao = dao;
        this.entity = entity;
    }

    private Long insertContentItem() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // An exception from the insert skips setTransactionSuccessful, so endTransaction in
            // the finally rolls the row back and the exception reaches the coroutine.
            final Long result = dao.contentItemInsertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    private Unit deleteChapters() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // handle runs whatever statement that adapter prepares, with this entity bound. Its
            // row count is discarded, and the call completes with Unit even when nothing matched.
            dao.chapterDeleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        // Any variant other than 0 takes the second path, never the insert.
        return switch (variant) {
            case 0 -> insertContentItem();
            default -> deleteChapters();
        };
    }
}
