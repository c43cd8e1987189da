package app.room.dao

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.ChapterRoomEntity

@Dao
interface ChapterDao : EntityDao {
    @Query("SELECT * FROM chapter WHERE content_item_id = :contentItemId")
    suspend fun getChapters(contentItemId: String): List<ChapterRoomEntity>

    /** License url by chapter id, for the chapters of the given content items. */
    @Query("SELECT id, license_url FROM chapter WHERE content_item_id IN (:contentItemIds)")
    suspend fun getChapterLicenseUrls(vararg contentItemIds: String): Map<Int, String?>
}
