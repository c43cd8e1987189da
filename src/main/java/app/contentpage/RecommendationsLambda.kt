/*
 * Composes the tail of the content page: the SimilarTitles recommendation row, then the
 * YouMightAlsoLike row, then the footer, always in that order. Variant 0 wraps the three in a
 * column whose node it sets up itself. Any other variant emits them straight into the caller's
 * composer. Both variants first check the changed flags and may skip through B() and U(). invoke
 * only casts its three arguments and calls content.
 */
package app.contentpage

import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import kotlin.jvm.internal.Lambda
import outlines.ComposerOutlines
import ui.ScreenComposables

class RecommendationsLambda(
    @JvmField val viewModel: ContentPageViewModel,
    @JvmField val variant: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    fun content(scope: androidx.compose.foundation.lazy.a_2, composer: N.l_2, changed: Int) {
        val viewModel = viewModel
        when (variant) {
            0 -> {
                // Take changed = 16: 16 and 0x51 = 16, so if B() returns true, U() runs and
                // nothing else is composed. Take changed = 0: it always composes.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as N.C_2
                    if (skipping.B()) {
                        skipping.U()
                        return
                    }
                }
                val impl = composer as N.C_2
                impl.Z(-483455358)
                val modifier = Z.m_2.c
                // The column policy is built from y.k_2.c and Z.a_2.V, the same pair
                // ContentCardLambda uses for its details column.
                val columnPolicy = y.z_2.a(y.k_2.c, Z.a_2.V, impl)
                impl.Z(-1323940314)
                val compositeKeyHash = impl.N_3
                val localMap = impl.o()
                val factory = t0.l_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.l(modifier)
                // If impl.a is not an N.e_2, invalidApplier runs and a NullPointerException ends
                // the call before any node work begins.
                if (impl.a !is N.e_2) {
                    ScreenComposables.invalidApplier()
                    throw NullPointerException()
                }
                impl.c0()
                if (impl.M) {
                    impl.n(factory)
                } else {
                    impl.n0()
                }
                ScreenComposables.updateNode(impl, columnPolicy, t0.l_2.f)
                ScreenComposables.updateNode(impl, localMap, t0.l_2.e)
                val setKeyHash = t0.l_2.i
                // The key hash is written when impl.M is set or when E() returns a value other
                // than the N_3 read above.
                if (impl.M || impl.E() != compositeKeyHash) {
                    ComposerOutlines.setCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
                }
                ComposerOutlines.invokeSkippableUpdate(0, skippableUpdate, N.S0_2(impl), impl, 2058660585)
                // The three children compose between the node setup above and the closing t calls
                // below. Moving them outside that span takes them out of the column.
                ScreenComposables.recommendations(viewModel, WelrezoScenario.SimilarTitles, impl)
                ScreenComposables.recommendations(viewModel, WelrezoScenario.YouMightAlsoLike, impl)
                ScreenComposables.contentFooter(viewModel, impl)
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as N.C_2
                    if (skipping.B()) {
                        skipping.U()
                        return
                    }
                }
                // These are the same three calls as in variant 0, but made on the raw composer
                // without any of the column setup.
                ScreenComposables.recommendations(viewModel, WelrezoScenario.SimilarTitles, composer)
                ScreenComposables.recommendations(viewModel, WelrezoScenario.YouMightAlsoLike, composer)
                ScreenComposables.contentFooter(viewModel, composer)
                return
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // If p1 is not a lazy a_2 scope, p2 is not an N.l_2 or p3 is not a Number, the
                // cast fails before content runs.
                content(p1 as androidx.compose.foundation.lazy.a_2, p2 as N.l_2, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                content(p1 as androidx.compose.foundation.lazy.a_2, p2 as N.l_2, (p3 as Number).toInt())
                return Unit
            }
        }
    }
}
