/*
 * Exposes the keys of a PersistentHashMap with Unit values as a read-only persistent set. Size and
 * membership go straight to the map, and iteration is handled by PersistentHashMapKeysIterator,
 * which is given the map and the node.
 */
package collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import app.collections.PersistentSet

class PersistentHashMapKeys<E>(
    private val node: Any?,
    private val ownerToken: Any?,
    private val hashMap: PersistentHashMap<E, Unit>
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        val EMPTY = PersistentHashMapKeys<Nothing>(TrieNode.EMPTY, TrieNode.EMPTY, PersistentHashMap.emptyOf())
    }

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentHashMapKeysIterator(hashMap, node)
}
