/*
 * Lazily fetches the Unsafe instance by reflection, trying the static field theUnsafe and then
 * THE_ONE, and caches the outcome in instance. Failure is cached as the lock sentinel, so later
 * getUnsafe calls throw without retrying.
 */
package app.unsafe

import sun.misc.Unsafe

object UnsafeHolder {
    // Stored in instance when Unsafe cannot be obtained
    val lock = Any()

    @Volatile
    var instance: Any? = null

    fun getUnsafe(): Unsafe {
        if (instance == null) {
            run(::loadUnsafe)
        }
        if (instance == lock) {
            throw RuntimeException("unsafe doesn't exist or is not accessible")
        }
        return instance as Unsafe
    }

    fun loadUnsafe() {
        try {
            val unsafeClass: Class<*> = Class.forName("sun.misc.Unsafe")
            try {
                val theUnsafe = unsafeClass.getDeclaredField("theUnsafe")
                theUnsafe.isAccessible = true
                // A null static value counts as failure.
                instance = theUnsafe[null] ?: lock
            } catch (e: Exception) {
                // Reached when theUnsafe is missing or unreadable; a failure here falls through to
                // the outer catch.
                val theOne = unsafeClass.getDeclaredField("THE_ONE")
                theOne.isAccessible = true
                instance = theOne[null] ?: lock
            }
        } catch (e: Exception) {
            instance = lock
        }
    }
}
