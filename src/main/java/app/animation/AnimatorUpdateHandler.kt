/*
 * Forwards each ValueAnimator frame to one of four targets chosen by kind, always reading
 * animatedValue as a Float. Kind 0 writes it into a media3 DefaultTimeBar and redraws it, kind 1
 * sets a progress view's scale and invalidates its bounds, kind 2 sets a panel content view's
 * alpha, and any other kind sets a card's corner radius.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar
import app.reader.FadingPanel
import com.google.android.material.card.MaterialCardView
import ui.animation.AnimatedProgressView

public class AnimatorUpdateHandler(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The target and the value are cast on every frame, so a kind paired with the wrong target
        // or a non-Float animator throws ClassCastException on the first update.
        when (kind) {
            0 -> {
                val bar = target as DefaultTimeBar
                bar.s0 = (animator.animatedValue as Float)
                bar.invalidate(bar.C)
            }
            1 -> {
                val view = target as AnimatedProgressView
                view.animatedScale = (animator.animatedValue as Float)
                view.invalidate(view.invalidateBounds)
            }
            2 -> {
                val panel = target as FadingPanel
                val floatValue = animator.animatedValue as Float
                panel.contentView.alpha = floatValue
            }
            else -> {
                val view = target as MaterialCardView
                view.radius = (animator.animatedValue as Float)
            }
        }
    }
}
