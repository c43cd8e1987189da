/*
 * Renders the rating details section: id 0 renders it directly, and any other id wraps it in
 * ThemedCard by recursing once with id 0.
 */
package app.rating

import androidx.compose.runtime.Composable
import ui.compose.ComposeComponents
import com.quadevo.voxa.core.createRating.CreateRatingFragment
import app.ui.theme.ThemedCard

class ContentComposable(
    private val fragment: CreateRatingFragment,
    private val id: Int,
) {
    @Composable
    fun renderContent() {
        if (id == 0) ComposeComponents.RatingDetailsSection(fragment.createRatingViewModel)
        else ThemedCard { ContentComposable(fragment, 0).renderContent() }
    }
}
