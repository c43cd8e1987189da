package app.content.mapping

import app.room.entity.ChapterRoomEntity
import app.room.entity.EbookOfflineMetadataRoomEntity
import app.room.relation.ContentItemRelation
import com.quadevo.voxa.data.models.Chapter
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps content items to the offline database's rows and back. The item mappings run off the
 * caller's thread; ContentItemMapper and ContentItemMapper2 are their bodies.
 */
class ContentItemRoomMapper {

    /** The item's rows: the item, its chapters and related rows, and its link rows. */
    suspend fun mapContentItemAndChapters(contentItem: ContentItem): EntityHolder =
        withContext(Dispatchers.Default, ContentItemMapper2(this, contentItem, null).asBlock())

    suspend fun mapContentItem(relation: ContentItemRelation): ContentItem =
        withContext(Dispatchers.Default, ContentItemMapper(relation, this, null, null).asBlock())

    /** As mapContentItem, with the serial's other stored episodes by id. */
    suspend fun mapContentItemWithSerial(
        relation: ContentItemRelation,
        serialContentItems: Map<String, ContentItem>,
    ): ContentItem =
        withContext(Dispatchers.Default, ContentItemMapper(relation, this, serialContentItems, null).asBlock())

    fun toChapter(chapterRoomEntity: ChapterRoomEntity): Chapter = ChapterMapperKt.toChapter(chapterRoomEntity)

    fun EbookOfflineMetadata.asOfflineMetadataRoomEntity(contentItemId: String) =
        EbookOfflineMetadataRoomEntity(licenseExpirationTimestamp, contentItemId, licenseId, resourceFileName)

    fun EbookOfflineMetadataRoomEntity.asEbookOfflineMetadata() =
        EbookOfflineMetadata(licenseId, resourceFileName, licenseExpirationTimestamp)

    // The mapper bodies are compiled suspend blocks (SuspendLambda), typed here as what they are.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asBlock() = this as suspend CoroutineScope.() -> T
}
