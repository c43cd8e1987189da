/*
 * Turns a highlight into its id's string form and ignores the index, so the result is never null.
 */
package app.highlight

import com.quadevo.voxa.data.models.Highlight

object HighlightIdSelector : (Int, Highlight) -> String? {
    override fun invoke(index: Int, model: Highlight): String? {
        return model.id.toString()
    }
}
