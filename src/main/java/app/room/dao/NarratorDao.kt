/*
 * Narrator rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface NarratorDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM narrator WHERE id = :id)")
    suspend fun existsNarrator(id: Int): Boolean
}
