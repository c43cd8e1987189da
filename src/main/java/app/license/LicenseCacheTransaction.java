/*
 * Each call runs exactly one adapter write on the DAO's database between beginTransaction and
 * endTransaction. The transaction commits only when the adapter returns normally.
 */
package app.license;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import ebook.cache.EbookCacheMetadataEntity;

import java.util.concurrent.Callable;

/**
 * Runs one entity write inside a transaction. Type 0 inserts and returns the new row id, type 1
 * deletes and returns the removed count, and any other type updates and returns
 * Unit.INSTANCE.
 */
public final class LicenseCacheTransaction
   implements Callable {

    public final int queryType;
    public final LicenseCacheDaoImpl dao;
    public final EbookCacheMetadataEntity entity;

    public LicenseCacheTransaction(LicenseCacheDaoImpl dao, EbookCacheMetadataEntity entity, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        int switching_field = this.queryType;
        EbookCacheMetadataEntity entity = this.entity;
        LicenseCacheDaoImpl repo = this.dao;
        switch (switching_field) {
            case 0: {
                RoomDatabase db = repo.database;
                db.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // in the finally block rolls the write back; the exception then reaches the
                    // caller.
                    long rowId = repo.insertionAdapter.insertAndReturnId(entity);
                    db.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    db.endTransaction();
                }
            }
            case 1: {
                RoomDatabase db = repo.database;
                db.beginTransaction();
                try {
                    // The count is the number of rows the adapter reports; it is 0 when no row has
                    // the entity's key.
                    int removed = repo.deleteAdapter.handle(entity);
                    db.setTransactionSuccessful();
                    // Boxed to Integer, because call returns Object.
                    return removed;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                RoomDatabase db = repo.database;
                db.beginTransaction();
                try {
                    // The updated-row count is discarded; callers only learn whether an exception
                    // occurred.
                    repo.updateAdapter.handle(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Returned after endTransaction, so the caller sees Unit only after the commit.
                return Unit.INSTANCE;
            }
        }
    }

}
