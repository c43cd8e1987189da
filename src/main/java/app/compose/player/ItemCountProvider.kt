package app.compose.player

/**
 * Mode 0 provides the number of items; any other mode provides the items themselves.
 */
class ItemCountProvider(private val items: List<*>, private val mode: Int) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            // The size comes back boxed as Any, so callers must cast it back to Int.
            0 -> items.size
            else -> items
        }
}
