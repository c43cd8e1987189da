/*
 * Serial rows, keyed by a String id: the shared writes and an existence check.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SerialDao : EntityDao {
    @Query("SELECT EXISTS(SELECT * FROM serial WHERE id = :id)")
    suspend fun existsSerial(id: String): Boolean
}
