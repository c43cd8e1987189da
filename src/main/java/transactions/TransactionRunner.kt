package transactions

/**
 * Runs a block as one database transaction: the block's writes are all kept or all rolled back.
 */
interface TransactionRunner {
    suspend operator fun <R> invoke(block: suspend () -> R): R
}
