package app.sync

/**
 * Sync contract. perform is a suspend function, so an implementation can suspend.
 */
interface Syncer {

    fun execute()

    suspend fun perform(entity: Any?)

}
