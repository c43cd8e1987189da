/*
 * Keeps offline copies of content items, their chapters and ebook metadata in a Room database, and
 * turns Room relations into domain models through ContentItemRoomMapper. Writes of a content item
 * run inside the TransactionRunner, while reads call the DAOs directly. getContentItem does the
 * most work: for an item in a serial, it gathers the stored neighbours at consecutive positions
 * and merges their chapters before mapping. The count and clear methods switch to the IO
 * dispatcher themselves.
 */
package app.offline

import app.content.mapping.ContentItemRoomMapper
import app.room.entity.ChapterRoomEntity
import app.room.relation.ContentItemRelation
import logging.DebugLog
import com.quadevo.voxa.core.mylibrary.MyLibrarySortOption
import com.quadevo.voxa.data.models.Chapter
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.SortOption
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import transactions.TransactionRunner

class OfflineMetadataRepository(
    private val transactionRunner: TransactionRunner,
    val database: OfflineMetadataDatabase,
    private val contentItemRoomMapper: ContentItemRoomMapper
) {

    /**
     * The existence check runs before, and outside, the transaction. In UPDATE mode an item that
     * is not stored is dropped after a bare log call.
     */
    suspend fun syncContentItem(contentItem: ContentItem, mode: SyncWithLocalMode) {
        // An item that is not stored locally is not created by an update
        if (!database.contentItemDao().existsContentItem(contentItem.id) && mode == SyncWithLocalMode.UPDATE) {
            DebugLog.log()
            return
        }
        // Mapping happens before the transaction is opened, so the transaction only wraps the
        // three-argument syncContentItem call that receives these entities.
        val roomEntities = contentItemRoomMapper.mapContentItemAndChapters(contentItem)
        transactionRunner {
            syncContentItem(contentItem, mode, roomEntities)
        }
    }

    /**
     * Gives null, not an empty list, when the DAO query finds no rows for timestamp.
     */
    suspend fun getContentItemsWithExpiredChapterLicenses(timestamp: Long): List<ContentItem>? {
        return database.contentItemDao()
            .getContentItemsWithExpiredChapterLicenses(timestamp)
            .takeIf { it.isNotEmpty() }
            ?.map { contentItemRoomMapper.mapContentItem(it) }
    }

    /**
     * Same shape as the chapter-license lookup, but uses the ebook-license query.
     */
    suspend fun getContentItemsWithExpiredEbookLicenses(timestamp: Long): List<ContentItem>? {
        return database.contentItemDao()
            .getContentItemsWithExpiredEbookLicenses(timestamp)
            .takeIf { it.isNotEmpty() }
            ?.map { contentItemRoomMapper.mapContentItem(it) }
    }

    suspend fun getContentItem(contentItemId: EntityId): ContentItem? {
        // EntityId.idIsSlug chooses the slug query or the id query. A missing row ends the lookup
        // with null.
        val contentItemRelation = database.contentItemDao()
            .run {
                if (contentItemId.idIsSlug) getContentItemBySlug(contentItemId.id)
                else getContentItem(contentItemId.id)
            }
            ?: return null

        val position = contentItemRelation.contentItemRoomEntity.position
        // A serial id is kept only when the item also has a position. Without one, the plain
        // mapping at the end is used.
        val serialId = contentItemRelation.serialRoomEntity?.id?.takeIf { position != null }

        if (serialId != null) {
            // Loads the other stored items of the serial and drops any without a position. It
            // sorts each item's chapters and keys the items by position. If two items share a
            // position, associateBy keeps the later row.
            val serialItemsByPosition = database.contentItemDao()
                .getContentItems(
                    serialId = serialId,
                    ignoreId = contentItemRelation.contentItemRoomEntity.id,
                )
                .filter { it.contentItemRoomEntity.position != null }
                .map { it.copy(chapters = it.chapters.sortedBy { chapter -> chapter.position }) }
                .associateBy { requireNotNull(it.contentItemRoomEntity.position) }

            // A null result here falls through to the plain mapping below.
            val mappedItem = if (serialItemsByPosition.isEmpty() || position == null) {
                null
            } else {
                // keys.first() is the position of the first row in DAO order, because associateBy
                // keeps insertion order. It is not necessarily the smallest position. The backward
                // walk stops at it.
                val firstPosition = serialItemsByPosition.keys.first()
                val lastPosition = serialItemsByPosition.keys.max()
                var items = mutableListOf<ContentItem>()
                var chapters = mutableListOf<ChapterRoomEntity>()

                // copyLists swaps in fresh lists instead of adding to the existing ones, and puts
                // the item's chapters before the existing ones, as earlier items are walked backwards.
                suspend fun appendItem(relation: ContentItemRelation, copyLists: Boolean) {
                    val item = contentItemRoomMapper.mapContentItem(relation)
                    if (copyLists) {
                        items = items.plus(mutableListOf(item)).toMutableList()
                        chapters = relation.chapters.plus(chapters).toMutableList()
                    } else {
                        items.add(item)
                        chapters.addAll(relation.chapters)
                    }
                }

                // Walk the serial outwards from the current item and stop at the first gap
                for (previousPosition in position - 1 downTo firstPosition) {
                    val previous = serialItemsByPosition[previousPosition] ?: break
                    appendItem(previous, true)
                }
                // The current item's chapters go between the earlier and later neighbours'
                // chapters. They stay in relation order here, unlike the neighbours' chapters,
                // which were sorted.
                chapters.addAll(contentItemRelation.chapters)
                for (nextPosition in position + 1..lastPosition) {
                    val next = serialItemsByPosition[nextPosition] ?: break
                    appendItem(next, false)
                }

                // The backward walk added items in descending position, so this restores ascending
                // order. The current item itself is not in items.
                items.sortBy { it.position }
                val serialContentItems = items.associateBy { it.id }.toMap()
                // The relation carries the merged chapter list, and the neighbours are passed
                // keyed by id.
                contentItemRoomMapper.mapContentItemWithSerial(
                    contentItemRelation.copy(chapters = chapters),
                    serialContentItems
                )
            }
            if (mappedItem != null) return mappedItem
        }

        // Covers items with no serial or position, and serials with no stored neighbours. Chapters
        // are sorted by position.
        return contentItemRoomMapper.mapContentItem(
            contentItemRelation.copy(chapters = contentItemRelation.chapters.sortedBy { it.position })
        )
    }

    suspend fun getContentItemsPage(
        page: Int,
        perPage: Int,
        contentType: ContentType?,
        sortOption: SortOption?
    ): List<ContentItem> {
        val limit = perPage
        // Pages are 1-based: page 1 gives offset 0, and page 3 with perPage 20 gives offset 40.
        val offset = (page - 1) * perPage

        val contentItemRelations =
            when (sortOption) {
                MyLibrarySortOption.NAME -> {
                    database.contentItemDao()
                        .getContentItemsPageByName(
                            contentType = contentType,
                            limit = limit,
                            offset = offset
                        )
                }
                MyLibrarySortOption.PROGRESS -> {
                    database.contentItemDao()
                        .getContentItemsPageByProgress(
                            contentType = contentType,
                            limit = limit,
                            offset = offset
                        )
                }
                else -> {
                    database.contentItemDao()
                        .getContentItemsPage(
                            contentType = contentType,
                            limit = limit,
                            offset = offset,
                        )
                }
            }

        return contentItemRelations.map { contentItemRelation ->
            contentItemRoomMapper.mapContentItem(contentItemRelation)
        }
    }

    /** How many items are stored for offline use (My Library's downloaded count). */
    suspend fun fetchCount(): Int = withContext(Dispatchers.IO) {
        // Runs raw SQL against the content_item table instead of a DAO. It returns 0 if the cursor
        // has no row.
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM content_item").use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    suspend fun saveEbookOfflineMetadata(
        contentItemId: String,
        ebookOfflineMetadata: EbookOfflineMetadata
    ) {
        // The mapper's extension ties the metadata to contentItemId. upsert then replaces any row
        // already stored for it.
        val offlineMetadataRoomEntity = with(contentItemRoomMapper) {
            ebookOfflineMetadata.asOfflineMetadataRoomEntity(contentItemId)
        }
        with(database.ebookOfflineMetadataDao()) {
            upsert(offlineMetadataRoomEntity)
        }
    }

    suspend fun getEbookOfflineMetadata(contentItemId: String): EbookOfflineMetadata? {
        // The with block brings the mapper's asEbookOfflineMetadata extension into scope. A
        // missing row gives null.
        with(contentItemRoomMapper) {
            return database.ebookOfflineMetadataDao()
                .getEbookOfflineMetadata(contentItemId)
                ?.asEbookOfflineMetadata()
        }
    }

    /**
     * Gives null instead of an empty list when the item has no stored chapters.
     */
    suspend fun getChapters(contentItemId: String) =
        database.chapterDao()
            .getChapters(contentItemId)
            .takeIf { it.isNotEmpty() }
            ?.map { contentItemRoomMapper.toChapter(it) }

    /**
     * The array is spread into the DAO's vararg parameter.
     */
    suspend fun getChapterLicenseUrls(contentItemIds: Array<String>) =
        database.chapterDao()
            .getChapterLicenseUrls(*contentItemIds)

    /**
     * The stored chapters of the item, with their licenses, for ContentItemJsonDeserializer to
     * merge into the fetched item; null when none are stored.
     */
    suspend fun findOfflineChapters(contentItem: ContentItem?): List<Chapter>? =
        contentItem?.let { getChapters(it.id) }

    /**
     * The file name of the item's downloaded image (savedImageFileName), or null when the item is
     * not stored or has no saved image.
     */
    suspend fun findOfflineId(contentItem: ContentItem?): String? =
        contentItem?.let { database.contentItemDao().getSavedImageFileName(it.id) }

    /**
     * Null for a null item or when no metadata is stored for it.
     */
    suspend fun findEbookOfflineMetadata(contentItem: ContentItem?): EbookOfflineMetadata? =
        contentItem?.let { getEbookOfflineMetadata(it.id) }

    /**
     * Room's clearAllTables must not run on the main thread, so it is moved to the IO dispatcher.
     */
    suspend fun clearAllTables() = withContext(Dispatchers.IO) {
        database.clearAllTables()
    }
}
