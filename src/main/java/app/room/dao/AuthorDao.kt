/*
 * Author rows: the shared insert and update, plus an existence check by id.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface AuthorDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM author WHERE id = :id)")
    suspend fun existsAuthor(id: Int): Boolean
}
