/*
 * Draws one of several Compose pieces, chosen by `kind`: an animated box, a delegated measure
 * call, a promo box with two buttons, a subscription plan card, a constraint layout with an image
 * and two cards, an enum preference row, or a row with two icon buttons around a value. The
 * constructors fill four untyped slots and a changed mask, and `invoke` forwards to `render`,
 * which casts the slots to the types its branch needs. Every node a branch emits is built the same
 * way: open a replaceable group, create or reuse a node, set its measure policy, local map and key
 * hash, apply the materializer, then close the groups in reverse order. The fields never change
 * after construction; values kept across recompositions live in the composer's slots.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.animation.AnimationSpec
import app.animation.Transition
import app.animation.VectorConverters
import app.cards.CardConstraints
import app.cards.CardModel
import app.cards.Cards
import app.closures.LayoutNodeSetters
import app.components.Choices
import app.compose2.MeasurePolicy
import app.composeutil.LayoutHelpers
import app.constraint.ActionLambda
import app.constraint.ConstraintScope
import app.content.ui.ConstraintLambda
import app.content.ui.ContentStyles
import app.content.ui.RadioWithTextModifiableModel
import app.content.ui.SubscriptionPlanItemModifiableModel
import app.font.FontWeights
import app.graphics.Colors
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.ColumnLayout
import app.layout.PaddingValues
import app.layout.RowLayout
import app.layout.RowScopeInstance
import app.material.IconButtons
import app.material.Texts
import app.measure.ContentScales
import app.content.ui.ComposeLambdaSingletons
import app.preferences.PreferenceRows
import app.resources.ComposeResources
import app.runtime.Applier
import app.runtime.Composer
import app.runtime.ComposerConstants
import app.runtime.ComposerImpl
import app.runtime.SkippableUpdater
import app.text.AnnotatedText
import app.textstyle.TextAlign
import app.ui.Alignments
import app.ui.ModifierCompanion
import ui.state.ColorPalette
import app.ui.theme.TextStyles
import app.util.CodeUtils
import app.util.Intrinsics
import app.widgets.Widgets
import java.util.Locale
import kotlin.jvm.internal.Lambda
import org.readium.r2.navigator.preferences.EnumPreference

/**
 * Content lambda of arity 2, matching `Function2<Composer, Int, Unit>`, so it can be passed
 * wherever a composable taking a composer and a changed mask is expected.
 */
class PreferenceItemContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in `render`. The typed constructors fix it at 1, 3 or 5. Kinds 0, 2, 4
     * and any other value come from the general constructor, and every value outside 0 to 5 falls
     * to the last branch.
     */
    @JvmField val kind: Int
    /**
     * Meaning depends on `kind`: a Transition for 0, a MeasurePolicy for 1, the model for 2 and 3,
     * a ConstraintScope for 4, a label for 5, and a click action otherwise.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val quaternary: Any?
    @JvmField val changed: Int

    /**
     * Constructor for kind 1. The parameter order puts `tertiary` before `secondary`, so callers
     * must pass the measured item third and the extra argument second.
     */
    constructor(content: MeasurePolicy?, tertiary: Any?, secondary: Any?, quaternary: Any?, changed: Int) : super(2) {
        this.kind = 1
        this.primary = content
        this.tertiary = tertiary
        this.secondary = secondary
        this.quaternary = quaternary
        this.changed = changed
    }

    /**
     * General constructor. The caller chooses `kind`, and each slot must hold the type that branch
     * casts it to, or `render` throws ClassCastException.
     */
    constructor(primary: Any?, changed: Int, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.primary = primary
        this.changed = changed
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Constructor for kind 5, which hands all four slots straight to
     * `PreferenceRows.enumPreferenceRow`.
     */
    constructor(text: String?, preference: EnumPreference<*>?, onChange: Function0<Unit>?, onSelect: Function1<String, Unit>?, changed: Int) : super(2) {
        kind = 5
        this.primary = text
        this.secondary = preference
        this.tertiary = onChange
        this.quaternary = onSelect
        this.changed = changed
    }

    /**
     * Constructor for kind 3. The `context` is used to resolve the badge and caption texts; the
     * footer instead reads a Context from the composer.
     */
    constructor(subscription: SubscriptionPlanItemModifiableModel?, onClick: Function1<Any, Unit>?, changed: Int, description: AnnotatedText?, context: Context?) : super(2) {
        kind = 3
        this.primary = subscription
        this.secondary = onClick
        this.changed = changed
        this.tertiary = description
        this.quaternary = context
    }

    /**
     * Dispatches on `kind`. Every branch except 1 and 5 first checks whether it can skip, and then
     * must balance each `startReplaceableGroup` and node it opens before returning.
     */
    fun render(composer: Composer, changedBits: Int) {
        val startAlignment = Alignments.START
        val crop = ContentScales.CROP
        val empty = ComposerConstants.EMPTY
        // Passed as the changed mask to materializers and to the animation spec provider, so those
        // calls treat all their inputs as uncertain.
        val zero: Int = 0
        val topStart = Alignments.TOP_START
        val modifier = ModifierCompanion.INSTANCE
        // Despite its name, this holds `kind`, not a changed mask.
        val currentChanged = kind
        val currentChangedBits = changed
        val currentSecondary = secondary
        val currentPrimary = primary
        val currentTertiary = tertiary
        val currentQuaternary = quaternary

        when (currentChanged) {
            0 -> {
                // Skip test. Bits 0, 1 and 3 of `changedBits` are masked and compared with 2, so 2
                // or 6 can skip while 3 cannot. Skipping also needs the composer to report that it
                // is skipping; then the group is jumped to its end and nothing is emitted.
                if ((changedBits and 0xb) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping()) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // Box whose graphics layer follows a float animation: 1 while the transition state equals this item's key.
                val transition = currentPrimary as Transition
                // Supplies the animation spec for each transition segment. It is invoked below
                // with the current segment and a zero changed mask.
                val specProvider = AnimationSpecLambda(0, currentSecondary as AnimationSpec?)
                val impl = composer as ComposerImpl
                // This group and the one opened two lines below are closed by the two `end` calls
                // after the animation is created, so the animation's slots stay grouped together.
                impl.startReplaceableGroup(-1338768149)
                val converter = VectorConverters.FLOAT
                impl.startReplaceableGroup(-142660079)
                val initialState = transition.getCurrentState()
                impl.startReplaceableGroup(-438678252)
                // Worked case: if the transition's current state equals this item's key in
                // `tertiary`, the start value is 1.0f, otherwise 0.0f. The target value below
                // follows the same rule using the target state.
                val initialValue = if (initialState == currentTertiary) 1.0f else 0.0f
                impl.end(false)
                val targetState = transition.targetState.value
                impl.startReplaceableGroup(-438678252)
                val targetValue = if (targetState == currentTertiary) 1.0f else 0.0f
                impl.end(false)
                // Builds a float animation between those two values, driven by `transition`. While
                // the transition moves toward this key, the value rises from 0 to 1.
                val animation = ComposeResources.createTransitionAnimation(
                    transition,
                    initialValue,
                    targetValue,
                    specProvider.invoke(transition.getSegment(), composer, zero) as AnimationSpec?,
                    converter,
                    "FloatAnimation",
                    composer
                )
                impl.end(false)
                impl.end(false)
                // The layer block is remembered in a slot and rebuilt only when the `animation`
                // object differs from the last composition or the slot is still empty. This avoids
                // a new lambda on every recomposition.
                impl.startReplaceableGroup(1157296644)
                val animationChanged = impl.changed(animation)
                var layerBlock = impl.nextSlot()
                if (animationChanged || layerBlock === empty) {
                    layerBlock = GraphicsLayerLambda(animation, 0)
                    impl.updateValue(layerBlock)
                }
                impl.end(false)
                val layerModifier = androidx.compose.ui.graphics.a_2.k(modifier, layerBlock as Function1<*, *>)
                @Suppress("UNCHECKED_CAST")
                val content = currentQuaternary as Function3<Any?, Any?, Any?, Any?>
                impl.startReplaceableGroup(733328855)
                // Box measure policy that places children at the top start and does not propagate
                // the minimum constraints.
                val boxPolicy = BoxLayout.rememberMeasurePolicy(topStart, false, composer)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = LayoutNodeSetters.NODE_FACTORY
                val materializer = androidx.compose.ui.layout.a_2.l(layerModifier)
                // Nodes can only be emitted when the composer's applier is an `Applier`; otherwise
                // the helper throws before any node is created.
                if (impl.applier !is Applier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                // During the first composition a new node is created from the factory. On later
                // passes the existing node is reused, and the setters below update it in place.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                LayoutHelpers.setNodeValue(composer, boxPolicy, LayoutNodeSetters.SET_MEASURE_POLICY)
                LayoutHelpers.setNodeValue(composer, localMap, LayoutNodeSetters.SET_LOCAL_MAP)
                val setKeyHash = LayoutNodeSetters.SET_COMPOSITE_KEY_HASH
                // The composite key hash is written only on insertion, or when the value stored in
                // the slot differs, so unchanged nodes are not touched.
                if (impl.inserting || impl.nextSlot() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                materializer.invoke(SkippableUpdater(composer), composer, zero)
                impl.startReplaceableGroup(2058660585)
                // The content lambda receives the item key and a mask built from bits 13 to 15 of
                // `changed`. For example, 0x2000 shr 9 is 0x10, and masking with 0x70 keeps 0x10.
                content.invoke(currentTertiary, composer, (currentChangedBits shr 9) and 0x70)
                // Closes the groups and the node opened for the box, in reverse order of opening.
                CodeUtils.endGroups(impl, false, true, false, false)
                return
            }
            // Kind 1 emits nothing itself. It forwards the measured item, the extra value and the
            // fourth slot to `layoutPolicy.call`, with no skip check of its own.
            1 -> {
                val layoutPolicy = currentPrimary as MeasurePolicy
                // OR-ing in 1 sets bit 0 of the mask forwarded to `call`.
                val changedWithColors = kotlin.jvm.internal.l_2.z(currentChangedBits) or 1
                val measureItem = currentTertiary
                val extra = currentSecondary
                layoutPolicy.call(measureItem, extra, currentQuaternary, composer, changedWithColors)
            }
            2 -> {
                if ((changedBits and 0xb) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping()) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // Box with background images, a close icon, a title and two buttons.
                val radioWithTextModel = currentPrimary as RadioWithTextModifiableModel?
                val title = currentSecondary as String?
                val primaryLabel = currentTertiary as String?
                val secondaryLabel = currentQuaternary as String?
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberMeasurePolicy(topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = LayoutNodeSetters.NODE_FACTORY
                val materializer = androidx.compose.ui.layout.a_2.l(modifier)
                // Checked once and reused for the nested column and row nodes, since all three
                // share the same composer.
                val validApplier = impl.applier is Applier
                if (!validApplier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = LayoutNodeSetters.SET_MEASURE_POLICY
                LayoutHelpers.setNodeValue(impl, boxPolicy, setMeasurePolicy)
                val setLocalMap = LayoutNodeSetters.SET_LOCAL_MAP
                LayoutHelpers.setNodeValue(impl, localMap, setLocalMap)
                val setKeyHash = LayoutNodeSetters.SET_COMPOSITE_KEY_HASH
                if (impl.inserting || impl.nextSlot() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // Applies the box's modifier to the node and opens its content group, so the
                // children below become children of this box.
                CodeUtils.applyMaterializer(impl, materializer, impl, zero, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val imageModifier = androidx.compose.foundation.layout.d_2.d(modifier)
                // Full-size background image scaled with CROP. The two images and the close icon
                // are all placed in the same box, aligned top start and top end.
                androidx.compose.foundation.a_2.b(ComposeResources.painterResource(2131231039, impl), null, imageModifier, null, crop, 0.0f, null, impl, 25016, 104)
                val radioImageModifier = boxScope.a(modifier, topStart)
                androidx.compose.foundation.a_2.b(ComposeResources.painterResource(2131231045, impl), null, radioImageModifier, null, null, 0.0f, null, impl, 56, 120)
                val textModifier = boxScope.a(modifier, Alignments.TOP_END)
                val spacing = 16f
                val paddedTextModifier = androidx.compose.foundation.layout.a_2.t(textModifier, spacing)
                val iconSize = 20f
                val startPaddedTextModifier = androidx.compose.foundation.layout.d_2.i(paddedTextModifier, iconSize)
                // The close action is remembered, keyed on `radioWithTextModel`. It is recreated
                // only when the model instance changes or the slot is still empty.
                impl.startReplaceableGroup(1157296644)
                val modelChanged = impl.changed(radioWithTextModel)
                var onClose = impl.nextSlot()
                if (modelChanged || onClose === empty) {
                    onClose = ActionLambda(20, radioWithTextModel)
                    impl.updateValue(onClose)
                }
                impl.end(false)
                val changeableTextModifier = androidx.compose.foundation.a_2.i(startPaddedTextModifier, onClose as Function0<*>)
                androidx.compose.foundation.a_2.b(ComposeResources.painterResource(2131231073, impl), null, changeableTextModifier, null, null, 0.0f, null, impl, 56, 120)
                val bottomModifier = boxScope.a(modifier, Alignments.BOTTOM_CENTER)
                impl.startReplaceableGroup(-483455358)
                // A column aligned to the bottom center of the box holds the title and the button
                // row.
                val columnPolicy = ColumnLayout.rememberMeasurePolicy(Arrangements.TOP, startAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocalMap = impl.currentLocalMap()
                val columnMaterializer = androidx.compose.ui.layout.a_2.l(bottomModifier)
                if (!validApplier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                LayoutHelpers.setNodeValue(impl, columnPolicy, setMeasurePolicy)
                LayoutHelpers.setNodeValue(impl, columnLocalMap, setLocalMap)
                if (impl.inserting || impl.nextSlot() != columnKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                CodeUtils.applyMaterializer(impl, columnMaterializer, impl, zero, 2058660585)
                val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                val titleModifier = androidx.compose.foundation.layout.a_2.x(HorizontalAlignElement(centerHorizontally), 0.0f, iconSize, 0.0f, 0.0f, 13)
                val bold = FontWeights.BOLD
                // Title text is bold white at 16 sp, with TextAlign(3) and a 20 top padding taken
                // from `iconSize`.
                val titleSize = Intrinsics.toSp(16)
                Texts.text(title, titleModifier, Colors.WHITE, titleSize, null, bold, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null,
                        null, impl, 200070, 0, 130512)
                // Row for the two buttons. Its horizontal padding comes from a dimension resource
                // and its top padding is 16.
                val buttonsModifier = androidx.compose.foundation.layout.a_2.w(androidx.compose.foundation.layout.d_2.d(modifier),
                        LayoutHelpers.dimensionResource(2131165918, impl), spacing, LayoutHelpers.dimensionResource(2131165918, impl), 18)
                impl.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.rememberMeasurePolicy(Arrangements.START, Alignments.TOP, impl)
                impl.startReplaceableGroup(-1323940314)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocalMap = impl.currentLocalMap()
                val rowMaterializer = androidx.compose.ui.layout.a_2.l(buttonsModifier)
                if (!validApplier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                LayoutHelpers.setNodeValue(impl, rowPolicy, setMeasurePolicy)
                LayoutHelpers.setNodeValue(impl, rowLocalMap, setLocalMap)
                if (impl.inserting || impl.nextSlot() != rowKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                CodeUtils.applyMaterializer(impl, rowMaterializer, impl, zero, 2058660585)
                val rowScope = RowScopeInstance.INSTANCE
                // The button padding is remembered with no key, so it is built once per
                // composition position and then reused: 0 horizontal and 16 vertical.
                impl.startReplaceableGroup(-492369756)
                var rememberedPadding = impl.nextSlot()
                if (rememberedPadding === empty) {
                    val none = 0f
                    val padding = PaddingValues(none, spacing, none, spacing)
                    impl.updateValue(padding)
                    rememberedPadding = padding
                }
                impl.end(false)
                val buttonPadding = rememberedPadding as PaddingValues
                val firstButtonModifier = rowScope.weight(modifier, true)
                val gap = 2f
                // Both buttons take an equal weight in the row and are separated by 2 on each
                // inner side. `radioWithTextModel` must be non-null here, because `!!` throws
                // before the first button is emitted.
                Widgets.actionButton(primaryLabel, androidx.compose.foundation.layout.a_2.x(firstButtonModifier, 0.0f, 0.0f, gap, 0.0f, 11), null, false,
                        false, 0L, null, buttonPadding, radioWithTextModel!!.primaryAction, impl, 12582918, 124)
                Widgets.actionButton(secondaryLabel, androidx.compose.foundation.layout.a_2.x(rowScope.weight(modifier, true), gap, 0.0f, 0.0f, 0.0f, 14),
                        null, false, false, 0L, null, buttonPadding, radioWithTextModel.secondaryAction, impl, 12582918, 124)
                // These three calls close, in order, the row, the column and the box.
                CodeUtils.endGroups(impl, false, true, false, false)
                CodeUtils.endGroups(impl, false, true, false, false)
                CodeUtils.endGroups(impl, false, true, false, false)
                return
            }
            3 -> {
                if ((changedBits and 0xb) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping()) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // The outer column is padded by 16 and spaces its children 16 apart. The inner
                // column opened below spaces its texts 8 apart.
                val spacing = 16f
                val paddedModifier = androidx.compose.foundation.layout.a_2.t(modifier, spacing)
                val spacedArrangement = Arrangements.spacedBy(spacing)
                val subscription = currentPrimary as SubscriptionPlanItemModifiableModel
                val onClick = currentSecondary as Function1<*, *>?
                val description = currentTertiary as AnnotatedText?
                val context = currentQuaternary as Context?
                val impl = composer as ComposerImpl
                // The outer column holds the inner text column first, then either the footer or
                // the items.
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.rememberMeasurePolicy(spacedArrangement, startAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val factory = LayoutNodeSetters.NODE_FACTORY
                val materializer = androidx.compose.ui.layout.a_2.l(paddedModifier)
                val validApplier = impl.applier is Applier
                if (!validApplier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = LayoutNodeSetters.SET_MEASURE_POLICY
                LayoutHelpers.setNodeValue(impl, columnPolicy, setMeasurePolicy)
                val setLocalMap = LayoutNodeSetters.SET_LOCAL_MAP
                LayoutHelpers.setNodeValue(impl, localMap, setLocalMap)
                val setKeyHash = LayoutNodeSetters.SET_COMPOSITE_KEY_HASH
                if (impl.inserting || impl.nextSlot() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                CodeUtils.applyMaterializer(impl, materializer, impl, zero, 2058660585)
                val innerArrangement = Arrangements.spacedBy(8f)
                impl.startReplaceableGroup(-483455358)
                val innerPolicy = ColumnLayout.rememberMeasurePolicy(innerArrangement, startAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val innerKeyHash = impl.compoundKeyHash
                val innerLocalMap = impl.currentLocalMap()
                val innerMaterializer = androidx.compose.ui.layout.a_2.l(modifier)
                if (!validApplier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                LayoutHelpers.setNodeValue(impl, innerPolicy, setMeasurePolicy)
                LayoutHelpers.setNodeValue(impl, innerLocalMap, setLocalMap)
                if (impl.inserting || impl.nextSlot() != innerKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                CodeUtils.applyMaterializer(impl, innerMaterializer, impl, zero, 2058660585)
                val badge = subscription.badgeText
                // Each optional text sits in its own group, and that group is started and ended
                // even when the text is absent. This keeps the slot layout the same whether or not
                // the text is present.
                impl.startReplaceableGroup(943179759)
                if (badge != null) {
                    // Badge text is resolved with the `context` slot and uppercased with
                    // `Locale.ROOT`, so the result does not depend on the device locale.
                    val badgeLabel = subscription.badgeText.resolve(context).uppercase(Locale.ROOT)
                    val bold = FontWeights.BOLD
                    val labelStyle = TextStyles.LABEL
                    Texts.text(badgeLabel, null, ColorPalette.PRIMARY, 0L, null, bold, null, 0L, null, TextAlign(5), 0L, 0, false, 0, 0,
                            null, labelStyle, impl, 196992, 1572864, 64986)
                }
                impl.end(false)
                impl.startReplaceableGroup(943180206)
                val title = subscription.title
                if (title != null) {
                    // The title is clipped to `ContentStyles.TITLE_SHAPE`, then drawn bold in the
                    // accent color.
                    val titleModifier = androidx.compose.ui.draw.a_2.e(modifier, ContentStyles.TITLE_SHAPE)
                    val titleStyle = TextStyles.TITLE
                    val bold = FontWeights.BOLD
                    Texts.text(title, titleModifier, ColorPalette.ACCENT, 0L, null, bold, null, 0L, null, TextAlign(5), 0L, 0, false, 0, 0, null,
                            titleStyle, impl, 196992, 1572864, 64984)
                }
                impl.end(false)
                impl.startReplaceableGroup(943180864)
                // The description is drawn only when it was given. It is white body text, and the
                // plan model is not involved.
                if (description != null) {
                    val white = Colors.WHITE
                    val bodyStyle = TextStyles.BODY
                    Texts.annotatedText(description, null, white, 0L, null, null, null, 0L, null, TextAlign(5), 0L, 0, false, 0, 0, null,
                            null, bodyStyle, impl, 390, 12582912, 130554)
                }
                impl.end(false)
                impl.startReplaceableGroup(-1501494293)
                val caption = subscription.caption
                if (caption != null) {
                    val captionText = caption.resolve(context)
                    val regular = FontWeights.REGULAR
                    val captionStyle = TextStyles.CAPTION
                    // Caption is white at 60% alpha in the regular weight.
                    Texts.text(captionText, null, Colors.withAlpha(Colors.WHITE, 0.6f), 0L, null, regular, null, 0L, null, TextAlign(5), 0L, 0,
                            false, 0, 0, null, captionStyle, impl, 196992, 1572864, 64986)
                }
                // Ends the caption section and the inner column. The footer or the items that
                // follow are placed in the outer column.
                CodeUtils.endGroups(impl, false, false, true, false)
                impl.end(false)
                // The footer takes priority. When `footerText` is set, the items are not shown
                // even if present.
                val footer = subscription.footerText
                if (footer != null) {
                    impl.startReplaceableGroup(-1501493832)
                    // The footer text is resolved with a Context consumed from the composer, not
                    // with the `context` slot.
                    val footerLabel = footer.resolve(impl.consume(androidx.compose.ui.platform.P_2.b) as Context)
                    val primaryColor = ColorPalette.PRIMARY
                    val footerStyle = TextStyles.FOOTER
                    Texts.text(footerLabel, androidx.compose.foundation.layout.d_2.d(modifier), primaryColor, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, footerStyle, impl, 432, 1572864, 65528)
                    impl.end(false)
                } else if (subscription.items != null) {
                    impl.startReplaceableGroup(-1501493474)
                    // A compact plan shows its items as choice chips, otherwise as a full-width
                    // option list. Both report a selection through `onClick`.
                    if (subscription.compact) {
                        impl.startReplaceableGroup(-1501493425)
                        val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier)
                        // Bits 7 to 9 of `changed` are moved to bits 10 to 12. For example, 0x80
                        // shl 3 is 0x400, which lies inside 0x1c00; OR 0x30 is added to that.
                        Choices.choiceChips(subscription.items, fullWidth, false, onClick, impl, ((currentChangedBits shl 3) and 0x1c00) or 0x30, 4)
                        impl.end(false)
                    } else {
                        impl.startReplaceableGroup(-1501493152)
                        val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier)
                        // Here the same bits are moved to bits 16 to 18. For example, 0x80 shl 9
                        // is 0x10000, which lies inside 0x70000.
                        Widgets.optionList(subscription.items, fullWidth, false, false, null, onClick, impl, ((currentChangedBits shl 9) and 0x70000) or 0x30, 28)
                        impl.end(false)
                    }
                    impl.end(false)
                } else {
                    // When there is neither a footer nor items, an empty group is still emitted.
                    // This gives each of the three outcomes its own group key.
                    impl.startReplaceableGroup(-1501492865)
                    impl.end(false)
                }
                // Closes the outer column's groups and node.
                CodeUtils.endGroups(impl, false, true, false, false)
                return
            }
            4 -> {
                // Same skip test as the other branches, written with xor: the value is zero
                // exactly when the masked bits equal 2.
                if (((changedBits and 0xb) xor 2) == 0) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping()) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // Constraint layout: an image constrained to the first card and the last reference, then two cards.
                val chartModel = currentPrimary as ConstraintScope
                // The scope is reset before refs are created, so each composition allocates fresh
                // references instead of adding to old ones.
                chartModel.reset()
                val refs = chartModel.createRefs()
                val leftSide = refs.component1()
                val rightSide = refs.component2()
                // The third reference comes from the scope carried by `refs`, not from
                // `createRefs`.
                val labelDate = (refs.scope as ConstraintScope).createRef()
                val outerComposer = composer as ComposerImpl
                outerComposer.startReplaceableGroup(511388516)
                // The image constraints are remembered, keyed on `labelDate` and `rightSide`, and
                // rebuilt only when either reference changes or the slot is empty.
                val imageRefsChanged = outerComposer.changed(labelDate) or outerComposer.changed(rightSide)
                var imageConstraints = outerComposer.nextSlot()
                if (imageRefsChanged || imageConstraints === empty) {
                    imageConstraints = ConstraintLambda(labelDate, rightSide, 3)
                    outerComposer.updateValue(imageConstraints)
                }
                outerComposer.end(false)
                // The image is bound to `leftSide` using those constraints. It has a fixed size of
                // 86 and is scaled with CROP.
                val imageModifier = androidx.compose.foundation.layout.d_2.l(ConstraintScope.constrainAs(modifier, leftSide, imageConstraints as Function1<*, *>), 86f)
                androidx.compose.foundation.a_2.b(ComposeResources.painterResource(2131230927, outerComposer), null, imageModifier, null, crop, 0.0f, null,
                        outerComposer, 24632, 104)
                val firstCard = currentTertiary as CardModel?
                outerComposer.startReplaceableGroup(511388516)
                // The first card's constraints depend on `leftSide` and `labelDate`, and are
                // remembered the same way.
                val cardRefsChanged = outerComposer.changed(leftSide) or outerComposer.changed(labelDate)
                var cardConstraints = outerComposer.nextSlot()
                if (cardRefsChanged || cardConstraints === empty) {
                    cardConstraints = ConstraintLambda(leftSide, labelDate, 4)
                    outerComposer.updateValue(cardConstraints)
                }
                outerComposer.end(false)
                Cards.card(firstCard, ConstraintScope.constrainAs(modifier, rightSide, cardConstraints as Function1<*, *>), outerComposer, 0, 0)
                // The second card uses the shared `CardConstraints.LAST_CARD` rather than a
                // remembered lambda, because nothing in it depends on this composition.
                Cards.card(currentQuaternary as CardModel?, ConstraintScope.constrainAs(modifier, labelDate, CardConstraints.LAST_CARD), outerComposer, 0, 0)
                return
            }
            5 -> {
                // Kind 5 passes its four slots through unchanged, with bit 0 set in the mask, and
                // does no skip check itself.
                PreferenceRows.enumPreferenceRow(currentPrimary as String?, currentSecondary as EnumPreference<*>?, currentTertiary as Function0<*>?,
                        currentQuaternary as Function1<*, *>?, composer, kotlin.jvm.internal.l_2.z(1 or currentChangedBits))
                return
            }
            else -> {
                if ((changedBits and 0xb) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping()) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // Row: icon button, the formatted value, icon button.
                val verticalAlignment = Alignments.CENTER_VERTICALLY
                // `conversationDetail` is assigned but not used in this branch.
                val conversationDetail = Arrangements.START
                // Despite its name, this is an arrangement: the row uses it to space its children
                // 16 apart, and centers them vertically.
                val rowModifier = Arrangements.spacedBy(16f)
                val actionClick = currentPrimary as Function0<*>?
                @Suppress("UNCHECKED_CAST")
                val actionText = currentSecondary as Function1<Any?, Any?>?
                val moveMsgLabel = currentQuaternary as Function0<*>?
                val outerComposer = composer as ComposerImpl
                outerComposer.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.rememberMeasurePolicy(rowModifier, verticalAlignment, outerComposer)
                outerComposer.startReplaceableGroup(-1323940314)
                val keyHash = outerComposer.compoundKeyHash
                val localMap = outerComposer.currentLocalMap()
                val factory = LayoutNodeSetters.NODE_FACTORY
                val materializer = androidx.compose.ui.layout.a_2.l(modifier)
                if (outerComposer.applier !is Applier) {
                    LayoutHelpers.throwInvalidApplier()
                }
                outerComposer.startReusableNode()
                if (outerComposer.inserting) {
                    outerComposer.createNode(factory)
                } else {
                    outerComposer.useNode()
                }
                LayoutHelpers.setNodeValue(outerComposer, rowPolicy, LayoutNodeSetters.SET_MEASURE_POLICY)
                LayoutHelpers.setNodeValue(outerComposer, localMap, LayoutNodeSetters.SET_LOCAL_MAP)
                val setKeyHash = LayoutNodeSetters.SET_COMPOSITE_KEY_HASH
                if (outerComposer.inserting || outerComposer.nextSlot() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, outerComposer, keyHash, setKeyHash)
                }
                CodeUtils.applyMaterializer(outerComposer, materializer, outerComposer, zero, 2058660585)
                // The leading button's mask takes bits 13 to 15 of `changed`, masked to bits 1 to
                // 3, OR 0x6000. For example, 0x2000 shr 12 is 2, so the mask is 0x6002.
                IconButtons.iconButton(actionClick, null, false, null, ComposeLambdaSingletons.LEADING_ICON, outerComposer,
                        ((currentChangedBits shr 12) and 0xe) or 0x6000, 14)
                // The middle text is `actionText` applied to `tertiary`, which is why `actionText`
                // must be non-null. The text has a width of 30 and uses TextAlign(3).
                Texts.text(actionText!!.invoke(currentTertiary) as String?, androidx.compose.foundation.layout.d_2.m(modifier, 30f, 0.0f, 2), 0L, 0L,
                        null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, null, outerComposer, 48, 0,
                        130556)
                // Same layout for the trailing button, but it uses bits 16 to 18 of `changed`. For
                // example, 0x10000 shr 15 is 2.
                IconButtons.iconButton(moveMsgLabel, null, false, null, ComposeLambdaSingletons.TRAILING_ICON, outerComposer,
                        ((currentChangedBits shr 15) and 0xe) or 0x6000, 14)
                // Closes the row's groups and node.
                CodeUtils.endGroups(outerComposer, false, true, false, false)
                return
            }
        }
    }

    /**
     * Entry point used by the composer. Passing the composer and its changed mask straight to
     * `render` keeps the skip tests working on the caller's mask.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        render(composer, changed)
    }
}
