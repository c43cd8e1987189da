package app.preferences2

/**
 * A dropdown menu item's click (HighlightMenuItems kind 0): the menu closes ([previous]), then
 * [item] is selected. [kind] numbers the merged click lambdas; only 12 is called. Written from its
 * caller.
 */
internal fun previousAndSelect(kind: Int, previous: () -> Unit, select: (Any?) -> Unit, item: Any?): () -> Unit = {
    previous()
    select(item)
}
