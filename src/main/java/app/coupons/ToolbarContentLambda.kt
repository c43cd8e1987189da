/*
 * Renders part of the coupons screen picked by contentId: id 0 draws the coupon tabs, and any
 * other id draws the body inside a Box. The body shows the no-internet view while noInternetState
 * is true; otherwise it shows the empty or loaded UI for screenState. Every callback is a
 * ScreenActionRef, NoInternetActionRef or LoadMoreAction bound to the same view model, so taps go
 * back into DiscountCouponsViewModel.
 */
package app.coupons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.banner.MessageBanner
import ui.compose.ComposeComponents
import app.ui.lists.ListContentLambda
import app.ui.nointernet.NoInternetState
import app.ui.pagination.LoadMoreEffect
import app.util.noInternetModel

class ToolbarContentLambda(
    private val viewModel: DiscountCouponsViewModel,
    private val contentId: Int
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (contentId) {
            0 -> {
                ComposeComponents.CouponTabs(
                    viewModel.tabRowState.value,
                    Modifier.fillMaxWidth(),
                    ScreenActionRef(2, viewModel)
                )
            }
            else -> {
                // Ids other than 0 need a BoxScope, because the banner and the empty state use its
                // align modifier; any other scope fails the cast.
                val boxScope = scope as BoxScope
                // Before the LiveData emits, observeAsState gives null, which counts as online.
                if (viewModel.noInternetState.observeAsState().value == true) {
                    val context = LocalContext.current
                    NoInternetState(
                        noInternetModel(context),
                        onViewDownloadedContent = NoInternetActionRef(0, viewModel),
                        onRetry = NoInternetActionRef(1, viewModel)
                    )
                } else {
                    val listState = rememberLazyListState()
                    // This padding uses the same dimension resource at start and end, 20 dp on top
                    // and nothing at the bottom. It goes to the banner and to the list content.
                    val itemPadding = Modifier.padding(
                        start = dimensionResource(2131165918),
                        top = 20.dp,
                        end = dimensionResource(2131165918)
                    )
                    val value = viewModel.screenState.value
                    // A screen state that is neither empty nor loaded leaves the body blank.
                    if (value is EmptyCouponsState) {
                        val bannerMessage = viewModel.bannerMessage
                        // The banner is drawn only while a message is set, pinned to the top
                        // centre above the centred empty state.
                        if (bannerMessage.value != null) {
                            val value1 = bannerMessage.value
                            MessageBanner(
                                value1,
                                with(boxScope) { Modifier.align(Alignment.TopCenter) }.then(itemPadding)
                            )
                        }
                        ComposeComponents.CouponsEmptyState(
                            value.model,
                            with(boxScope) {
                                Modifier
                                    .padding(horizontal = dimensionResource(2131165918))
                                    .align(Alignment.Center)
                            },
                            ScreenActionRef(3, viewModel)
                        )
                    } else if (value is LoadedCouponsState) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            content = ListContentLambda(18, viewModel, value, itemPadding)
                        )
                        // The effect gets the list state and the current coupon count, and its
                        // load callback is LoadMoreAction on the same view model.
                        LoadMoreEffect(listState, value.coupons.size, onLoadMore = LoadMoreAction(viewModel, 0))
                    }
                }
            }
        }
    }
}
