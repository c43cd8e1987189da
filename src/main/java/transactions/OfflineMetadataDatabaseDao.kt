package transactions

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/**
 * The TransactionRunner of a Room database: the block runs inside database.withTransaction.
 */
class OfflineMetadataDatabaseDao(private val database: RoomDatabase) : TransactionRunner {
    override suspend fun <R> invoke(block: suspend () -> R): R = database.withTransaction(block)
}
