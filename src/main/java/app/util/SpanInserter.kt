/*
 * In mode 0, puts an image in front of text in a TextView. The drawable is rasterized to a bitmap
 * at its intrinsic size and wrapped in an ImageSpan over the first of two leading spaces. The
 * result is then set as the view's text. The first argument must be a Drawable and the second a
 * String; any other mode does nothing, and every call returns Unit.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView

/**
 * Mode 0 shows an image before text in a TextView (the target). The other modes were library code
 * merged into this class (SpanInserterLibraryParts.kt).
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
                // The second space keeps the image apart from the text.
                spannable.append(" ")

                spannable.append(text)

                val context = view.context
                // A drawable without an intrinsic size reports -1 here, which makes creating the
                // bitmap throw.
                val widthPx = drawable.intrinsicWidth
                val heightPx = drawable.intrinsicHeight
                val bitmap = if (drawable is BitmapDrawable) {
                    if (drawable.bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    }
                    val originalWidth = drawable.bitmap.width
                    val originalHeight = drawable.bitmap.height
                    // When the bitmap already has the intrinsic size, it is reused directly
                    // instead of being scaled into a copy.
                    if (widthPx == originalWidth && heightPx == originalHeight) {
                        drawable.bitmap
                    } else {
                        Bitmap.createScaledBitmap(drawable.bitmap, widthPx, heightPx, true)
                    }
                } else {
                    // Drawing uses the drawable's bounds, so they are set to the bitmap's size for
                    // the draw and then restored, leaving the drawable as it was.
                    val oldBounds = drawable.bounds
                    val oldLeft = oldBounds.left
                    val oldTop = oldBounds.top
                    val oldRight = oldBounds.right
                    val oldBottom = oldBounds.bottom
                    val bm = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
                    drawable.setBounds(0, 0, widthPx, heightPx)
                    drawable.draw(Canvas(bm))
                    drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                    bm
                }
                val imageSpan = ImageSpan(
                    context,
                    bitmap,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) DynamicDrawableSpan.ALIGN_CENTER
                    else DynamicDrawableSpan.ALIGN_BASELINE,
                )
                // Indices 0 to 1 cover only the first space, and the exclusive flags keep text
                // inserted at either edge outside the span.
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = SpannedString(spannable)
            }

            // Any other mode was kotlinx.coroutines' flow context check (SafeCollector), which R8
            // merged into this class; it is in SpanInserterLibraryParts.kt, out of the build.
        }

        return Unit
    }
}
