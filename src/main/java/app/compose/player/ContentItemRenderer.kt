/*
 * Renders one row of a lazy list from items[index] as a RatingRow, imported under the alias
 * WrapContent. The key selector, item content and section index are forwarded after unchecked
 * casts, and a padded divider is drawn below the row.
 */
package app.compose.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.library.RatingRow as WrapContent
import app.content.ui.RatingModel
import app.ui.theme.DividerColor

class ContentItemRenderer(
    private val items: List<RatingModel>,
    private val rows: List<RatingModel>,
    private val keySelector: Function1<*, *>,
    private val itemContent: Function2<*, *, *>,
    private val sectionIndex: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Generic function types are erased, so these casts always pass; a lambda whose parameter
     * types do not match fails only when WrapContent calls it.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Column {
            WrapContent(
                keySelector as (Any?) -> Unit,
                itemContent as (Any?, Any?) -> Unit,
                sectionIndex,
                item
            )

            // Divider between items (except after the last item)
            if (index < rows.size - 1) {
                // With three rows, only indices 0 and 1 get this divider, which has 20dp of
                // vertical padding.
                Divider(
                    modifier = Modifier.padding(vertical = 20.dp),
                    color = DividerColor
                )
            }
        }
    }
}
