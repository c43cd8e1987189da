/*
 * Fills the area below the ratings toolbar. Variant 0 passes the view model's average and count
 * text to TitleBar. Other variants show the no-internet state when noInternetPublic is true and
 * the ratings list otherwise, wiring each callback through the kind numbers of the ref classes.
 */
package app.ratings

import androidx.compose.runtime.Composer
import ui.compose.ComposeComponents
import ui.compose.ComposeComponents as ToolbarComposableHelpers
import coroutines.context.ComposableLambdas

/**
 * Content below the ratings toolbar: variant 0 shows the rating summary, otherwise either the
 * no-internet state or the ratings list.
 */
class ToolbarContentLambda(
    private val viewModel: ContentRatingViewModel,
    private val variant: Int
) : Function3<Any, Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        if (variant == 0) {
            // Only p2, the Composer, is used; p1 and p3 are ignored.
            ComposeComponents.TitleBar(
                viewModel.ratingsAverage.value,
                viewModel.ratingsCountText.value,
                null,
                p2 as Composer,
                64,
                4
            )
        } else {
            val noInternetState = viewModel.noInternetPublic
            // A null flag counts as online and shows the list. The no-internet callbacks post
            // DismissDialog (kind 0) and retry (kind 1).
            if (noInternetState.value == true) {
                ComposableLambdas.NoInternetState(
                    viewModel,
                    null,
                    false,
                    ViewModelActionRef(0, viewModel),
                    ViewModelActionRef(1, viewModel),
                    p2,
                    0,
                    6
                )
            } else {
                // RatingsActionRef kind 3 opens rating details, ViewModelActionRef kind 2 loads
                // the next page and kind 3 clears the item and refreshes, and
                // ContextualMenuItemRef forwards icon button clicks.
                ToolbarComposableHelpers.SortMenu(
                    viewModel.getRatings(),
                    null,
                    RatingsActionRef(3, viewModel),
                    ViewModelActionRef(2, viewModel),
                    ViewModelActionRef(3, viewModel),
                    ContextualMenuItemRef(
                        2,
                        viewModel,
                        ContentRatingViewModel::class.java,
                        "onIconWithTextButtonClick",
                        "onIconWithTextButtonClick(Ljava/lang/Object;Lcom/quadevo/voxa/compose/atoms/IconWithTextButtonAction;)Z",
                        8
                    ),
                    p2,
                    8,
                    2
                )
            }
        }
    }
}
