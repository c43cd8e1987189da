/*
 * Applies itemSelector to the element at index. An index outside items throws.
 */
package app.content.ui

class IndexedItemMapper<T>(private val items: List<T>, val itemSelector: (T) -> Any?) {
    fun selectItem(index: Int): Any? {
        return itemSelector(items[index])
    }
}
