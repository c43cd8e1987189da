/*
 * Ebook offline metadata, one row per content item id: an existence check, an upsert and a read.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.room.entity.EbookOfflineMetadataRoomEntity

@Dao
interface EbookOfflineMetadataDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM ebook_offline_metadata WHERE content_item_id = :contentItemId)")
    suspend fun existsEbookOfflineMetadata(contentItemId: String): Boolean

    /**
     * Inserts the row, or updates it when a row with the same primary key exists.
     */
    @Upsert
    suspend fun upsert(entity: EbookOfflineMetadataRoomEntity)

    /**
     * Null when the item has no stored metadata.
     */
    @Query("SELECT * FROM ebook_offline_metadata WHERE content_item_id = :contentItemId")
    suspend fun getEbookOfflineMetadata(contentItemId: String): EbookOfflineMetadataRoomEntity?
}
