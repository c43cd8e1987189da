/*
 * Function object that returns a new random UUID on each call, with a shared instance held in the
 * companion.
 */
package storage

import java.util.UUID

class UuidRandomFactory : () -> UUID {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }

    companion object {
        val RANDOM_UUID_FACTORY = UuidRandomFactory()
    }
}
