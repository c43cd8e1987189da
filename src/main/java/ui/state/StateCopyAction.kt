/*
 * Copies every graphics layer property from a SimpleGraphicsLayerModifier onto a reusable layer
 * scope. These include transform, alpha, shadow, clip, shape, compositing strategy and render
 * effect. The copied values are read from the modifier each time the action is invoked.
 */
package ui.state

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier

class StateCopyAction(private val state: SimpleGraphicsLayerModifier) : Function1<ReusableGraphicsLayerScope, Unit> {
    override fun invoke(i: ReusableGraphicsLayerScope) {
        // The modifier is read at invoke time, so each call copies its current values.
        val n = state
        i.scaleX = n.scaleX
        i.scaleY = n.scaleY
        i.alpha = n.alpha
        i.translationX = n.translationX
        i.translationY = n.translationY
        i.shadowElevation = n.shadowElevation
        i.rotationX = n.rotationX
        i.rotationY = n.rotationY
        i.rotationZ = n.rotationZ
        i.cameraDistance = n.cameraDistance
        i.transformOrigin = n.transformOrigin
        i.shape = n.shape
        i.clip = n.clip
        i.ambientShadowColor = n.ambientShadowColor
        i.spotShadowColor = n.spotShadowColor
        i.compositingStrategy = n.compositingStrategy
        i.renderEffect = n.renderEffect
    }
}
