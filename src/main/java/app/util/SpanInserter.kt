package app.util

import Ad.d0_2
import Ad.l0_2
import Ad.l_2
import Fd.s_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ImageSpan
import android.widget.TextView
import coroutines.context.j_2

/**
 * Mode 0 shows an image before text in a TextView. Other modes check a context element against the
 * target's context.
 */
class SpanInserter(
    val mode: Int,
    val target: Any
) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, value1: Any?): Any? {
        when (mode) {
            0 -> {
                val drawable = value as Drawable
                val text = value1 as String
                val view = target as TextView
                val spannable = SpannableStringBuilder()

                // Placeholder characters; the image span covers the first one
                spannable.append(" ")
                spannable.append(" ")

                spannable.append(text)

                val context = view.context
                val widthPx = drawable.intrinsicWidth
                val heightPx = drawable.intrinsicHeight
                // A bitmap drawable already at its intrinsic size is reused as is, otherwise it is
                // scaled. Other drawables are drawn into a new ARGB bitmap.
                val bitmap = if (drawable is BitmapDrawable) {
                    if (drawable.bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    }
                    val originalWidth = drawable.bitmap.width
                    val originalHeight = drawable.bitmap.height
                    if (widthPx == originalWidth && heightPx == originalHeight) {
                        drawable.bitmap
                    } else {
                        Bitmap.createScaledBitmap(drawable.bitmap, widthPx, heightPx, true)
                    }
                } else {
                    val oldBounds = drawable.bounds
                    val oldLeft = oldBounds.left
                    val oldTop = oldBounds.top
                    val oldRight = oldBounds.right
                    val oldBottom = oldBounds.bottom
                    val bm = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
                    // Bounds change only for drawing and are then restored, so the drawable keeps
                    // its original layout.
                    drawable.setBounds(0, 0, widthPx, heightPx)
                    drawable.draw(Canvas(bm))
                    drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                    bm
                }
                val imageSpan =
                    ImageSpan(context, bitmap)
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    if (Build.VERSION.SDK_INT >= 29) 2 else 1
                )

                // Wrapping in SpannedString stores an immutable snapshot rather than the builder.
                view.text = SpannedString(spannable)
            }

            else -> {
                val index = (value as Number).toInt()
                val element = value1 as j_2
                val elementKey = element.key
                val existing = (target as Ed.x_2).L.n(elementKey)

                // For the job key, the emitting job must reach the collector's job by climbing
                // only through s_2 jobs.
                if (elementKey === Ad.x_2.L) {
                    var scopedJob = existing as d0_2?
                    var childJob: d0_2? = element as d0_2
                    // Walk up through scoped coroutines until the collector's job is reached
                    while (true) {
                        // Stops at null, at the collector's job, or at the first job that is not
                        // an s_2.
                        if (childJob == null || childJob === scopedJob || childJob !is s_2) break
                        val handle = l0_2.L.get(childJob as l0_2) as l_2?
                        childJob = handle?.parent
                    }

                    check(childJob === scopedJob) { "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $childJob, expected child of $scopedJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'" }

                    // The job element counts only when the collector's context has a job.
                    return if (scopedJob != null) index + 1 else index
                } else {
                    // Other keys must be the very same instance as in the collector's context. A
                    // mismatch yields Int.MIN_VALUE instead of a count.
                    return if (element === existing) index + 1 else Int.MIN_VALUE
                }
            }
        }

        // Only mode 0 reaches this point.
        return Unit
    }
}
