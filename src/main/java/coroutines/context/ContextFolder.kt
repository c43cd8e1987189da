/*
 * A two-argument fold callback with two modes chosen by arity: mode 0 joins element strings with
 * commas, and any other value merges an element into an accumulated context. In merge mode the
 * interceptor element is kept outermost in the result.
 */
package coroutines.context

class ContextFolder(private val arity: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(i: Any?, j: Any?): Any? {
        when (arity) {
            0 -> {
                val acc = i as String
                val element = j as CoroutineContext.Element
                // For example, "" plus A gives "A", and then "A" plus B gives "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                val acc = i as CoroutineContext
                val element = j as CoroutineContext.Element
                // Removing the old entry for this key first means the incoming element replaces it
                // rather than duplicating it.
                var result = acc.minusKey(element.key)
                if (result === EmptyCoroutineContext)
                    return element
                // Pulling out the interceptor and wrapping it around everything else puts it at
                // the outer end, where lookups find it first.
                val interceptor = result[ContinuationInterceptor]
                    ?: return CombinedContext(element, result)
                result = result.minusKey(ContinuationInterceptor)
                return if (result === EmptyCoroutineContext)
                    CombinedContext(interceptor, element)
                else CombinedContext(
                    interceptor,
                    CombinedContext(element, result)
                )
            }
        }
    }

    companion object {
        val joinNames = ContextFolder(0)
        val mergeContexts = ContextFolder(1)
    }
}
