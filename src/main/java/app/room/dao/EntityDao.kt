package app.room.dao

import app.room.RoomEntity

/**
 * The writes every table DAO offers, each run in its own transaction. The entity must be the
 * DAO's own row class; the implementations cast it.
 */
interface EntityDao {
    /** Inserts the row and returns its row id. */
    suspend fun insert(entity: RoomEntity): Long

    /** Overwrites the stored row with the same primary key. */
    suspend fun update(entity: RoomEntity)
}
