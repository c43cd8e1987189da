/*
 * Renders one content-type card. ContentTypeItem computes dirty bits for model, modifier and
 * onClick, keeps an 8f shape from F.f_2.a cached across compositions, and calls W7.b_2.m with 16f,
 * the modifier and that shape. The card's content is a kind 0 ComposableLambda, which lays out the
 * model and onClick inside it. A B.o_2 lambda stored in scope.d holds the same arguments for a
 * later call.
 */
package app.download.indicator

import android.os.Parcelable

import com.quadevo.voxa.data.models.ContentType

private val contentTypeCreator: Parcelable.Creator<ContentType> = ContentType.CREATOR
private val nullState = kotlin.jvm.internal.l_2.t(null)
private val trueState = kotlin.jvm.internal.l_2.t(true)
private val falseState = kotlin.jvm.internal.l_2.t(false)

fun ContentTypeItem(
    model: ContentTypeItemModel,
    modifier: Z.p_2?,
    onClick: Function1<*, *>,
    composer: N.l_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as N.C_2
    composerImpl.a0(-2184247)
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.f(model)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
    }
    // With every other slot matching, a defaulted model slot (6) or modifier slot (0x30) also
    // satisfies the 0x2db mask, so omitted arguments alone do not prevent skipping.
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.U()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Z.m_2.c
        }
        composerImpl.Z(-492369756)
        var cachedShape = composerImpl.E()
        // The shape is built only when E() returns N.k_2.C and is then reused.
        if (cachedShape == N.k_2.C) {
            cachedShape = F.f_2.a(8f)
            composerImpl.l0(cachedShape)
        }
        composerImpl.t(false)
        val shape = cachedShape as F.e_2
        // ComposableLambda receives modifier, shape, model and onClick in its primary order first,
        // second, fourth, third, matching the kind 0 casts in content.
        W7.b_2.m(
            16f,
            currentModifier,
            shape,
            dc.i_2.d0(composerImpl, -6191097, ComposableLambda(currentModifier, shape, model, onClick, 0)),
            composerImpl,
            (dirty and 0x70) or 0xd86,
            0
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = B.o_2(model, currentModifier, onClick, changed, defaults, 8)
    }
}
