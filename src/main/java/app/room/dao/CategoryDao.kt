/*
 * Category rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CategoryDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM category WHERE id = :id)")
    suspend fun existsCategory(id: Int): Boolean
}
