package app.content.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.billing.SubscriptionManager
import app.ui.theme.SheetBackgroundColor
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.launch

/**
 * The sheet's height is capped at 200dp.
 */
internal fun ActionComposableLambda(
    vertexShader: Modifier,
    lookupObj: Shape,
    takeInstance: ActionSheetModel,
    operation: (Int) -> Unit,
    parse: (Int) -> Unit,
    runCatching: (Int) -> Unit,
): @Composable () -> Unit = {
    Surface(
        modifier = vertexShader.heightIn(max = 200.dp),
        shape = lookupObj,
        color = SheetBackgroundColor,
    ) {
        ActionSheetContent(takeInstance, operation, parse, runCatching)
    }
}

/**
 * Ignores the transaction. The purchase state is set to true before syncSubscription is launched,
 * and the sync then runs asynchronously in subscriptionManager's coroutine scope.
 */
internal fun PurchaseSuccessLambda(
    onPurchaseStateChange: (Boolean) -> Unit,
    subscriptionManager: SubscriptionManager,
    index: Int?,
    identifier: String,
    onSuccess: () -> Unit,
    onFinished: () -> Unit,
): (StoreTransaction?, CustomerInfo) -> Unit = { _, customerInfo ->
    onPurchaseStateChange(true)
    subscriptionManager.launch {
        subscriptionManager.syncSubscription(index, identifier, onPurchaseStateChange, onSuccess, onFinished)
    }
}
