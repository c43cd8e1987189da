/*
 * Re-renders the subscription dialog content into the given Composer, using the stored flags with
 * the lowest bit set; the incoming changed value is not used.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import functions.Function2Action
import kotlin.jvm.internal.Lambda

class RecomposeAction(
    val content: SubscriptionDialogFragment,
    val changedFlags: Int,
    val variant: Int
) : Lambda<Unit>(2), Function2Action<Composer, Int, Unit> {

    override fun invoke(o: Composer, changed: Int) {
        content.renderContent(o, updateChangedFlags(changedFlags or 1))
    }
}
