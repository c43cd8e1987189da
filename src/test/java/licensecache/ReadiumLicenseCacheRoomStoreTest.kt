/*
 * Saves, reads, expires and deletes licence entries through ReadiumLicenseCacheRoomStore, built
 * from a DAO and a Room database. It then closes that database and opens a new one under the same
 * name to read an entry back. The database is named rather than in-memory, which is what lets the
 * reopened instance see the rows. runBlocking lets the store calls run in sequence whether or not
 * they suspend.
 */
package licensecache

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache.ReadiumLicenseCacheDatabase
import ebook.cache.EbookCacheMetadataEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import transactions.OfflineMetadataDatabaseDao

/** The licence cache store against ReadiumLicenseCacheDatabase opened from a file through Room. */
@RunWith(AndroidJUnit4::class)
class ReadiumLicenseCacheRoomStoreTest {
    @Test
    fun savesFindsExpiresAndDeletesEntries() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.databaseBuilder(context, ReadiumLicenseCacheDatabase::class.java, "license-cache-test").build()
        val store = ReadiumLicenseCacheRoomStore(OfflineMetadataDatabaseDao(database), database)

        store.save(EbookCacheMetadataEntity(1_000L, "book-1", "lic-1", "book-1.epub"))
        store.save(EbookCacheMetadataEntity(9_000L, "book-2", "lic-2", "book-2.epub"))
        // A second save for the same item replaces its entry.
        store.save(EbookCacheMetadataEntity(2_000L, "book-1", "lic-1b", "book-1.epub"))

        val first = store.getById("book-1")!!
        assertEquals("lic-1b", first.licenseId)
        assertEquals(2_000L, first.licenseExpirationTimestamp)
        // At 1500 nothing has expired. The timestamp compared for book-1 is therefore the
        // replacing 2000 and not the first 1000.
        assertFalse(store.hasExpired(1_500L))
        // At 5000 book-1's 2000 has passed, but book-2's 9000 has not, so only book-1 is listed.
        assertTrue(store.hasExpired(5_000L))
        assertEquals(listOf("book-1"), store.getExpired(5_000L).map { it.id })

        // delete reports the number of removed rows, here one.
        assertEquals(1, store.delete(first))
        assertNull(store.getById("book-1"))
        assertEquals("book-2.epub", store.getById("book-2")!!.resourceFileName)
        // Closing releases the file before a second builder opens it.
        database.close()

        // The entries are in the database file and survive reopening it.
        val reopened = Room.databaseBuilder(context, ReadiumLicenseCacheDatabase::class.java, "license-cache-test").build()
        // Read straight through the database's DAO, without going through the store.
        assertEquals("lic-2", reopened.getLicenseDao().getById("book-2")!!.licenseId)
        reopened.close()
    }
}
