/*
 * Declares the suspending Room queries on ebook_cache_metadata: delete one row, fetch or test a
 * row by content item id, and fetch or test the rows whose license has expired by a given time.
 */
package app.license

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import app.room.dao.EntityDao
import ebook.cache.EbookCacheMetadataEntity

/**
 * The Readium license cache's one table, ebook_cache_metadata.
 */
@Dao
interface LicenseCacheDao : EntityDao {
    /** Returns how many rows were removed. */
    @Delete
    suspend fun delete(entity: EbookCacheMetadataEntity): Int

    /**
     * The <= makes a license that expires exactly at timestamp count as expired, and hasExpired
     * uses the same condition.
     */
    @Query("SELECT * FROM ebook_cache_metadata WHERE license_expiration_timestamp <= :timestamp")
    suspend fun getExpired(timestamp: Long): List<EbookCacheMetadataEntity>

    @Query("SELECT * FROM ebook_cache_metadata WHERE content_item_id = :id")
    suspend fun getById(id: String): EbookCacheMetadataEntity?

    @Query("SELECT EXISTS(SELECT * FROM ebook_cache_metadata WHERE license_expiration_timestamp <= :timestamp)")
    suspend fun hasExpired(timestamp: Long): Boolean

    @Query("SELECT EXISTS(SELECT * FROM ebook_cache_metadata WHERE content_item_id = :id)")
    suspend fun exists(id: String): Boolean
}
