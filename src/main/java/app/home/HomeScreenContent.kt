package app.home

import androidx.compose.runtime.Composable
import app.ui.screens.AppBottomSheet
import app.ui.theme.AppTheme
import com.quadevo.voxa.core.home.HomeFragment

/**
 * Three separate sheets, each shown by its own flag; each index picks the matching dismiss handler
 * and content mode.
 */
@Composable
fun HomeScreenContent(fragment: HomeFragment) {
    AppBottomSheet(
        showSheet = fragment.baseViewModel.isLoading.value,
        onDismiss = HomeFlagResetLambda(fragment,0),
        content = { sheetState -> NotificationSheetContent(fragment,0)(sheetState) }
    )
    AppBottomSheet(
        showSheet = fragment.baseViewModel.hasUnseenCoupons.value,
        onDismiss = HomeFlagResetLambda(fragment,1),
        content = { sheetState -> NotificationSheetContent(fragment,1)(sheetState) }
    )
    AppBottomSheet(
        showSheet = fragment.baseViewModel.showCouponBadge.value,
        onDismiss = HomeFlagResetLambda(fragment,2),
        content = { sheetState -> NotificationSheetContent(fragment,2)(sheetState) }
    )
}

/**
 * Puts the sheets inside AppTheme, where the theme colors and shapes are applied.
 */
@Composable
fun HomeScreenContentHost(fragment: HomeFragment) {
    AppTheme { HomeScreenContent(fragment = fragment) }
}
