/*
 * Renders list rows and a secondary slot from untyped constructor data whose meaning depends on
 * the call. renderItem uses kind to draw either a discount coupon row wired to the coupons view
 * model or an onboarding icon-text row whose selection comes from the goal-step view model. invoke
 * instead treats the two data slots as functions of the list state.
 */
package app.coupons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.compose.ContainerResource
import app.compose.ContainerResponse
import app.content.ui.DiscountCouponModel
import app.onboarding.GoalStepViewModel
import app.onboarding.IconTextModel
import app.onboarding.OnboardingClickReference
import app.ui.content.OutlinedButtonScope
import graphics.KeyStatusListener
import reflect.TextBinder
import app.work.CouponItem
import app.work.IconBinder
import app.work.IconTextItem

class CouponListItemContent(
    private val dataA: Any?,
    private val kind: Int,
    private val dataB: Any?,
) {

    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // These casts are unchecked, so dataA must be the list and dataB the view model
                // for the chosen kind, and index must be in range, or composition throws.
                val item = (dataA as List<DiscountCouponModel>)[index]
                val viewModel = dataB as DiscountCouponsViewModel
                CouponItem(
                    item = item,
                    textAlign = null,
                    onClick = CouponItemAction(4, viewModel),
                    onShowClick = CouponItemAction(5, viewModel),
                )
            }
            else -> {
                val model = (dataA as List<IconTextModel>)[index]
                val viewModel = dataB as GoalStepViewModel
                // A row shows as selected when its model equals the view model's current option.
                val isSelected = viewModel.selectedOption.value == model
                val onClick = OnboardingClickReference(1, viewModel)
                IconTextItem(
                    item = model,
                    isSelected = isSelected,
                    contentDescription = null,
                    onClick = onClick,
                )
            }
        }
    }

    @Composable
    operator fun invoke(padding: OutlinedButtonScope, listState: Any?) {
        // A non-null dataA takes priority, and the method returns after it even when the function
        // yields null; dataB is used only when dataA is null.
        val indexToPosition = dataA as ((Any?) -> Any?)?
        if (indexToPosition != null) {
            val position = indexToPosition.invoke(listState) as KeyStatusListener?
            if (position != null) {
                IconBinder.show(position, null, 0L)
            }
            return
        }
        // A null dataB, or a null result from it, renders nothing; otherwise the Int is bound to
        // text in the current container's text style.
        val contentColor = (dataB as ((Any?) -> Any?)?)?.invoke(listState) as Int? ?: return
        Text(
            text = TextBinder.bindText(contentColor),
            style = (ContainerResponse.localContainer.current as ContainerResource).textStyle,
        )
    }
}
