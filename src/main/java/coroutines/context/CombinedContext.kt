/*
 * A node in a left-leaning chain that holds one coroutine context element plus everything to its
 * left, where the innermost left is a plain element. Lookups walk the chain in a loop, fold visits
 * the leftmost element first, and equality ignores order by comparing sizes and element
 * membership. Serialization swaps the chain for a flat array of its elements.
 */
package coroutines.context

import java.io.Serializable

class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Fills the array in fold order, leftmost first. The check guards against a size that does not
     * match the elements visited.
     */
    private fun writeReplace(): Any {
        val n = this.size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element -> elements[index++] = element }
        check(index == n)
        @Suppress("UNCHECKED_CAST")
        return SerializedContext(elements as Array<CoroutineContext>)
    }

    /**
     * Starts at 2 because this node counts its own element plus a non-chain left. Each further
     * chain node adds one, so a chain of three nodes gives 4.
     */
    fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * Walks the other chain and tests each element against this one. It assumes the chain ends in
     * a single element, not an empty context.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Two chains holding the same elements in a different order compare equal, because the sizes
     * match and every element of one is found in the other.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Expands to the sum of all element hashes, so it does not depend on order and stays
     * consistent with equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * A loop rather than recursion keeps stack depth constant however long the chain is.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            val element = cur.element[key]
            if (element != null) return element
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Проверяем, содержит ли текущий элемент ключ
        if (element[key] != null) return left

        // Рекурсивно вызываем minusKey для левого контекста
        val newLeft = left.minusKey(key)

        // Если left не изменился, возвращаем текущий CombinedContext
        return when {
            newLeft === left -> this
            // Collapses a node whose left side is now empty into its bare element, so no node ever
            // wraps an empty context.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }
    /**
     * For elements A then B this yields "[A, B]".
     */
    override fun toString(): String =
        "[" + fold("", ContextFolder.joinNames) + "]"
}
