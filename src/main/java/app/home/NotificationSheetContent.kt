/*
 * Draws the body of one home bottom sheet and wires its buttons to NotificationClickHandler modes.
 * Sheet mode 0 uses handlers 0 and 1, and sheet mode 1 uses handlers 2 and 3. Any other mode shows
 * the coupons sheet.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.layout.SheetState
import app.ui.components.CouponsBottomSheet
import app.ui.components.NotificationRationaleBottomSheet
import app.ui.organisms.NotificationRationaleWithContentBottomSheet
import app.ui.theme.SheetBackgroundColor
import app.ui.theme.SheetShape
import com.quadevo.voxa.core.home.HomeFragment

// Content of the home bottom sheets; mode selects which sheet is drawn.
class NotificationSheetContent(private val fragment: HomeFragment, private val mode: Int) {
    @Composable
    operator fun invoke(sheetState: SheetState) {
        when (mode) {
            0 -> NotificationRationaleBottomSheet(
                false,
                Modifier.clip(SheetShape).background(SheetBackgroundColor),
                NotificationClickHandler(fragment.getViewModel(), 0),
                NotificationClickHandler(fragment.getViewModel(), 1)
            )
            // Draws nothing while notificationRationaleModel is null, so the sheet stays empty
            // even when its flag is set.
            1 -> fragment.getViewModel().notificationRationaleModel.value?.let {
                NotificationRationaleWithContentBottomSheet(
                    it,
                    NotificationClickHandler(fragment.getViewModel(), 2),
                    NotificationClickHandler(fragment.getViewModel(), 3)
                )
            }
            else -> CouponsBottomSheet(fragment.getViewModel()) { SheetStateSuspendLambda(sheetState)() }
        }
    }
}
