/*
 * Supplies two composable bodies for the series detail screen, and both read their state from the
 * same view model. Inside a lazy list, it draws the selectable sort option row. Inside a
 * constrained box, it builds TrialOptions from the list state and the available width, then hands
 * them to ContentLambda together with the view model and the horizontal padding.
 */
package app.content.detail

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.lambdas.ContentLambda
import app.compose.player.TrialOptions
import app.recommendations.RecommendationConfig
import app.ui.compose.OptionRowComponents as Components
import com.quadevo.voxa.R

class SeriesBoxContent(
    private val owner: ContentDetailViewModel,
    private val kind: Int,
) {

    @Composable
    fun LazyItemScope.Content() {
        val HorizontalPaddingM = dimensionResource(R.dimen.inputValueContainerPadding)
        val Padding32Dp = PaddingValues(
            start = HorizontalPaddingM,
            top = 25.dp,
            end = HorizontalPaddingM,
            bottom = 14.dp,
        )
        Components.SelectableOptionRow(
            holder = owner.stateHolder,
            modifier = Modifier.padding(Padding32Dp),
            onActivate = HeaderToggleRef(0, owner),
            onDeactivate = HeaderToggleRef(1, owner),
            onItemClick = ItemClickRef(0, owner),
        )
    }

    @Composable
    fun BoxWithConstraintsScope.Content() {
        // The layout counts as wide when the box's maximum width, compared in dp, is at least
        // RecommendationConfig.CARD_WIDTH. It is recomputed only when maxWidth changes.
        val isWideLayout = remember(maxWidth) {
            maxWidth.value >= RecommendationConfig.CARD_WIDTH
        }
        val itemListState = owner.getContentListState()
        val HorizontalPaddingM = dimensionResource(R.dimen.inputValueContainerPadding)
        // Rebuilt when the wide-layout flag, the list state or the available width changes.
        val options = remember(isWideLayout, itemListState, maxWidth) {
            // ContentLambda receives this State wrapper rather than a bare TrialOptions. The small
            // model is always requested here.
            derivedStateOf {
                TrialOptions(
                    headerConfig = itemListState,
                    isWideLayout = isWideLayout,
                    maxWidth = maxWidth,
                    padding = HorizontalPaddingM,
                    isSmallModel = true,
                )
            }
        }
        ContentLambda(
            state = owner,
            config = options,
            padding = HorizontalPaddingM,
        )
    }
}
