/*
 * Publisher rows, keyed by a String id: the shared writes and an existence check.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PublisherDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM publisher WHERE id = :id)")
    suspend fun existsPublisher(id: String): Boolean
}
