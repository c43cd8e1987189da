package app.persistence

import app.room.RoomEntity
import app.room.dao.EntityDao

/**
 * Writes the row through its table's DAO: an update when it is already stored (exists), an insert
 * otherwise.
 */
suspend fun syncEntity(dao: EntityDao, entity: RoomEntity, exists: Boolean) {
    if (exists) {
        dao.update(entity)
    } else {
        dao.insert(entity)
    }
}
