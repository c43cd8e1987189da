/*
 * Lets the rating details section be passed around and invoked as a composable object bound to one
 * view model.
 */
package app.rating

import androidx.compose.runtime.Composable
import app.rating.CreateRatingViewModel
import ui.compose.ComposeComponents

class ComposeWrapper constructor(
    private val viewModel: CreateRatingViewModel,
) {
    @Composable
    operator fun invoke() {
        ComposeComponents.RatingDetailsSection(viewModel)
    }
}
