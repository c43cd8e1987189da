/*
 * Holds two stateless helpers that are shared through the companion object. Variant 0 is a
 * constraint block that ties scope.e to parent.c and scope.d to parent.b with no margin.
 * ContentCardLambda uses it to anchor the spacer. Variant 1 is a view factory that builds a
 * styled, expandable DescriptionTextView from a Context.
 */
package app.contentpage

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda
import text.DescriptionTextView

class ContentTitleLambda(@JvmField val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as Q0.g_2
                val parent = scope.c
                val parentStart = parent.c
                E3.g_2.s0(scope.e, parentStart, 0f, 6)
                val parentTop = parent.b
                E3.g_2.t0(scope.d, parentTop, 0f, 6)
                return Unit
            }
            else -> {
                val context = p1 as Context
                val view = DescriptionTextView(context, null, 0)
                view.accentColor = view.resources.getColor(2131099648)
                view.fadeColor = view.resources.getColor(2131099684)
                view.sizeSmall = 10f
                view.sizeMedium = 20f
                view.sizeLarge = 24f
                view.expandable = true
                // The values -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT,
                // so the view takes the full width and its height wraps the text.
                view.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
                view.setTextColor(b1.d_2.a(context, 2131099815))
                view.setEllipsize(TextUtils.TruncateAt.END)
                view.setTextSize(13f)
                // setLineHeight exists only from API 28, so older devices keep the default line
                // height. Unit 2 in applyDimension is COMPLEX_UNIT_SP, so 20f scales with the
                // user's font size.
                if (Build.VERSION.SDK_INT >= 28) {
                    view.setLineHeight(
                        E3.g_2.Q0(TypedValue.applyDimension(2, 20f, view.context.resources.displayMetrics))
                    )
                }
                view.setTypeface(d1.p_2.a(2131296257, view.context))
                return view
            }
        }
    }

    /**
     * variant is the only field, so neither shared instance keeps per-call state. Every caller of
     * ANCHOR_TOP_START or DESCRIPTION_VIEW_FACTORY gets identical behaviour.
     */
    companion object {
        @JvmField
        val ANCHOR_TOP_START = ContentTitleLambda(0)

        @JvmField
        val DESCRIPTION_VIEW_FACTORY = ContentTitleLambda(1)
    }
}
