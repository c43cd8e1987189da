/*
 * Stores one content item and the rows it refers to in the local database. Referenced authors,
 * tags, subcategories, categories, narrator, collection, serial, publisher, bookstore and rating
 * are written before the item row, so the ids it stores are already present. In CREATE mode any
 * existing row for the id is removed and a new row inserted along with its chapters. In UPDATE
 * mode the row is rewritten through an update entity and chapters are left as they are. Visits and
 * the item's author, tag, subcategory and category link lists are then replaced rather than
 * merged.
 */
package app.offline

import app.content.mapping.EntityHolder
import app.persistence.syncEntity
import app.room.entity.ContentItemRoomUpdateEntity
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.store.ContentItemRoomStore.SyncWithLocalMode

// Writes the content item and its related entities to the local database.
// Each related entity is checked for existence first and handed to syncEntity with the result.
internal suspend fun OfflineMetadataRepository.syncContentItem(
    contentItem: ContentItem,
    syncMode: SyncWithLocalMode,
    entityHolder: EntityHolder,
) {
    // Only CREATE clears an existing row for this id, so the insert further down writes a fresh
    // row; UPDATE keeps the row for updateContentItem to rewrite.
    if (syncMode == SyncWithLocalMode.CREATE) {
        val contentItemId = contentItem.id
        if (database.contentItemDao().existsContentItem(contentItemId)) {
            database.contentItemDao().deleteContentItem(contentItem.id)
        }
    }

    // A null list skips the table entirely and an empty list does nothing. Each entity gets its
    // own existence lookup by id, and the result is passed to syncEntity along with the entity.
    entityHolder.authorRoomEntities?.forEach { authorRoomEntity ->
        val authorDao = database.authorDao()
        val exists = authorDao.existsAuthor(authorRoomEntity.id)
        syncEntity(authorDao, authorRoomEntity, exists)
    }

    entityHolder.tagRoomEntities?.forEach { tagRoomEntity ->
        val tagDao = database.tagDao()
        val exists = tagDao.existsTag(tagRoomEntity.id)
        syncEntity(tagDao, tagRoomEntity, exists)
    }

    entityHolder.subcategoryRoomEntities?.forEach { subcategoryRoomEntity ->
        val subcategoryDao = database.subcategoryDao()
        val exists = subcategoryDao.existsSubcategory(subcategoryRoomEntity.id)
        syncEntity(subcategoryDao, subcategoryRoomEntity, exists)
    }

    entityHolder.categoryRoomEntities?.forEach { categoryRoomEntity ->
        val categoryDao = database.categoryDao()
        val exists = categoryDao.existsCategory(categoryRoomEntity.id)
        syncEntity(categoryDao, categoryRoomEntity, exists)
    }

    // Single referenced entities use let, so a missing narrator, collection, serial, publisher,
    // bookstore or rating leaves that table untouched rather than clearing anything.
    entityHolder.narratorRoomEntity?.let { narratorRoomEntity ->
        val narratorDao = database.narratorDao()
        val exists = narratorDao.existsNarrator(narratorRoomEntity.id)
        syncEntity(narratorDao, narratorRoomEntity, exists)
    }

    entityHolder.collectionRoomEntity?.let { collectionRoomEntity ->
        val collectionDao = database.collectionDao()
        val exists = collectionDao.existsCollection(collectionRoomEntity.id)
        syncEntity(collectionDao, collectionRoomEntity, exists)
    }

    entityHolder.serialRoomEntity?.let { serialRoomEntity ->
        val serialDao = database.serialDao()
        val exists = serialDao.existsSerial(serialRoomEntity.id)
        syncEntity(serialDao, serialRoomEntity, exists)
    }

    entityHolder.publisherRoomEntity?.let { publisherRoomEntity ->
        val publisherDao = database.publisherDao()
        val exists = publisherDao.existsPublisher(publisherRoomEntity.id)
        syncEntity(publisherDao, publisherRoomEntity, exists)
    }

    entityHolder.bookStoreRoomEntity?.let { bookStoreRoomEntity ->
        val bookStoreDao = database.bookStoreDao()
        val exists = bookStoreDao.existsBookStore(bookStoreRoomEntity.id)
        syncEntity(bookStoreDao, bookStoreRoomEntity, exists)
    }

    entityHolder.ratingRoomEntity?.let { ratingRoomEntity ->
        val ratingDao = database.ratingDao()
        val exists = ratingDao.existsRating(ratingRoomEntity.id)
        syncEntity(ratingDao, ratingRoomEntity, exists)
    }

    // Sync content item
    database.contentItemDao().apply {
        // A mode other than CREATE or UPDATE writes no item row, but the entity syncs above and
        // the visit, ebook and link steps below still run.
        when (syncMode) {
            SyncWithLocalMode.CREATE -> {
                insert(entityHolder.contentItemRoomEntity)
            }

            SyncWithLocalMode.UPDATE -> {
                // A null isFavorite is stored as false, and last_visit_id holds only the last
                // position's id. The arguments follow the constructor: id, title, slug, description,
                // publishedAt, narratorId, collectionId, serialId, publisherId, isFavorite,
                // lastVisitId, consumed, finishedAt, bookStoreId, isFree, ratingId, ratingsCount,
                // ratingsAvg, position, isExclusive, welrezoId.
                updateContentItem(
                    ContentItemRoomUpdateEntity(
                        contentItem.id,
                        contentItem.title,
                        contentItem.slug,
                        contentItem.description,
                        contentItem.publishedAt,
                        contentItem.narrator?.id,
                        contentItem.collection?.id,
                        contentItem.serial?.id,
                        contentItem.publisher?.id,
                        contentItem.isFavorite ?: false,
                        contentItem.lastPosition?.id,
                        contentItem.consumed,
                        contentItem.finishedAt,
                        contentItem.bookstore?.id,
                        contentItem.isFree,
                        contentItem.rating?.id,
                        contentItem.ratingsCount,
                        contentItem.ratingsAvg,
                        contentItem.position,
                        contentItem.isExclusive,
                        contentItem.welrezoId
                    )
                )
            }

            else -> Unit
        }
    }

    // Chapters are inserted only on create; an update never adds, changes or removes chapter rows,
    // even when the holder carries a chapter list.
    if (syncMode == SyncWithLocalMode.CREATE) {
        entityHolder.chapterRoomEntities?.forEach {
            database.chapterDao().insert(it)
        }
    }

    // Every visit for this item is cleared before the holder's visit is synced. If the holder has
    // no visit, the item is left with no stored visits at all.
    database.visitDao().deleteVisitByContentItemId(contentItem.id)

    entityHolder.visitRoomEntity?.let { visitRoomEntity ->
        val visitDao = database.visitDao()
        val exists = visitDao.existsVisit(visitRoomEntity.id)
        syncEntity(visitDao, visitRoomEntity, exists)
    }

    // Ebook offline metadata follows the same lookup-then-syncEntity pattern as the referenced
    // entities and is skipped when the holder has none.
    entityHolder.ebookOfflineMetadataRoomEntity?.let { ebookOfflineMetadataRoomEntity ->
        val ebookOfflineMetadataDao = database.ebookOfflineMetadataDao()
        val exists = ebookOfflineMetadataDao.existsEbookOfflineMetadata(
            ebookOfflineMetadataRoomEntity.id
        )
        syncEntity(ebookOfflineMetadataDao, ebookOfflineMetadataRoomEntity, exists)
    }

    // Link rows are replaced as a whole: all links for this item are deleted, then the given list
    // is inserted. For example, links to authors A and B with a holder list of only B leave just
    // B. A null list keeps the current links, while an empty list removes them all.
    entityHolder.contentItemXAuthorRoomEntities?.let {
        database.contentItemDao().deleteContentItemAuthors(contentItem.id)
        database.contentItemDao().insertContentItemAuthors(it)
    }

    // Tag links follow the same rule: a null list keeps them and any other list replaces them.
    entityHolder.contentItemXTagRoomEntities?.let {
        database.contentItemDao().deleteContentItemTags(contentItem.id)
        database.contentItemDao().insertContentItemTags(it)
    }

    entityHolder.contentItemXSubcategoryRoomEntities?.let {
        database.contentItemDao().deleteContentItemSubcategories(contentItem.id)
        database.contentItemDao().insertContentItemSubcategories(it)
    }

    // Category links are replaced last. Like the other three link lists, this happens after the
    // item row has been written or updated.
    entityHolder.contentItemXCategoryRoomEntities?.let {
        database.contentItemDao().deleteContentItemCategories(contentItem.id)
        database.contentItemDao().insertContentItemCategories(it)
    }
}
