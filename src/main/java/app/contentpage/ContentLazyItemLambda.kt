/*
 * Supplies one lazy-list item that hosts the content card in a constraint layout. It keeps three
 * objects across compositions: a Q0.x_2 measurer, a Q0.p_2 layout scope and a state built from
 * l_2.s(false, r1_2.a). Each one is created only when the composer returns N.k_2.C. z0.B_2.S
 * combines the three into a measure policy and a Function0. The layout scope and that Function0
 * then go into ContentCardLambda, which composes the children under the policy.
 */
package app.contentpage

import com.quadevo.voxa.data.models.ContentItem
import app.content.ui.SemanticsLambda
import helpers.ComposerGroups
import kotlin.jvm.internal.Lambda
import N.n0_2
import N.r1_2
import app.compose2.I_2
import ui.ScreenComposables

class ContentLazyItemLambda(
    @JvmField val contentItem: ContentItem,
    @JvmField val viewModel: ContentPageViewModel,
    @JvmField val margin: Float,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as N.l_2
        val changed = (p3 as Number).toInt()
        // Take changed = 16: it masks with 0x51 to 16, so B() is consulted and U() may skip the
        // item. Take changed = 17: it masks to 17, so the item always composes.
        if ((changed and 0x51) == 16 && (composer as N.C_2).B()) {
            (composer as N.C_2).U()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.x(
                androidx.compose.foundation.layout.d_2.c(Z.m_2.c), 0f, 0f, 0f, 24f, 7,
            )
            val impl = composer as N.C_2
            // The helper takes two keys, -270267587 and -3687241, and returns the stored value.
            // The two later lookups reuse key -3687241 through Z directly.
            var measurer = ComposerGroups.startGroupsAndGetRemembered(impl, -270267587, -3687241)
            val empty = N.k_2.C
            if (measurer === empty) {
                measurer = Q0.x_2()
                impl.l0(measurer)
            }
            impl.t(false)
            val layoutMeasurer = measurer as Q0.x_2
            impl.Z(-3687241)
            var scope = impl.E()
            if (scope === empty) {
                scope = Q0.p_2()
                impl.l0(scope)
            }
            impl.t(false)
            val layoutScope = scope as Q0.p_2
            impl.Z(-3687241)
            var remeasureState = impl.E()
            if (remeasureState === empty) {
                remeasureState = kotlin.jvm.internal.l_2.s(false, r1_2.a)
                impl.l0(remeasureState)
            }
            impl.t(false)
            // layoutScope is the same instance that ContentCardLambda later reads its references
            // from through c(). Both sides must therefore share this stored object.
            val policyAndCallback = z0.B_2.S(layoutScope, remeasureState as n0_2, layoutMeasurer, impl)
            val measurePolicy = policyAndCallback.first as I_2
            val onHelpersChanged = policyAndCallback.second as Function0<*>
            val semanticsModifier = x0.k_2.a(modifier, false, SemanticsLambda(layoutMeasurer, 2))
            androidx.compose.ui.layout.a_2.a(
                semanticsModifier,
                ScreenComposables.composableLambda(
                    impl, -819894182,
                    ContentCardLambda(layoutScope, onHelpersChanged, contentItem, viewModel, margin),
                ),
                measurePolicy, impl, 48, 0,
            )
            impl.t(false)
        }
        return Unit
    }
}
