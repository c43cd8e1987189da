/*
 * Runs one single-key statement for a content item inside a transaction and returns Unit, choosing
 * among five shared statements held on the DAO by variant. Every branch follows the same steps:
 * acquire the statement, bind the key at index 1 (NULL for a null key), run it between
 * beginTransaction and endTransaction, and release it in the finally. The variant number maps to
 * DAO fields, and the SQL each one runs comes from that statement object's own query.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentItemDeleteCallable implements Callable {
    // selects which of the DAO's single-key statements is executed
    public final int variant;
    public final ContentItemDaoImpl dao;
    /**
     * The key is bound at index 1 of whichever statement the variant picks; no other index is
     * bound.
     */
    public final String key;

    public ContentItemDeleteCallable(
            final ContentItemDaoImpl dao,
            final String key,
            final int variant
    ) {
        this.variant = variant;
        this.dao = dao;
        this.key = key;
    }

    /**
     * This is the variant 0 path. The DAO field is read once into a local, so the same statement
     * object is acquired and later released.
     */
    private Unit deleteByContentItemId() {
        final ContentItemDaoImpl dao = this.dao;
        final SharedSQLiteStatement deleteStatement = dao.ebookMetadataUpdateAdapter;
        final SupportSQLiteStatement sqlStatement = deleteStatement.acquire();

        if (key == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, key);
        }

        final RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            // If the statement throws, the transaction ends unmarked and rolls back, and release
            // still runs, so a failed call leaves the shared statement reusable.
            sqlStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(sqlStatement);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        // Variants 0 to 3 pick a named DAO field, and any other value falls to
        // dao.serialUpdateAdapter.
        return switch (variant) {
            case 0 -> deleteByContentItemId();
            // Variants 1 to 3 and the default repeat the variant 0 steps against a different DAO
            // statement. A change to binding or transaction handling has to be made in all five
            // places to keep them consistent.
            case 1 -> {
                final ContentItemDaoImpl dao = this.dao;
                final SharedSQLiteStatement deleteStatement = dao.narratorUpdateAdapter;
                final SupportSQLiteStatement sqlStatement = deleteStatement.acquire();

                if (key == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, key);
                }

                final RoomDatabase database = dao.database;
                database.beginTransaction();

                try {
                    sqlStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteStatement.release(sqlStatement);
                }

                yield Unit.INSTANCE;
            }
            case 2 -> {
                final ContentItemDaoImpl dao = this.dao;
                final SharedSQLiteStatement deleteStatement = dao.publisherUpdateAdapter;
                final SupportSQLiteStatement sqlStatement = deleteStatement.acquire();

                if (key == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, key);
                }

                final RoomDatabase database = dao.database;
                database.beginTransaction();

                try {
                    sqlStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteStatement.release(sqlStatement);
                }

                yield Unit.INSTANCE;
            }
            case 3 -> {
                final ContentItemDaoImpl dao = this.dao;
                final SharedSQLiteStatement deleteStatement = dao.ratingUpdateAdapter;
                final SupportSQLiteStatement sqlStatement = deleteStatement.acquire();

                if (key == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, key);
                }

                final RoomDatabase database = dao.database;
                database.beginTransaction();

                try {
                    sqlStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteStatement.release(sqlStatement);
                }

                yield Unit.INSTANCE;
            }
            default -> {
                final ContentItemDaoImpl dao = this.dao;
                final SharedSQLiteStatement deleteStatement = dao.serialUpdateAdapter;
                final SupportSQLiteStatement sqlStatement = deleteStatement.acquire();

                if (key == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, key);
                }

                final RoomDatabase database = dao.database;
                database.beginTransaction();

                try {
                    sqlStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteStatement.release(sqlStatement);
                }

                yield Unit.INSTANCE;
            }
        };
    }
}
