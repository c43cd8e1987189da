package app.compose.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ui.ContentItemGridCard
import app.content.ui.ContentItemHolder
import app.content.ui.DetailedContentItemModel
import app.content.ui.DetailedPersonItem
import app.content.ui.DetailedPersonItemModel
import app.ui.theme.DividerColor
import com.quadevo.voxa.data.models.ContentType

/**
 * Renders one grid row by index. Each row is a list of holders laid out side by side.
 */
class ContentRowRenderer(
    private val items: List<List<ContentItemHolder?>>,
    private val modifier: Modifier,
    private val contentType: ContentType,
    private val showDivider: Boolean,
    private val onItemClick: Function1<*, *>,
    private val onItemLongClick: Function1<*, *>,
    private val header: Function2<*, *, *>,
    private val spacing: Function2<*, *, *>,
    private val spacingDp: Float,
    ) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        Column {
            // The caller's modifier is applied after the full-width chain, so it adds to those
            // settings rather than replacing them.
            Row(
                modifier = androidx.compose.foundation.layout.a_2.n(Modifier.fillMaxWidth()).then(modifier),
                horizontalArrangement = y.k_2.f
            ) {
                // Grid cards get the divider flag and all callbacks, and person items get only the
                // click callback. Non-null holders of any other type render nothing and take no
                // space.
                row.forEach { item ->
                    when (item) {
                        is DetailedContentItemModel -> {
                            ContentItemGridCard(
                                model = item,
                                showDivider = showDivider,
                                onItemClick = onItemClick,
                                onItemLongClick = onItemLongClick,
                                header = header,
                                spacing = spacing
                            )
                        }
                        is DetailedPersonItemModel -> {
                            DetailedPersonItem(
                                model = item,
                                onItemClick = onItemClick,
                            )
                        }
                        null -> {
                            // Placeholder for an empty slot in the row
                            Spacer(
                                modifier = androidx.compose.foundation.layout.d_2.l(Modifier, spacingDp),
                            )
                        }
                        else -> {}
                    }
                }
            }
            // The per-row divider depends only on the content type. showDivider is passed only to
            // the grid cards.
            if (contentType.needsDividerInGridMode) {
                Divider(
                    modifier = modifier,
                    color = DividerColor,
                )
            }
        }
    }
}
