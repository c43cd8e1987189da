/*
 * Rating rows: the shared insert and update, plus an id existence check.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface RatingDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM rating WHERE id = :id)")
    suspend fun existsRating(id: Int): Boolean
}
