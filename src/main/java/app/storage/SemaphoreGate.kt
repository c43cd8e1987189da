/*
 * Caps how many loads run at once: each acquire waits for a semaphore permit, then runs
 * delegate.load(store, permits) as interruptible blocking code.
 */
package app.storage

import app.options.LoadOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGate(
    private val delegate: StoreHandle,
    private val store: LoadOptions,
    private val semaphore: Semaphore,
    private val permits: Int,
) : StorageGate {

    override suspend fun acquire(): KeyStatusListener {
        semaphore.acquire()
        try {
            return runInterruptible {
                delegate.load(store, permits)
            }
        } finally {
            // Released in finally, so a failing or cancelled load still frees its permit.
            semaphore.release()
        }
    }
}
