package app.billing

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block app.ui.lambda.SwitchLambda (case 19) launches on the manager's scope with the fetched
 * offerings: ActivateSubscriptionHandler's run, whose callback gets the paywall's offering (null
 * when none fits). Written from that caller; the continuation it passes is null.
 */
class HandleOfferingsTask(
    private val manager: SubscriptionManager,
    private val offerings: Offerings,
    private val trigger: ActivateSubscriptionFragmentTrigger,
    private val callback: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivateSubscriptionHandler(manager, offerings, trigger) { callback(it) }.execute()
    }
}
