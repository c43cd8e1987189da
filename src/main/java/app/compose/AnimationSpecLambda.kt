/*
 * Serves as one shared lambda whose result depends on k: with k = 0 it returns a Modifier that
 * adds MinimumInteractiveSize only when LocalMinimumInteractiveComponentEnforcement is true, and
 * plain Modifier otherwise; with any other k it returns a Float tween for a Boolean transition
 * segment. ModifiedSurfaceContent uses SpecDefault as a composed modifier factory.
 */
package app.compose

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier

class AnimationSpecLambda(
    private val k: Int
) : Function3<Any?, Composer, Int, Any> {
    fun animateSpec(
        animateScope: Transition.Segment<Boolean>,
        composer: Composer
    ): FiniteAnimationSpec<Float> {
        return if (k != 1) {
            composer.startReplaceableGroup(-800950068)
            // Example for k = 2 (SpecFocused): a false-to-true segment gets a 120 ms tween with
            // standard easing, while any other segment finishes in 1 ms after a 74 ms delay.
            val spec = (if (with(animateScope) { false isTransitioningTo true }) {
                tween<Float>(durationMillis = 120, easing = Easings.Standard)
            } else {
                tween<Float>(durationMillis = 1, delayMillis = 74)
            })
            composer.endReplaceableGroup()
            spec
        } else {
            composer.startReplaceableGroup(-2065494304)
            // For k = 1 (SpecPressed), a false-to-true segment takes 30 ms and any other segment
            // takes 75 ms.
            val spec2 = (if (with(animateScope) { false isTransitioningTo true }) {
                tween<Float>(durationMillis = 30)
            } else {
                tween<Float>(durationMillis = 75)
            })
            composer.endReplaceableGroup()
            spec2
        }
    }

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animateScope: Any?,
        composer: Composer,
        changed: Int
    ): Any {
        // A non-zero k casts the argument to Transition.Segment<Boolean>, so an argument of any
        // other type throws ClassCastException.
        return when (k) {
            0 -> {
                // Modifier factory: enforces the minimum touch size when the local asks for it
                composer.startReplaceableGroup(1964721376)
                val result = if (composer.consume(LocalMinimumInteractiveComponentEnforcement)) {
                    MinimumSizeModifier(MinimumInteractiveSize)
                } else {
                    Modifier
                }
                composer.endReplaceableGroup()
                result
            }
            else -> animateSpec(animateScope as Transition.Segment<Boolean>, composer)
        }
    }

    companion object {
        val SpecDefault: AnimationSpecLambda = AnimationSpecLambda(0)
        val SpecPressed: AnimationSpecLambda = AnimationSpecLambda(1)
        val SpecFocused: AnimationSpecLambda = AnimationSpecLambda(2)
    }
}
