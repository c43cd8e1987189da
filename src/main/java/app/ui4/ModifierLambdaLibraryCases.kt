/*
 * Picks one of five behaviours by kind behind a single three-argument function type. Kinds 0 to 3
 * build a composed Modifier through the composer-taking invoke, and kind 4 puts a typeface span on
 * a range of a Spannable. arg0 and arg1 carry each kind's inputs and are cast on use, so a kind
 * paired with inputs of other types throws ClassCastException. Each composed branch remembers
 * values by hand: it reads a slot, builds a value when the slot is Composer.Empty or a key
 * changed, writes it back, and closes every group it opens.
 */
package app.ui4

// Moved as written out of ModifierLambda.kt; this file stays out of the build (not-yet-built.txt,
// README). ModifierLambda.kt keeps the project's case, the settings' share row (its last branch).
// These kinds are library code R8 merged in, which the served libraries hold: 0 Compose
// animation's animateContentSize (its SizeAnimationNode), 1 foundation's indication
// (IndicationModifier, NoIndication), 2 clickable's press handling, 3 the text magnifier, 4
// ui-text's typeface span.
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationModifier
import androidx.compose.foundation.NoIndication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import app.foundation.StateValueLambda
import app.gestures.DefaultPointerBlock
import app.selection.MagnifierDefaults
import app.selection.MagnifierPositionUpdater

/**
 * Any kind above 4 makes the three-argument invoke return Unit without touching its arguments.
 */
class ModifierLambda(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : (Any?, Any?, Any?) -> Any? {

    // Builds the composed modifier of kinds 0 to 3; the group keys belong to the remembered values.
    fun invoke(
        modifier: Modifier,
        composer: Composer,
    ): Modifier {
        // Anything other than 0, 1 or 2 takes the last branch, so kind 3 and any other value both
        // build the magnifier modifier.
        return when (kind) {
            0 -> {
                composer.startReplaceableGroup(-843180607)
                composer.startReplaceableGroup(773894976)
                composer.startReplaceableGroup(-492369756)
                var scopeHolder = composer.rememberedValue()
                if (scopeHolder === Composer.Empty) {
                    // The scope is made once per slot and wrapped so it is cancelled when the slot
                    // leaves the composition; recompositions get the same scope back.
                    scopeHolder = CompositionScopedCoroutineScopeCanceller(
                        createCompositionCoroutineScope(composer = composer)
                    )
                    composer.updateRememberedValue(scopeHolder)
                }
                composer.endReplaceableGroup()
                val scope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.endReplaceableGroup()
                // arg1 must be a FiniteAnimationSpec over IntSize.
                val state = arg1 as FiniteAnimationSpec<IntSize>
                composer.startReplaceableGroup(1157296644)
                val scopeChanged = composer.changed(scope)
                var remembered = composer.rememberedValue()
                // Keyed on the scope only, so a kept node goes on using the spec it was built
                // with.
                if (scopeChanged || remembered === Composer.Empty) {
                    remembered = SizeAnimationNode(state, scope)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val node = remembered as SizeAnimationNode
                // Reassigned on every composition, so the node holds the latest arg0 callback,
                // which may be null.
                node.onSizeChanged = arg0 as ((IntSize, IntSize) -> Unit)?
                val result = modifier.clipToBounds().then(node)
                composer.endReplaceableGroup()
                result
            }
            1 -> {
                composer.startReplaceableGroup(-353972293)
                val indication = arg0 as Indication?
                val resolved = (indication ?: NoIndication).rememberUpdatedInstance(
                    arg1 as InteractionSource,
                    composer,
                )
                composer.startReplaceableGroup(1157296644)
                val resolvedChanged = composer.changed(resolved)
                var entry = composer.rememberedValue()
                // A new IndicationModifier is made only when changed reports a different resolved
                // instance.
                if (resolvedChanged || entry === Composer.Empty) {
                    entry = IndicationModifier(resolved)
                    composer.updateRememberedValue(entry)
                }
                composer.endReplaceableGroup()
                val indicationModifier = entry as IndicationModifier
                composer.endReplaceableGroup()
                indicationModifier
            }
            2 -> {
                composer.startReplaceableGroup(-102778667)
                composer.startReplaceableGroup(773894976)
                composer.startReplaceableGroup(-492369756)
                var scopeHolder = composer.rememberedValue()
                if (scopeHolder === Composer.Empty) {
                    scopeHolder = CompositionScopedCoroutineScopeCanceller(
                        createCompositionCoroutineScope(composer = composer)
                    )
                    composer.updateRememberedValue(scopeHolder)
                }
                composer.endReplaceableGroup()
                val scope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-492369756)
                var rememberedState = composer.rememberedValue()
                if (rememberedState === Composer.Empty) {
                    // Starts at null and is shared by the holder and the pointer block; structural
                    // equality skips recomposition when an equal value is written.
                    rememberedState = mutableStateOf<Any?>(null, structuralEqualityPolicy())
                    composer.updateRememberedValue(rememberedState)
                }
                composer.endReplaceableGroup()
                val errorState = rememberedState as MutableState<Any?>
                // Lets the long-running pointer block call the latest arg0 callback without
                // restarting when the callback changes.
                val callbackState = rememberUpdatedState(arg0 as Function1<*, *>, composer)
                val keys = arg1 as MutableInteractionSource
                composer.startReplaceableGroup(511388516)
                // Rebuilt when either the state object or the interaction source changes.
                val keysChanged = composer.changed(errorState) or composer.changed(keys)
                var holder = composer.rememberedValue()
                if (keysChanged || holder === Composer.Empty) {
                    holder = ModifierHolder(errorState, 14, keys)
                    composer.updateRememberedValue(holder)
                }
                composer.endReplaceableGroup()
                // Keyed on the interaction source: a new source disposes the previous effect and
                // runs the holder again.
                DisposableEffect(
                    keys,
                    holder as (DisposableEffectScope) -> DisposableEffectResult,
                    composer,
                )
                // Also keyed on the interaction source, so the gesture coroutine restarts only
                // when the source changes.
                val result = Modifier.pointerInput(
                    keys,
                    DefaultPointerBlock(scope, errorState, keys, callbackState, null),
                )
                composer.endReplaceableGroup()
                result
            }
            else -> {
                composer.startReplaceableGroup(759876635)
                val pair = arg0 as () -> Offset
                composer.startReplaceableGroup(-1589795249)
                composer.startReplaceableGroup(-492369756)
                var rememberedTarget = composer.rememberedValue()
                if (rememberedTarget === Composer.Empty) {
                    // Remembered without keys, so the lambda from the first composition keeps
                    // supplying the target.
                    rememberedTarget = derivedStateOf(pair)
                    composer.updateRememberedValue(rememberedTarget)
                }
                composer.endReplaceableGroup()
                val target = rememberedTarget as State<Offset>
                composer.startReplaceableGroup(-492369756)
                var rememberedAnimatable = composer.rememberedValue()
                if (rememberedAnimatable === Composer.Empty) {
                    // Starts at the current target, with the magnifier's offset converter and
                    // threshold.
                    rememberedAnimatable = Animatable(
                        target.value,
                        MagnifierDefaults.offsetConverter,
                        MagnifierDefaults.displacementThreshold,
                    )
                    composer.updateRememberedValue(rememberedAnimatable)
                }
                composer.endReplaceableGroup()
                val animatable = rememberedAnimatable as Animatable<Offset, AnimationVector2D>
                // Keyed on Unit, so the effect launches once on entering the composition and is
                // not restarted by recomposition.
                LaunchedEffect(Unit, MagnifierPositionUpdater(target, animatable, null), composer)
                val animatedCenter = animatable.asState()
                composer.endReplaceableGroup()
                val platformModifier = arg1 as (Any?) -> Any?
                composer.startReplaceableGroup(1157296644)
                val centerChanged = composer.changed(animatedCenter)
                var resolved = composer.rememberedValue()
                // Rebuilt only when the State object itself changes, not each time its value
                // moves.
                if (centerChanged || resolved === Composer.Empty) {
                    resolved = StateValueLambda(animatedCenter, 8)
                    composer.updateRememberedValue(resolved)
                }
                composer.endReplaceableGroup()
                // arg1 must return a Modifier or the cast throws.
                val result = platformModifier(resolved) as Modifier
                composer.endReplaceableGroup()
                result
            }
        }
    }
    /**
     * Kinds 0 to 3 read a modifier and a composer and ignore the third argument; kind 4 reads a
     * span style, a start and an end.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        return when (kind) {
            0, 1, 2, 3 -> {
                invoke(
                    modifier = p1 as Modifier,
                    composer = p2 as Composer,
                )
            }
            4 -> {
                val param0 = p1 as SpanStyle
                val param1 = p2 as Int
                val param2 = p3 as Int

                val spannable = arg0 as Spannable
                val resolver = arg1 as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Any?

                val fontWeight = param0.fontWeight ?: FontWeight.Normal
                val fontStyle = param0.fontStyle ?: FontStyle.Normal
                // Unset fields fall back to Normal weight, Normal style and full synthesis, so the
                // resolver always gets those three; the family may stay null.
                val fontSynthesis = param0.fontSynthesis ?: FontSynthesis.All
                // The resolver must return an android.graphics.Typeface or the cast throws.
                val typeface = resolver.invoke(
                    param0.fontFamily,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                ) as Typeface

                // Exclusive at both ends, so text inserted at either edge stays outside the span;
                // start 2 and end 5 cover characters 2, 3 and 4.
                spannable.setSpan(
                    TypefaceSpan(typeface),
                    param1,
                    param2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The span is set on the Spannable in place, so nothing is returned.
                Unit
            }            else -> Unit
        }
    }
}
