/*
 * Room DAO for the content_item table and its four link tables of authors, categories,
 * subcategories and tags. It adds these to the shared insert and update. To replace an item's
 * links, run its delete before the matching insert; inserts skip pairs already stored, so without
 * the delete, stale pairs would stay. Reads marked @Transaction run the item query and every
 * relation query in one transaction, so an item and its related rows come from the same state.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.room.crossref.ContentItemAuthorRef
import app.room.crossref.ContentItemCategoryRef
import app.room.crossref.ContentItemSubcategoryRef
import app.room.crossref.ContentItemTagRef
import app.room.entity.ContentItemRoomEntity
import app.room.entity.ContentItemRoomUpdateEntity
import app.room.relation.ContentItemRelation
import com.quadevo.voxa.data.models.ContentType

/**
 * Content items with their links. The reads return each item with all its related rows.
 */
@Dao
interface ContentItemDao : EntityDao {
    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT * FROM content_item WHERE id = :id)")
    suspend fun existsContentItem(id: String): Boolean

    @Query("DELETE FROM content_item WHERE id = :id")
    suspend fun deleteContentItem(id: String)

    /**
     * Partial update: only the columns ContentItemRoomUpdateEntity carries are written, to the row
     * with the same primary key; other columns stay as stored.
     */
    @Update(entity = ContentItemRoomEntity::class)
    suspend fun updateContentItem(entity: ContentItemRoomUpdateEntity)

    /**
     * Each of these four deletes clears every link row of one item for one link table; an item
     * without links is left unchanged.
     */
    @Query("DELETE FROM content_item_x_author WHERE content_item_id = :contentItemId")
    suspend fun deleteContentItemAuthors(contentItemId: String)

    @Query("DELETE FROM content_item_x_category WHERE content_item_id = :contentItemId")
    suspend fun deleteContentItemCategories(contentItemId: String)

    @Query("DELETE FROM content_item_x_subcategory WHERE content_item_id = :contentItemId")
    suspend fun deleteContentItemSubcategories(contentItemId: String)

    @Query("DELETE FROM content_item_x_tag WHERE content_item_id = :contentItemId")
    suspend fun deleteContentItemTags(contentItemId: String)

    /**
     * IGNORE skips a pair already stored rather than failing the whole list; an empty list writes
     * nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContentItemAuthors(refs: List<ContentItemAuthorRef>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContentItemCategories(refs: List<ContentItemCategoryRef>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContentItemSubcategories(refs: List<ContentItemSubcategoryRef>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContentItemTags(refs: List<ContentItemTagRef>)

    /** Items with a chapter license that expires at or before the timestamp. */
    @Transaction
    @Query(
        "SELECT * FROM content_item WHERE id IN (SELECT content_item_id FROM chapter" +
            " WHERE license_expiration_timestamp <= :timestamp)"
    )
    /**
     * An expiry equal to the timestamp counts as expired, while a null expiry never matches. An
     * item with several expired chapters still comes back once, because IN only tests membership.
     */
    suspend fun getContentItemsWithExpiredChapterLicenses(timestamp: Long): List<ContentItemRelation>

    /** Items whose ebook license expires at or before the timestamp. */
    @Transaction
    @Query(
        "SELECT * FROM content_item WHERE id IN (SELECT content_item_id FROM ebook_offline_metadata" +
            " WHERE license_expiration_timestamp <= :timestamp)"
    )
    /**
     * The same rules as the chapter query, applied to ebook_offline_metadata.
     */
    suspend fun getContentItemsWithExpiredEbookLicenses(timestamp: Long): List<ContentItemRelation>

    /**
     * Null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM content_item WHERE id = :id")
    suspend fun getContentItem(id: String): ContentItemRelation?

    @Transaction
    @Query("SELECT * FROM content_item WHERE slug = :slug")
    suspend fun getContentItemBySlug(slug: String): ContentItemRelation?

    /** The other stored items of a serial. */
    @Transaction
    @Query("SELECT * FROM content_item WHERE serial_id = :serialId AND id != :ignoreId")
    suspend fun getContentItems(serialId: String, ignoreId: String): List<ContentItemRelation>

    /** Newest stored first; a null type lists every type. */
    @Transaction
    @Query(
        "SELECT * FROM content_item WHERE :contentType IS NULL OR type = :contentType" +
            " ORDER BY rowid DESC LIMIT :limit OFFSET :offset"
    )
    /**
     * Higher rowid, usually the later insert, comes first. Limit 20 and offset 40 give rows 41 to
     * 60.
     */
    suspend fun getContentItemsPage(contentType: ContentType?, limit: Int, offset: Int): List<ContentItemRelation>

    @Transaction
    @Query(
        "SELECT * FROM content_item WHERE :contentType IS NULL OR type = :contentType" +
            " ORDER BY title COLLATE NOCASE ASC LIMIT :limit OFFSET :offset"
    )
    /**
     * NOCASE ignores ASCII case, so "apple" sorts before "Banana".
     */
    suspend fun getContentItemsPageByName(contentType: ContentType?, limit: Int, offset: Int): List<ContentItemRelation>

    /** Furthest along first: consumed pages (ebooks) or seconds against the item's length. */
    @Transaction
    @Query(
        "SELECT * FROM content_item WHERE :contentType IS NULL OR type = :contentType" +
            " ORDER BY IFNULL(consumed, 0) * 1.0 / MAX(COALESCE(page_count, duration, 0), 1) DESC" +
            " LIMIT :limit OFFSET :offset"
    )
    /**
     * Consumed 50 of 200 pages and consumed 30 of a duration of 120 both give 0.25. Multiplying by
     * 1.0 keeps the division from truncating to 0. MAX(...,1) turns a missing length into 1, so
     * the query never divides by zero. The query orders ties in no set way.
     */
    suspend fun getContentItemsPageByProgress(contentType: ContentType?, limit: Int, offset: Int): List<ContentItemRelation>

    /**
     * Null both when the item is missing and when no file name is stored.
     */
    @Query("SELECT saved_image_file_name FROM content_item WHERE id = :id")
    suspend fun getSavedImageFileName(id: String): String?
}
