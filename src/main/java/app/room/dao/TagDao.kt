/*
 * Tag rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TagDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM tag WHERE id = :id)")
    suspend fun existsTag(id: Int): Boolean
}
