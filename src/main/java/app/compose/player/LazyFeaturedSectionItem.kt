/*
 * Wraps ContentItemView as one lazy list row for a FeaturedSectionState. It insets the row
 * horizontally by the content_padding dimension and passes the selection and menu callbacks
 * through unchanged.
 */
package app.compose.player

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.featured.ContentItemView
import com.quadevo.voxa.R

@Composable
internal fun LazyItemScope.featuredSectionItem(
    state: FeaturedSectionState,
    onSelectionChange: (String?, String) -> Unit,
    onMenuClick: (String?) -> Unit,
) {
    ContentItemView(
        state = state,
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.content_padding)),
        onSelectionChange = onSelectionChange,
        onMenuClick = onMenuClick,
    )
}
