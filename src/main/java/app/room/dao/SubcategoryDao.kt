/*
 * Subcategory rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SubcategoryDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM subcategory WHERE id = :id)")
    suspend fun existsSubcategory(id: Int): Boolean
}
