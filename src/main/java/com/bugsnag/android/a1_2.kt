/*
 * Resolves one of three values by C: for 0 and 1 an id string from L.d, otherwise the stored k0_2
 * record, which is then overwritten.
 */
package com.bugsnag.android

internal class a1_2(
    private val L: w_2,
    private val C: Int
) : () -> Any? {
    override fun invoke(): Any? = when (C) {
        0 -> resolve()
        1 -> resolve()
        else -> {
            val store = (L.h as Lazy<*>).value as k0_2
            val lock = store.c.readLock()
            // Loading runs under the store's read lock, and finally releases it even when loading
            // throws.
            lock.lock()
            val info = try {
                store.a()
            } catch (e: Throwable) {
                // A failed load is logged and yields null instead of propagating.
                store.b.b("Unexpectedly failed to load LastRunInfo.", e)
                null
            } finally {
                lock.unlock()
            }
            ((L.h as Lazy<*>).value as k0_2).b(j0_2(0, false, false))
            info
        }
    }

    private fun resolve(): String? = if (C == 0) {
        val value = L.d.value
        val generator = value.a
        var id = generator.a(false)
        if (id == null) {
            // Falls back to the id stored under the legacy key
            id = value.c.a?.getString("install.iud", null) ?: generator.a(true)
        }
        id
    } else {
        // Reached only when C is 1, and asks L.d.value.b with true.
        L.d.value.b.a(true)
    }
}
