package app.content.ui

class HolderClickAction(
    private val onSelect: (Any) -> Unit,
    private val holder: CursorHandler,
    private val variant: Int
) : () -> Unit {
    /**
     * Reads holder.item when clicked, not when built; both variants call onSelect identically.
     */
    override fun invoke() {
        when (variant) {
            0 -> onSelect(holder.item)
            else -> onSelect(holder.item)
        }
    }
}
