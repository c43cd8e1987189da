/*
 * Shows three home bottom sheets, each gated by its own view-model flag: isLoading for mode 0,
 * hasUnseenCoupons for 1 and showCouponBadge for 2. Each sheet passes the same mode number to its
 * dismiss handler and to its content, so the two must stay matched.
 */
package app.home

import androidx.compose.runtime.Composable
import app.ui.screens.AppBottomSheet
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.home.HomeFragment

@Composable
fun HomeScreenContent(fragment: HomeFragment) {
    AppBottomSheet(
        showSheet = fragment.getViewModel().isLoading.value,
        onDismiss = HomeFlagResetLambda(fragment,0),
        content = { sheetState -> NotificationSheetContent(fragment,0)(sheetState) }
    )
    AppBottomSheet(
        showSheet = fragment.getViewModel().hasUnseenCoupons.value,
        onDismiss = HomeFlagResetLambda(fragment,1),
        content = { sheetState -> NotificationSheetContent(fragment,1)(sheetState) }
    )
    // Dismissing this sheet clears its flag through a coroutine that also marks coupons as seen.
    AppBottomSheet(
        showSheet = fragment.getViewModel().showCouponBadge.value,
        onDismiss = HomeFlagResetLambda(fragment,2),
        content = { sheetState -> NotificationSheetContent(fragment,2)(sheetState) }
    )
}

/**
 * Puts the sheets inside the app's theme (ThemedCard), where the theme colors and shapes are applied.
 */
@Composable
fun HomeScreenContentHost(fragment: HomeFragment) {
    ThemedCard { HomeScreenContent(fragment = fragment) }
}
