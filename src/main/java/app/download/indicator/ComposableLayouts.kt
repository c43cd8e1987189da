/*
 * Shared styling values plus two composable functions built the same way. Each computes a dirty
 * bitmask from changed and defaults, skips emission when the masked bits match, and otherwise
 * emits its content. At the end, each stores a lambda holding its arguments in scope.d so the
 * function can be called again with them. ContentLayout builds a sized, drawn and colored
 * modifier, emits one layout node and hands its child content and enabled to reflect.J_2.d.
 * ContentOverlay keeps a path and an alpha value cached across compositions and draws them with
 * the given color.
 */
package app.download.indicator

import N.S0_2
import N.o1_2

/**
 * Passed to draw.a_2.b in ContentLayout's modifier chain.
 */
@JvmField
val ContentIconColor: F.e_2 = F.f_2.a
/**
 * Passed together with the cached alpha value to t.i_2.a in ContentOverlay.
 */
@JvmField
val ContentShape: t.s0_2 = U6.a_2.h0(300, 0, animation.B_2.c, 2)
const val ContentTinyPadding     = 5f
const val ContentMediumPadding   = 2.5f
const val ContentSmallPadding    = 7.5f
const val ContentLargePadding    = 10f

/**
 * Size given to layout d_2.i on the caller's modifier in ContentLayout.
 */
const val ContentSpacing         = 40f

/**
 * Each parameter owns a 3-bit slot in dirty: enabled 0xe, state 0x70, modifier 0x380, background
 * 0x1c00, contentColor 0xe000, expanded 0x70000. Defaults bits 1, 2, 4, 8, 0x10 and 0x20 mark the
 * same parameters as omitted. A slot already set in changed is kept. Otherwise it gets the higher
 * value when the composer check returns true (4 for enabled) and the lower one when it does not
 * (2).
 */
fun ContentLayout(
    enabled: Boolean,
    state: L.k_2,
    modifier: Z.p_2?,
    background: Long,
    contentColor: Long,
    expanded: Boolean,
    composer: N.l_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as N.C_2
    composerImpl.a0(978810492)
    // Collects which parameters changed since the last composition.
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(enabled)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    var backgroundColor = background
    var foregroundColor = contentColor
    var scale = expanded
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(backgroundColor)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.e(foregroundColor)) 16384 else 8192)
    }
    val expandedDefault = defaults and 0x20
    if (expandedDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(scale)) 131072 else 65536)
    }
    // 74898 is 0x12492. With every other slot matching, an enabled slot of 2 or 6 passes this mask
    // while 4 does not, so a defaulted parameter does not by itself force emission.
    if ((0x5b6db and dirty) == 74898 && composerImpl.B()) {
        composerImpl.U()
    } else {
        composerImpl.W()
        val emptyModifier = Z.m_2.c
        // When bit 0 of changed is set and A() is false, the passed values stay and only the slot
        // bits of defaulted colors are cleared. Otherwise, omitted parameters are filled in below.
        if ((changed and 1) != 0 && !composerImpl.A()) {
            composerImpl.U()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            dirty = if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty
        } else {
            if (modifierDefault != 0) {
                currentModifier = emptyModifier
            }
            if ((defaults and 8) != 0) {
                // The default content color is derived from backgroundColor, so this block must
                // run before the one that resolves foregroundColor.
                backgroundColor = (composerImpl.l(J.v_2.a) as J.t_2).e()
                dirty = dirty and 0x1c00.inv()
            }
            if ((defaults and 0x10) != 0) {
                foregroundColor = J.v_2.b(backgroundColor, composerImpl)
                dirty = dirty and 0xe000.inv()
            }
            if (expandedDefault != 0) {
                scale = false
            }
        }
        composerImpl.u()
        // The chain, innermost first: the ContentSpacing size on the caller's modifier, then
        // r0_2.a with a modifier built from L.b_2(state, scale), then draw.a_2.b with
        // ContentIconColor, then foundation a_2.d with the resolved background.
        val indicatorModifier = androidx.compose.foundation.a_2.d(
            androidx.compose.ui.draw.a_2.b(
                androidx.compose.ui.platform.r0_2.a(
                    androidx.compose.foundation.layout.d_2.i(currentModifier, ContentSpacing),
                    androidx.compose.ui.platform.r_2.c0,
                    androidx.compose.ui.graphics.a_2.k(androidx.compose.ui.draw.a_2.f(emptyModifier, L.c_2.C), L.b_2(state, scale))
                ),
                ContentIconColor
            ),
            backgroundColor,
            ui.state.G_2.a
        )
        composerImpl.Z(733328855)
        val measurePolicy = y.t_2.c(Z.a_2.C, false, composerImpl)
        composerImpl.Z(-1323940314)
        val compositeKeyHash = composerImpl.N_3
        val localMap = composerImpl.o()
        val nodeFactory = t0.l_2.b
        val skippableUpdate = androidx.compose.ui.layout.a_2.l(indicatorModifier)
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
        dc.i_2.G0(composerImpl, measurePolicy, t0.l_2.f)
        dc.i_2.G0(composerImpl, localMap, t0.l_2.e)
        val setCompositeKeyHash = t0.l_2.i
        // The composite key hash is written only when M is true or the value returned by E()
        // differs from it.
        if (composerImpl.M || composerImpl.E() != compositeKeyHash) {
            s.u_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        s.u_2.o(0, skippableUpdate, S0_2(composerImpl), composerImpl, 2058660585)
        // The child receives enabled and dirty's enabled slot. IndicatorContentLambda receives the
        // resolved foreground color, the whole dirty value and state.
        reflect.J_2.d(
            enabled,
            null,
            U6.a_2.h0(100, 0, null, 6),
            null,
            dc.i_2.d0(composerImpl, -1223147391, IndicatorContentLambda(foregroundColor, dirty, state)),
            composerImpl,
            (dirty and 0xe) or 0x6180,
            10
        )
        hb.a_2.w(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        // The stored lambda gets the resolved modifier, colors and scale, but the original changed
        // and defaults.
        scope.d = ContentLayoutRestartLambda(enabled, state, currentModifier, backgroundColor, foregroundColor, scale, changed, defaults)
    }
}

/**
 * Three slots are used (state 0xe, color 0x70, modifier 0x380) and there is no defaults mask. The
 * modifier slot is folded in only inside the skip test, where 146 is 0x92, giving each slot its
 * lower value under mask 0x2db.
 */
fun ContentOverlay(
    state: L.k_2?,
    color: Long,
    modifier: Z.p_2?,
    composer: N.l_2,
    changed: Int,
) {
    val composerImpl = composer as N.C_2
    composerImpl.a0(923902272)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.f(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
    }
    if (((if ((changed and 0x380) == 0) dirty or (if (composerImpl.f(modifier)) 256 else 128) else dirty) and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.U()
    } else {
        composerImpl.Z(-492369756)
        var cachedPath = composerImpl.E()
        val empty = N.k_2.C
        // The path is created only when E() returns N.k_2.C, so one path object, with e(1) applied
        // once, is reused on later compositions.
        if (cachedPath == empty) {
            val newPath = androidx.compose.ui.graphics.a_2.f()
            cachedPath = newPath
            newPath.e(1)
            composerImpl.l0(cachedPath)
        }
        composerImpl.t(false)
        val path = cachedPath as ui.state.D_2
        composerImpl.Z(1157296644)
        val stateChanged = composerImpl.f(state)
        var cachedAlpha = composerImpl.E()
        // The alpha holder is rebuilt from L.h_2(state, 1) whenever f(state) is true or nothing is
        // cached yet. Otherwise the earlier holder is reused.
        if (stateChanged || cachedAlpha == empty) {
            cachedAlpha = kotlin.jvm.internal.l_2.n(L.h_2(state, 1))
            composerImpl.l0(cachedAlpha)
        }
        composerImpl.t(false)
        // The holder's value is read as a float for t.i_2.a. The resulting alphaState, color, path
        // and state all go to the draw lambda u.t_2.
        val alphaState = t.i_2.a(((cachedAlpha as o1_2).value as Number).toFloat(), ContentShape, composerImpl, 48, 28)
        androidx.compose.foundation.a_2.a(
            x0.k_2.a(modifier, false, SemanticsLambdas.indicator),
            u.t_2(state, alphaState, color, path),
            composerImpl,
            0
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        // The stored lambda keeps the caller's modifier as given, since this function resolves no
        // defaults.
        scope.d = G.a_2(state, color, modifier, changed)
    }
}
