package app.subscription.activate

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * The paywall's footer as PaywallContent passes it to its BottomBar: ContextContent's sheet (the
 * notice and the purchase button) for the state, invoked as (Composer, Int).
 */
class PaywallFooterContent(
    private val state: RatingItem,
    private val onContinue: () -> Unit,
    private val stateBits: Int,
    private val context: Context,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    private val body: @Composable () -> Unit = { ContextContent(state, onContinue, context)() }

    override fun invoke(p1: Composer, p2: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
