package app.license;

import androidx.room.RoomDatabase;

import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase;

import app.dao.EntityDao;

import app.dispatch.EntityInsertionAdapter;

import app.entity.Entity;

import app.util.DatabaseCalls;

import coroutines.context.Continuation;

import ebook.cache.EbookCacheMetadataEntity;

/**
 * Data access for ebook_cache_metadata. Each write runs through DatabaseCalls with the caller's
 * continuation.
 */
public final class LicenseCacheDao
   implements EntityDao {

    public final RoomDatabase database;
    public final LicenseCacheWriteAdapter deleteAdapter;
    public final EntityInsertionAdapter insertionAdapter;
    public final LicenseCacheWriteAdapter updateAdapter;

    public LicenseCacheDao(ReadiumLicenseCacheDatabase readiumLicenseCacheDatabase) {
        this.database = readiumLicenseCacheDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(this, readiumLicenseCacheDatabase, 20);
        // The kind values are 0 for delete and 1 for update, matching LicenseCacheWriteAdapter.
        this.deleteAdapter = new LicenseCacheWriteAdapter(readiumLicenseCacheDatabase, 0);
        this.updateAdapter = new LicenseCacheWriteAdapter(readiumLicenseCacheDatabase, 1);
    }

    @Override
    public final Object insert(Entity entity, Continuation continuation) {
        EbookCacheMetadataEntity ebookRef = (EbookCacheMetadataEntity) entity;
        // Type 0 inserts. The entity must be an EbookCacheMetadataEntity, or the cast throws.
        LicenseCacheTransaction task = new LicenseCacheTransaction(this, ebookRef, 0);
        return DatabaseCalls.execute(this.database, task, continuation);
    }

    @Override
    public final Object update(Entity ebook, Continuation continuation) {
        EbookCacheMetadataEntity ebookRef = (EbookCacheMetadataEntity) ebook;
        // Type 2 reaches the update branch of LicenseCacheTransaction.
        LicenseCacheTransaction task = new LicenseCacheTransaction(this, ebookRef, 2);
        return DatabaseCalls.execute(this.database, task, continuation);
    }

}
