package app.room.relation

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.room.crossref.ContentItemAuthorRef
import app.room.crossref.ContentItemCategoryRef
import app.room.crossref.ContentItemSubcategoryRef
import app.room.crossref.ContentItemTagRef
import app.room.entity.AuthorRoomEntity
import app.room.entity.BookStoreRoomEntity
import app.room.entity.CategoryRoomEntity
import app.room.entity.ChapterRoomEntity
import app.room.entity.CollectionRoomEntity
import app.room.entity.ContentItemRoomEntity
import app.room.entity.EbookOfflineMetadataRoomEntity
import app.room.entity.NarratorRoomEntity
import app.room.entity.PublisherRoomEntity
import app.room.entity.RatingRoomEntity
import app.room.entity.SerialRoomEntity
import app.room.entity.SubcategoryRoomEntity
import app.room.entity.TagRoomEntity
import app.room.entity.VisitRoomEntity

/**
 * A stored content item with every row it refers to, as ContentItemDao's reads load it. The lists
 * come through the content_item_x_* link tables (chapters by their content_item_id); each single
 * row is null when the item's key column is null or names no stored row.
 */
data class ContentItemRelation(
    @Embedded
    @JvmField val contentItemRoomEntity: ContentItemRoomEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(ContentItemAuthorRef::class, parentColumn = "content_item_id", entityColumn = "author_id"),
    )
    @JvmField val authorRoomEntities: List<AuthorRoomEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(ContentItemTagRef::class, parentColumn = "content_item_id", entityColumn = "tag_id"),
    )
    @JvmField val tagRoomEntities: List<TagRoomEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(ContentItemSubcategoryRef::class, parentColumn = "content_item_id", entityColumn = "subcategory_id"),
    )
    @JvmField val subcategoryRoomEntities: List<SubcategoryRoomEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(ContentItemCategoryRef::class, parentColumn = "content_item_id", entityColumn = "category_id"),
    )
    @JvmField val categoryRoomEntities: List<CategoryRoomEntity>,
    @Relation(parentColumn = "id", entityColumn = "content_item_id")
    @JvmField val chapters: List<ChapterRoomEntity>,
    @Relation(parentColumn = "narrator_id", entityColumn = "id")
    @JvmField val narratorRoomEntity: NarratorRoomEntity?,
    @Relation(parentColumn = "collection_id", entityColumn = "id")
    @JvmField val collectionRoomEntity: CollectionRoomEntity?,
    @Relation(parentColumn = "serial_id", entityColumn = "id")
    @JvmField val serialRoomEntity: SerialRoomEntity?,
    @Relation(parentColumn = "publisher_id", entityColumn = "id")
    @JvmField val publisherRoomEntity: PublisherRoomEntity?,
    @Relation(parentColumn = "last_visit_id", entityColumn = "id")
    @JvmField val visitRoomEntity: VisitRoomEntity?,
    @Relation(parentColumn = "book_store_id", entityColumn = "id")
    @JvmField val bookStoreRoomEntity: BookStoreRoomEntity?,
    @Relation(parentColumn = "rating_id", entityColumn = "id")
    @JvmField val ratingRoomEntity: RatingRoomEntity?,
    @Relation(parentColumn = "id", entityColumn = "content_item_id")
    @JvmField val ebookOfflineMetadataRoomEntity: EbookOfflineMetadataRoomEntity?,
)
