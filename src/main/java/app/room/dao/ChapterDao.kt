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

    /** Sets or clears the license url of one chapter. */
    @Query("UPDATE chapter SET license_url = :licenseUrl WHERE id = :chapterId")
    suspend fun updateLicenseUrl(licenseUrl: String?, chapterId: Int)

    /** Sets or clears when the offline license of one chapter expires. */
    @Query("UPDATE chapter SET license_expiration_timestamp = :timestamp WHERE id = :chapterId")
    suspend fun updateLicenseExpirationTimestamp(timestamp: Long?, chapterId: Int)

    /** Whether the offline license of any chapter expires at or before the timestamp. */
    @Query("SELECT EXISTS(SELECT * FROM chapter WHERE license_expiration_timestamp <= :timestamp)")
    suspend fun hasExpiredChapterLicenses(timestamp: Long): Boolean
}
