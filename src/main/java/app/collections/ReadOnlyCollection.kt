/*
 * Derives size, emptiness, membership and string form from a subclass's count() and iteration, so
 * subclasses supply only count() and iterator().
 */
package app.collections

abstract class ReadOnlyCollection<E>: Collection<E> {
	final override val size : Int get() = count()
	abstract fun count() : Int

	override fun contains(element : E): Boolean = if(isEmpty())
		false
	else this.any {it == element}

	override fun containsAll(elements : Collection<E>): Boolean =
	if(elements.isEmpty())
		true
	else
		elements.all {it in this}

	override fun isEmpty(): Boolean = count() == 0

/**
 * An element that is this collection prints as a placeholder, so self-containment cannot recurse
 * endlessly.
 */
final override fun toString(): String = this.joinToString(", ", "[", "]") { if (it === this) "(this Collection)" else it.toString() }
}
