/*
 * Tests OfflineMetadataRepository on an in-memory Room database that is built before each test and
 * closed after it. It reaches the database through the app's OfflineMetadataDatabaseDao wrapper
 * and ContentItemRoomMapper. Items are written with syncContentItem in CREATE or UPDATE mode. They
 * are read back through getContentItem, getChapters, paging and the license queries, so each test
 * checks that related rows survive the round trip: authors, tags, chapters, serial links and ebook
 * metadata. The audiobook helper fills every nested field the tests read back, so a single write
 * covers all of them.
 */
package app.offline

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.content.mapping.ContentItemRoomMapper
import app.room.entity.ChapterRoomEntity
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import com.quadevo.voxa.data.models.Author
import com.quadevo.voxa.data.models.Bookstore
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.Chapter
import com.quadevo.voxa.data.models.ChapterList
import com.quadevo.voxa.data.models.Collection
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.Narrator
import com.quadevo.voxa.data.models.Publisher
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.data.models.RatingStatus
import com.quadevo.voxa.data.models.Subcategory
import com.quadevo.voxa.data.models.Tag
import com.quadevo.voxa.data.models.Visit
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import transactions.OfflineMetadataDatabaseDao

/**
 * The offline store against a real Room database (OfflineMetadataDatabase_Impl, in memory) and the
 * app's own DAO implementations.
 */
@RunWith(AndroidJUnit4::class)
class OfflineMetadataRepositoryTest {
    private lateinit var database: OfflineMetadataDatabase
    private lateinit var repository: OfflineMetadataRepository

    @Before
    fun openDatabase() {
        // The in-memory database lasts only as long as this instance, so each test starts with
        // empty tables and nothing is written to disk.
        database = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(),
            OfflineMetadataDatabase::class.java,
        ).build()
        // The same database instance backs the DAO wrapper given to the repository and the direct
        // DAO calls that some tests make.
        repository = OfflineMetadataRepository(OfflineMetadataDatabaseDao(database), database, ContentItemRoomMapper())
    }

    @After
    fun closeDatabase() = database.close()

    /**
     * Builds an audiobook whose two chapters are listed higher id first, so with the default 101
     * they are written as 102 then 101 yet read back as 101, 102. The slug is the id plus "-slug",
     * which the slug lookup in the first test depends on.
     */
    private fun audiobook(
        id: String,
        title: String,
        position: Int? = null,
        serial: ContentItem? = null,
        firstChapterId: Int = 101,
    ) = ContentItem(
        id = id,
        title = title,
        slug = "$id-slug",
        description = "About $title",
        type = ContentType.AUDIOBOOK,
        authors = listOf(Author(3, "ana", "Ana", "RO"), Author(7, "ben", "Ben", "UK")),
        tags = listOf(Tag(11, "calm", "Calm")),
        subcategories = listOf(Subcategory(21, "noir", "Noir")),
        categories = listOf(Category(31, "crime", "Crime", "crime-page")),
        chapterList = ChapterList(
            listOf(
                Chapter(firstChapterId + 1, "Two", 2, id, 300, "https://cdn/$id/2.mp3"),
                Chapter(firstChapterId, "One", 1, id, 200, "https://cdn/$id/1.mp3"),
            )
        ),
        narrator = Narrator(41, "nora", "Nora", true),
        collection = Collection(51, "Classics", "classics"),
        serial = serial,
        publisher = Publisher("pub-1", "pub", "Publisher", 12.5),
        isFavorite = true,
        lastPosition = Visit("visit-$id", 1000, 2000, id, 101),
        bookstore = Bookstore(61, "Shop", "shop"),
        rating = Rating(71, 4.5f, "Good", "Reader", "2024-01-01", RatingStatus.APPROVED),
        position = position,
    )

    @Test
    fun storesAnItemWithItsChaptersAndLinksAndReadsItBack() = runBlocking {
        // CREATE mode writes the item and all its related rows into empty tables.
        repository.syncContentItem(audiobook("book-1", "First"), SyncWithLocalMode.CREATE)

        val stored = repository.getContentItem(EntityId("book-1"))!!
        assertEquals("First", stored.title)
        assertEquals(ContentType.AUDIOBOOK, stored.type)
        // Authors are sorted before comparing because the test does not check the order they are
        // read back in.
        assertEquals(listOf("Ana", "Ben"), stored.authors!!.map { it.name }.sorted())
        assertEquals(listOf("Calm"), stored.tags!!.map { it.name })
        assertEquals(listOf("Noir"), stored.subcategories!!.map { it.name })
        assertEquals(listOf("crime-page"), stored.categories!!.map { it.page })
        assertEquals(listOf(101, 102), stored.chapterList!!.chapters.map { it.id })
        assertEquals("book-1", stored.chapterList!!.chapters.first().resourceId)
        assertEquals("Nora", stored.narrator!!.name)
        assertTrue(stored.narrator!!.celebrity)
        assertEquals("Classics", stored.collection!!.name)
        assertEquals(12.5, stored.publisher!!.saleThreshold, 0.0)
        assertEquals("Shop", stored.bookstore!!.name)
        assertEquals(RatingStatus.APPROVED, stored.rating!!.status)
        assertEquals("visit-book-1", stored.lastPosition!!.id)
        assertEquals(true, stored.isFavorite)
        // The item read back is flagged as built entirely from the local database.
        assertTrue(stored.instanceIsEntirelyFromLocalDb)
        // The same item is found by its slug.
        assertEquals("book-1", repository.getContentItem(EntityId("book-1-slug", idIsSlug = true))!!.id)
        // getChapters looks chapters up by item id; sorting makes the check independent of row
        // order.
        assertEquals(listOf(101, 102), repository.getChapters("book-1")!!.map { it.id }.sorted())
        // An unknown id gives null, not an empty item.
        assertNull(repository.getContentItem(EntityId("missing")))
    }

    @Test
    fun updateOverwritesAStoredItemAndCreateStoresItAfresh() = runBlocking {
        // An update of an item that is not stored writes nothing.
        repository.syncContentItem(audiobook("book-1", "First"), SyncWithLocalMode.UPDATE)
        // The null read shows that UPDATE does not fall back to an insert.
        assertNull(repository.getContentItem(EntityId("book-1")))

        repository.syncContentItem(audiobook("book-1", "First"), SyncWithLocalMode.CREATE)
        // copy replaces only the tag list, so the update has to drop the old Calm tag as well as
        // rename the item.
        val renamed = audiobook("book-1", "Renamed").copy(tags = listOf(Tag(12, "loud", "Loud")))
        repository.syncContentItem(renamed, SyncWithLocalMode.UPDATE)
        val updated = repository.getContentItem(EntityId("book-1"))!!
        assertEquals("Renamed", updated.title)
        assertEquals(listOf("Loud"), updated.tags!!.map { it.name })
        // Two chapters after the update show that updating does not duplicate chapter rows.
        assertEquals(2, updated.chapterList!!.chapters.size)

        // Storing it again replaces the row and its chapters instead of failing on them.
        repository.syncContentItem(audiobook("book-1", "Again"), SyncWithLocalMode.CREATE)
        assertEquals("Again", repository.getContentItem(EntityId("book-1"))!!.title)
        // Two chapters after the second CREATE show that the earlier chapter rows were replaced,
        // not added to.
        assertEquals(2, repository.getChapters("book-1")!!.size)
    }

    @Test
    fun pagesAndSerialEpisodesComeFromTheStore() = runBlocking {
        val serial = ContentItem(id = "serial-1", title = "Saga", slug = "saga", type = ContentType.SERIAL)
        // Episodes are inserted out of order (2, 1, 3) and use separate chapter id ranges (111,
        // 121, 131), so their chapters cannot collide.
        repository.syncContentItem(audiobook("ep-2", "Beta", position = 2, serial = serial, firstChapterId = 121), SyncWithLocalMode.CREATE)
        repository.syncContentItem(audiobook("ep-1", "Alpha", position = 1, serial = serial, firstChapterId = 111), SyncWithLocalMode.CREATE)
        repository.syncContentItem(audiobook("ep-3", "Gamma", position = 3, serial = serial, firstChapterId = 131), SyncWithLocalMode.CREATE)

        // Page 1 with size 2, filtered to audiobooks and sorted by name, gives the first two
        // titles in alphabetical order even though Beta was stored first.
        val byName = repository.getContentItemsPage(1, 2, ContentType.AUDIOBOOK, MyLibrarySortOption.NAME)
        assertEquals(listOf("Alpha", "Beta"), byName.map { it.title })
        // Page 2 with size 2 and a null type filter gives the remaining third title.
        assertEquals(listOf("Gamma"), repository.getContentItemsPage(2, 2, null, MyLibrarySortOption.NAME).map { it.title })
        // Filtering to EBOOK matches nothing, because every stored item is an audiobook, and gives
        // an empty list, not null.
        assertEquals(emptyList<String>(), repository.getContentItemsPage(1, 5, ContentType.EBOOK, MyLibrarySortOption.NAME))

        // The middle episode carries the serial's other stored episodes and all their chapters.
        val episode = repository.getContentItem(EntityId("ep-2"))!!
        assertEquals("Saga", episode.serial!!.title)
        // The episode map holds the other two episodes keyed by id and leaves out ep-2 itself.
        assertEquals(setOf("ep-1", "ep-3"), episode.serialEpisodesContentItems!!.keys)
        // Six chapters means two from each of the three stored episodes.
        assertEquals(6, episode.chapterList!!.chapters.size)
    }

    @Test
    fun anEpisodeCarriesTheChaptersOfTheEarlierEpisodesInSerialOrder() = runBlocking {
        val serial = ContentItem(id = "serial-1", title = "Saga", slug = "saga", type = ContentType.SERIAL)
        repository.syncContentItem(audiobook("ep-1", "Alpha", position = 1, serial = serial, firstChapterId = 111), SyncWithLocalMode.CREATE)
        repository.syncContentItem(audiobook("ep-2", "Beta", position = 2, serial = serial, firstChapterId = 121), SyncWithLocalMode.CREATE)
        repository.syncContentItem(audiobook("ep-3", "Gamma", position = 3, serial = serial, firstChapterId = 131), SyncWithLocalMode.CREATE)

        // The third episode's chapters follow those of the first and then the second episode.
        val episode = repository.getContentItem(EntityId("ep-3"))!!
        // Within each episode the chapters stay in id order, and episodes follow their serial
        // position even though the chapter lists are built higher id first.
        assertEquals(listOf(111, 112, 121, 122, 131, 132), episode.chapterList!!.chapters.map { it.id })
    }

    @Test
    fun expiredLicenseQueriesReturnOnlyTheExpiredItems() = runBlocking {
        repository.syncContentItem(audiobook("old", "Old"), SyncWithLocalMode.CREATE)
        repository.syncContentItem(audiobook("new", "New", firstChapterId = 111), SyncWithLocalMode.CREATE)
        // Licensed chapters are inserted straight through the chapter DAO because the audiobook
        // helper sets no license data; the last value of each is compared with the time passed to
        // the expiry queries.
        val chapterDao = database.chapterDao()
        chapterDao.insert(ChapterRoomEntity(201, "old", "Licensed", 3, 60, "https://cdn/old/3.mp3", "https://lic/old", 1_000L))
        chapterDao.insert(ChapterRoomEntity(202, "new", "Licensed", 3, 60, "https://cdn/new/3.mp3", "https://lic/new", 9_000L))

        // At a cutoff of 500 neither value (1,000 or 9,000) has passed, and the query gives null,
        // not an empty list.
        assertNull(repository.getContentItemsWithExpiredChapterLicenses(500L))
        // At 5,000 only old's 1,000 has passed, so only old is returned.
        assertEquals(listOf("old"), repository.getContentItemsWithExpiredChapterLicenses(5_000L)!!.map { it.id })
        // Chapters without a license may map to null, and filtering those out leaves only chapter
        // 201 with its URL.
        assertEquals(mapOf(201 to "https://lic/old"), repository.getChapterLicenseUrls(arrayOf("old")).filterValues { it != null })

        repository.saveEbookOfflineMetadata("old", EbookOfflineMetadata("lic-old", "old.epub", 1_000L))
        repository.saveEbookOfflineMetadata("new", EbookOfflineMetadata("lic-new", "new.epub", 1_000L))
        // Saving again for the same item replaces its metadata.
        repository.saveEbookOfflineMetadata("new", EbookOfflineMetadata("lic-new-2", "new.epub", 9_000L))
        assertEquals("lic-new-2", repository.getEbookOfflineMetadata("new")!!.licenseId)
        // After the replacement, new's value is 9,000, so at 5,000 only old (1,000) counts as
        // expired.
        assertEquals(listOf("old"), repository.getContentItemsWithExpiredEbookLicenses(5_000L)!!.map { it.id })
        // At 500 no ebook has expired, which again gives null.
        assertNull(repository.getContentItemsWithExpiredEbookLicenses(500L))
    }

    @Test
    fun clearAllTablesEmptiesTheStore() = runBlocking {
        repository.syncContentItem(audiobook("book-1", "First"), SyncWithLocalMode.CREATE)
        assertTrue(database.contentItemDao().existsContentItem("book-1"))
        // clearAllTables empties the database, and afterwards getChapters gives null, not an empty
        // list.
        repository.clearAllTables()
        assertFalse(database.contentItemDao().existsContentItem("book-1"))
        assertNull(repository.getChapters("book-1"))
    }
}
