/*
 * Draws a badge for TagType.FREE_TAG: one text in the tag's text color, at size 10 and weight
 * E0.D_2.T, inside a node whose modifier carries the tag's background color. The tag is fixed and
 * nothing from the arguments picks it, so every call renders the same badge. The node emission
 * follows the same sequence as ContentLayout.
 */
package app.download.indicator

import J.e1_2
import N.S0_2

import com.quadevo.voxa.data.models.TagType

import kotlin.jvm.internal.Lambda

class TagBadge(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as N.l_2
        // Skips emission when the changed value masked by 0xb equals 2 and B() is true, as in
        // ComposableLambda.content.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as N.C_2).B()) {
            (composer as N.C_2).U()
        } else {
            val emptyModifier = Z.m_2.c
            val type = TagType.FREE_TAG
            val badgeModifier = androidx.compose.foundation.layout.a_2.v(
                androidx.compose.foundation.a_2.d(emptyModifier, Ad.B_2.j(type.backgroundColor, composer), ui.state.G_2.a),
                5f,
                0f,
                2
            )
            val composerImpl = composer as N.C_2
            composerImpl.Z(733328855)
            val measurePolicy = y.t_2.c(Z.a_2.C, false, composer)
            composerImpl.Z(-1323940314)
            val compositeKeyHash = composerImpl.N_3
            val localMap = composerImpl.o()
            val nodeFactory = t0.l_2.b
            val skippableUpdate = androidx.compose.ui.layout.a_2.l(badgeModifier)
            if (composerImpl.a !is N.e_2) {
                dc.i_2.x0()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.M) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.n0()
            }
            dc.i_2.G0(composer, measurePolicy, t0.l_2.f)
            dc.i_2.G0(composer, localMap, t0.l_2.e)
            val setCompositeKeyHash = t0.l_2.i
            if (composerImpl.M || composerImpl.E() != compositeKeyHash) {
                s.u_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate.invoke(S0_2(composer), composer, 0)
            composerImpl.Z(2058660585)
            val textModifier = androidx.compose.foundation.layout.b_2.a.a(emptyModifier, Z.a_2.O)
            // The text comes from reflect.J_2.W0 with a fixed integer id rather than from the tag.
            val text = reflect.J_2.W0(2132017540, composer)
            val fontSize = hb.d_2.X0(10)
            val fontWeight = E0.D_2.T
            e1_2.b(
                text, textModifier, Ad.B_2.j(type.textColor, composer), fontSize, null, fontWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
            )
            hb.a_2.w(composerImpl, false, true, false, false)
        }
        return Unit
    }

    companion object {
        /**
         * Arity 2 matches the two arguments invoke casts: a composer and a Number.
         */
        @JvmField
        val INSTANCE = TagBadge(2)
    }
}
