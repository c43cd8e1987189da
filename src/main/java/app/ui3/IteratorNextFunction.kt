/*
 * Returns the given iterator's next element, throwing NoSuchElementException when it is exhausted.
 */
package app.ui3

internal object IteratorNextFunction : Function1<Iterator<*>, Any?> {
    override fun invoke(iterator: Iterator<*>): Any? = iterator.next()
}
