/*
 * Lays out the content page body in one of two variants. Variant 1 is the outer content and reads
 * viewModel.errorVisible. When errorVisible is true, it shows ScreenComposables.errorState with
 * two ErrorViewCallbackLambda handlers. Otherwise it passes a new variant-0 ContentLayoutLambda
 * into a_2.a. Variant 0 reads the available width from the y.w_2 scope and stores a wide-or-narrow
 * decision for each width. It then builds a list with its own scroll-progress observer and its own
 * item content.
 */
package app.contentpage

import android.content.Context
import androidx.compose.ui.platform.P_2
import callbacks.ContentCallbacksLambda
import com.quadevo.voxa.data.models.ContentItem
import content.WideContentListLambda
import dimens.Breakpoints
import helpers.ContextHelpers
import kotlin.jvm.internal.Lambda
import lists.ListStates
import reflect.J_2
import scroll.ScrollEffects
import ui.ScreenComposables

class ContentLayoutLambda(
    @JvmField val viewModel: ContentPageViewModel,
    @JvmField val onAction: Function1<*, *>,
    @JvmField val contentItem: ContentItem,
    @JvmField val topMargin: Float,
    @JvmField val variant: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Z.m_2.c
        when (variant) {
            0 -> {
                val scope = p1 as y.w_2
                val composer = p2 as N.l_2
                val changed = (p3 as Number).toInt()
                // f(scope) decides only when the bits masked by 0xe are all zero: true adds 4 and
                // false adds 2. For example, changed = 0 with f true gives dirty = 4, and 4 and
                // 0x5b = 0 is not 18, so the body composes.
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as N.C_2).f(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18) {
                    val skipping = composer as N.C_2
                    if (skipping.B()) {
                        skipping.U()
                        return Unit
                    }
                }
                val maxWidth = scope.b()
                val maxWidthKey = M0.d_2(maxWidth)
                val impl = composer as N.C_2
                impl.Z(1157296644)
                val widthChanged = impl.f(maxWidthKey)
                // Remembered per max width: whether the wide layout is used
                var isWide = impl.E()
                // The decision is recomputed when impl.f flags the boxed width or nothing is
                // stored yet. Otherwise the stored Boolean is reused and the comparison is not
                // repeated.
                if (widthChanged || isWide === N.k_2.C) {
                    // A width equal to Breakpoints.wideLayoutMinWidth counts as wide, because
                    // compareTo returns 0 and 0 >= 0 holds.
                    isWide = scope.b().compareTo(Breakpoints.wideLayoutMinWidth) >= 0
                    impl.l0(isWide)
                }
                impl.t(false)
                val wideLayout = isWide as Boolean
                val horizontalAlignment = Z.a_2.W
                if (wideLayout) {
                    // Each branch has its own pair of Z keys, matched by two t(false) calls at its
                    // end. Keep them paired when editing either branch.
                    impl.Z(-1867495372)
                    impl.Z(1796969639)
                    val listState = ListStates.rememberListState(impl)
                    // The wide layout uses a progress threshold of 0.2f with
                    // ViewModelCallbackLambda(4). WideContentListLambda also receives topMargin.
                    ScrollEffects.observeScrollProgress(listState, 0.2f, ViewModelCallbackLambda(4, viewModel), impl, 48, 0)
                    Ad.B_2.a(
                        androidx.compose.foundation.layout.d_2.c(modifier), listState,
                        androidx.compose.foundation.layout.a_2.c(0f, 24f, 7), false, null, horizontalAlignment, null, false,
                        WideContentListLambda(onAction, contentItem, viewModel, topMargin), impl, 196998, 216,
                    )
                    impl.t(false)
                    impl.t(false)
                } else {
                    impl.Z(-1867495307)
                    impl.Z(-1393053063)
                    val listState = ListStates.rememberListState(impl)
                    // The narrow layout uses a threshold of 0.4f with ViewModelCallbackLambda(11).
                    // ContentCallbacksLambda variant 17 gets no topMargin.
                    ScrollEffects.observeScrollProgress(listState, 0.4f, ViewModelCallbackLambda(11, viewModel), impl, 48, 0)
                    Ad.B_2.a(
                        androidx.compose.foundation.layout.d_2.c(modifier), listState,
                        androidx.compose.foundation.layout.a_2.c(0f, 24f, 7), false, null, horizontalAlignment, null, false,
                        ContentCallbacksLambda(17, onAction, contentItem, viewModel), impl, 196998, 216,
                    )
                    impl.t(false)
                    impl.t(false)
                }
                return Unit
            }
            else -> {
                p1 as y.u_2
                val composer = p2 as N.l_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val skipping = composer as N.C_2
                    if (skipping.B()) {
                        skipping.U()
                        return Unit
                    }
                }
                // Comparing with == true also counts a null value as false. The page body
                // therefore shows unless errorVisible is exactly true.
                if (J_2.J0(viewModel.errorVisible, composer).value == true) {
                    val impl = composer as N.C_2
                    impl.Z(-621776877)
                    ScreenComposables.errorState(
                        ContextHelpers.findActivity(impl.l(P_2.b) as Context),
                        androidx.compose.foundation.layout.a_2.x(modifier, 0f, 48f, 0f, 0f, 13), false,
                        ErrorViewCallbackLambda(0, viewModel), ErrorViewCallbackLambda(1, viewModel), impl, 48, 4,
                    )
                    impl.t(false)
                } else {
                    val impl = composer as N.C_2
                    impl.Z(-621776522)
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier)
                    androidx.compose.foundation.layout.a_2.a(
                        fillModifier, null, false,
                        ScreenComposables.composableLambda(impl, -502958546, ContentLayoutLambda(viewModel, onAction, contentItem, topMargin, 0)),
                        impl, 3078, 6,
                    )
                    impl.t(false)
                }
                return Unit
            }
        }
    }
}
