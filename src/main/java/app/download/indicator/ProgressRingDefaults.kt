/*
 * ProgressRing computes dirty bits for strokeWidth and modifier and keeps a stroke object built
 * once from ringStrokeWidth and the density value. It then draws with t.n0_2 on a modifier sized
 * 200f. The cached stroke reaches the draw lambda through a Ref.ObjectRef. A kind 0
 * SpacedComposableLambda stored in scope.d calls ProgressRing again with the same arguments.
 */
package app.download.indicator

import kotlin.jvm.internal.Ref

const val ringStrokeWidth = 3f

fun ProgressRing(
    strokeWidth: Float,
    modifier: Z.p_2?,
    composer: N.l_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as N.C_2
    composerImpl.a0(-1350809845)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.c(strokeWidth)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    // 18 is 0x12, one lower value per slot under mask 0x5b. A defaulted strokeWidth slot (6) also
    // matches.
    if ((dirty and 0x5b) == 18 && composerImpl.B()) {
        composerImpl.U()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Z.m_2.c
        }
        val sweepRef = Ref.ObjectRef<Any?>()
        composerImpl.Z(1248160012)
        val density = composerImpl.l(androidx.compose.ui.platform.h0_2.e) as M0.b_2
        composerImpl.Z(-492369756)
        var cachedStroke = composerImpl.E()
        if (cachedStroke == N.k_2.C) {
            // Built only while E() returns N.k_2.C, so the stroke keeps the value from the first
            // density read.
            cachedStroke = g0.l_2(density.T(ringStrokeWidth), 0f, 1, 0, 26)
            composerImpl.l0(cachedStroke)
        }
        // The two t(false) calls close the two Z calls above, the inner one first.
        composerImpl.t(false)
        sweepRef.element = cachedStroke
        composerImpl.t(false)
        androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.d_2.l(currentModifier, 200f),
            t.n0_2(sweepRef, strokeWidth, 1),
            composerImpl,
            0
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = SpacedComposableLambda(strokeWidth, currentModifier, changed, defaults, 0)
    }
}
