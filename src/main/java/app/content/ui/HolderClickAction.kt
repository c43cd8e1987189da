/*
 * On invoke, passes the holder's contentItem to onSelect, reading it at click time, not at
 * construction.
 */
package app.content.ui

class HolderClickAction(
    private val onSelect: (Any) -> Unit,
    private val holder: ContentItemHolder,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> onSelect(holder.contentItem)
            else -> onSelect(holder.contentItem)
        }
    }
}
