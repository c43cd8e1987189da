/*
 * Book store rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookStoreDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM book_store WHERE id = :id)")
    suspend fun existsBookStore(id: Int): Boolean
}
