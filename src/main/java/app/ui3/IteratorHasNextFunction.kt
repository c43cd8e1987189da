/*
 * Calls hasNext on the given iterator, as a function object.
 */
package app.ui3

internal object IteratorHasNextFunction : Function1<Iterator<*>, Boolean> {
    override fun invoke(iterator: Iterator<*>): Boolean = iterator.hasNext()
}
