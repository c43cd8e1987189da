package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface VisitDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM visit WHERE id = :id)")
    suspend fun existsVisit(id: String): Boolean

    /** Removes the visits of one content item (a visit's resource is its content item). */
    @Query("DELETE FROM visit WHERE resource_id = :contentItemId")
    suspend fun deleteVisitByContentItemId(contentItemId: String)
}
