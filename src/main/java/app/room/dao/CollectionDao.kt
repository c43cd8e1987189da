/*
 * Collection rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CollectionDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM collection WHERE id = :id)")
    suspend fun existsCollection(id: Int): Boolean
}
