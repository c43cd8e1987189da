package licensecache

import app.persistence.syncEntity
import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase
import ebook.cache.EbookCacheMetadataEntity
import transactions.TransactionRunner

/**
 * Licenses of the ebooks read from the cache (not downloaded), kept in the Readium license cache
 * database by content item id.
 */
class ReadiumLicenseCacheRoomStore(
    private val transactionRunner: TransactionRunner,
    private val database: ReadiumLicenseCacheDatabase,
) {
    /** Stores the entry, replacing the one stored for the same content item. */
    suspend fun save(entity: EbookCacheMetadataEntity) {
        transactionRunner {
            val licenseDao = database.getLicenseDao()
            syncEntity(licenseDao, entity, licenseDao.exists(entity.id))
        }
    }

    suspend fun getById(contentItemId: String): EbookCacheMetadataEntity? =
        database.getLicenseDao().getById(contentItemId)

    /** Whether an entry expires at or before the timestamp. */
    suspend fun hasExpired(timestamp: Long): Boolean = database.getLicenseDao().hasExpired(timestamp)

    /** The entries that expire at or before the timestamp. */
    suspend fun getExpired(timestamp: Long): List<EbookCacheMetadataEntity> =
        database.getLicenseDao().getExpired(timestamp)

    /** Removes the entry and returns how many rows went. */
    suspend fun delete(entity: EbookCacheMetadataEntity): Int = database.getLicenseDao().delete(entity)
}
