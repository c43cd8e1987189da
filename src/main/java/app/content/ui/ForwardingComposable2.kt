/*
 * Composable content that draws ContentItemActions with the stored modifier, model, both boolean
 * states and both event callbacks. invoke simply calls render, and every variant value reaches the
 * same branch.
 */
package app.content.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.download.indicator.CardEvent
import app.download.indicator.IconWithTextButtonModel

private class ForwardingComposable2(
    private val variant: Int,
    private val model: IconWithTextButtonModel,
    private val onLeadingAction: (CardEvent) -> Unit,
    private val onTrailingAction: (CardEvent) -> Unit,
    private val leadingState: MutableState<Boolean>,
    private val trailingState: MutableState<Boolean>,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    private fun render() {
        when (variant) {

                else -> {
                        // The leading state and callback are passed before the trailing ones, so
                        // swapping the constructor arguments swaps the two actions.
                        ContentItemActions(
        modifier,
        model,
        leadingState,
        trailingState,
        onLeadingAction,
        onTrailingAction,
    )
                }
            }
    }

    @Composable
    override fun invoke() = render()
}
