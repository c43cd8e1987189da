/*
 * Builds a clickable surface. Starting from the given modifier, it adds the minimum-touch-size
 * factory, an elevation-tinted background with shape, border and shadow, and a ripple click
 * handler. It then emits a layout node carrying that modifier and runs content inside it. The
 * background color comes from surfaceColorAtElevation, using the current LocalElevationOverlay and
 * the absolute elevation. Node emission follows the Compose order: start a reusable node, create
 * or reuse it, set the measure policy, locals and key hash, apply the modifier, run the children,
 * then end the node and close the groups in reverse.
 */
package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.NoInspectorInfo

class ModifiedSurfaceContent(
    private val modifier: Modifier,
    private val shape: Shape,
    private val containerColor: Long,
    private val absoluteElevation: Float,
    private val flags: Int,
    private val border: BorderStroke?,
    private val elevation: Float,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits masked with 11 equal 2 and the composer is skipping, the previous
        // output is kept and the whole group is skipped.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = modifier.composed(NoInspectorInfo, AnimationSpecLambda.SpecDefault)
            val overlay = composer.consume(LocalElevationOverlay)
            val backgroundColor = surfaceColorAtElevation(
                containerColor,
                overlay,
                absoluteElevation,
                composer,
                (flags shr 12) and 14
            )
            val surfaced = base.surfaceModifier(shape, backgroundColor, border, elevation)
            val ripple = rememberRipple(false, 0.0f, composer, 0, 7)
            val clickable = surfaced.clickable(
                interactionSource = interactionSource,
                indication = ripple,
                enabled = enabled,
                onClick = onClick
            )

            // Box(clickable, propagateMinConstraints = true) { content() }, emitted by hand
            composer.startReplaceableGroup(733328855)
            // Uses top-start alignment with propagateMinConstraints set, so the content is
            // measured with at least the surface's minimum constraints.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, true, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(clickable)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered hash,
            // which avoids a redundant node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            content(composer, (flags shr 27) and 14)
            composer.endReplaceableGroup()
            composer.endNode()
            // Closes the two groups opened for the Box and its layout, in the reverse order of
            // their start calls.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
