/*
 * Two sheet callbacks chosen by id: 0 accepts a String and returns Unit, and 1 reports whether a
 * sheet state is anything other than HalfExpanded, so Expanded gives true.
 */
package app.rating

import androidx.compose.material.ModalBottomSheetValue

class SheetStateLambda(private val id: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (id) {
            0 -> {
                // Accepts the text and ignores it
                value as String
                Unit
            }
            else -> (value as ModalBottomSheetValue) != ModalBottomSheetValue.HalfExpanded
        }
    }

    /**
     * One shared instance per id is enough, since an instance holds nothing but its id.
     */
    companion object {
        @JvmField
        val ignoreInstance = SheetStateLambda(0)

        @JvmField
        val notHalfExpandedInstance = SheetStateLambda(1)
    }
}
