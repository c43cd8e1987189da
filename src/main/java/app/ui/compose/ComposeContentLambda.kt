/*
 * Holds the bodies of many small Compose lambdas in one two-argument function object, with
 * `branch` choosing which body runs and `captured1`/`captured2` supplying its captured values.
 * `invoke` is the entry point: branches 0, 1, 3 and 15 handle pointer, scroll, subcompose-measure
 * and array-fill callbacks directly, and branches 2 and 4 to 14 forward to `renderContent`. Any
 * branch above 15 compares two keys. `renderContent` treats its arguments as a `Composer` and a
 * `changed` bitmask. Each composable branch first checks whether it can skip, then emits its UI.
 * Layout nodes are emitted as start group, create or reuse node, set measure policy, locals and
 * key hash, run the modifier materializer, emit children, then end the groups.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.FoundationHelpers
import androidx.compose.foundation.layout.BoxScopeImpl
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutLambdas
import androidx.compose.foundation.layout.PaddingModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.draw.DrawModifiers
import androidx.compose.ui.layout.LayoutModifiers
import androidx.compose.ui.platform.PlatformLocals
import cards.CardSize
import cards.CardStyles
import app.download.indicator.ContentCards
import cards.SelectableOption
import chart.ChartEntry
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import com.quadevo.voxa.data.models.ContentItem
import common.ComposeOutlines
import common.UnitHelpers
import components.TextComposables
import composeutil.ComposeHelpers
import composeutil.ExecutionContext
import composeutil.ExecutionContextElement
import contentpage.ContentPageLambdas
import contentpage.ContentPageViewModel
import contentpage.RatingCallbacks
import contentpage.SelectionCallbacks
import details.ContributorEntry
import details.DetailsLambdas
import font.FontWeights
import geometry.OffsetValue
import gestures.VelocityUtils
import graphics.ColorValue
import graphics.Shapes
import handlers.ClickLambdas
import input.PointerChange
import interop.ContentLambdas
import interop.FillMeasurePolicy
import interop.InteropLambdas
import interop.PositionAwareView
import interop.PositionCallbacks
import keys.BaseKey
import keys.Key
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.LayoutResult
import layout.SubcomposeScope
import layout.VisibilityHolder
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.ColumnChildModifiers
import layouts.ColumnPolicies
import lazyitems.LazyItemContent
import lazylayout.CachedItemContent
import lazylayout.ItemContentFactory
import lazylayout.ItemProvider
import lazylayout.LazyMeasureScope
import material.MaterialComponents
import outline.EffectLambdas
import outline.NodeOutlines
import node.UiNodeOps
import painters.PainterResources
import resources.ResourceHelpers
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.Effects
import runtime.SkippableUpdater
import runtime.State
import screens.ScreenComposables
import semantics.SemanticsModifiers
import settings.ToolbarState
import shapes.CornerShape
import strings.LocalizedLabel
import style.TextAlignment
import subscription.ContactSheetAction
import subscription.ContactSupportReference
import subscription.ContactSupportSheet
import subscription.ModifyPlanClickReference
import subscription.ModifySheetAction
import subscription.ModifySubscriptionSheet
import subscription.SubscriptionFragment
import subscription.SubscriptionSheet
import subscription.SubscriptionViewModel
import text.InlineContentEntry
import text.StyledText
import text.StyledTextBase
import theme.AppColors
import theme.AppGradients
import theme.AppTypography
import ui.Alignments
import ui.Modifier
import unit.ConstraintsValue
import velocity.VelocityTracking
import widgets.ContentWidgets

/** Bodies of several composable and callback lambdas; [branch] selects which one runs. */
class ComposeContentLambda(
    @JvmField val captured1: Any?,
    @JvmField val branch: Int,
    @JvmField val captured2: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Runs the composable body for the current `branch`. Each branch begins with the same skip
     * test. For example, `changed = 2` gives `2 and 0b1011 == 2`, so an already-composed group may
     * be skipped while the composer is skipping. `changed = 3` gives 3, so the body always
     * re-runs. Branch 14 and any other value not listed fall through to the chapter-card `else`
     * body.
     */
    fun renderContent(composer: Composer, changed: Int) {
        val boxScope = BoxScopeImpl.instance
        val topStart = Alignments.topStart
        val centerHorizontally = Alignments.centerHorizontally
        val modifier = Modifier
        when (branch) {
            2 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Lazy-list item host. It resolves the item's current index from the provider on
                // every composition, not only from the cached value.
                val contentFactory = captured1 as ItemContentFactory
                val itemProvider = contentFactory.itemProvider.invoke() as ItemProvider
                val cached = captured2 as CachedItemContent
                var index = cached.index
                val itemCount = itemProvider.itemCount()
                val key = cached.key
                // The cached index is stale when the key moved; look it up again.
                if (index >= itemCount || itemProvider.keyAt(index) != key) {
                    index = itemProvider.indexOf(key)
                    if (index != -1) {
                        cached.index = index
                    }
                }
                // `active` drives a reusable group. When the key is no longer present, the group's
                // content is deactivated instead of being composed with an invalid index.
                val active = index != -1
                val impl = composer as ComposerImpl
                impl.startReusableGroup(active)
                val activeChanged = impl.changed(active)
                if (active) {
                    // The saveable state holder is passed so the item's saved UI state follows its
                    // key, not its position.
                    LazyItemContent.skippableItem(itemProvider, contentFactory.saveableStateHolder, index, cached.key, composer, 0)
                } else impl.deactivateToEndGroup(activeChanged)
                impl.endReusableGroup()
                // A disposable effect keyed on the item key is registered after the group closes.
                // Its body comes from `EffectLambdas` with the cached content.
                Effects.disposableEffect(key, EffectLambdas(14, cached), composer)
                return
            }
            4 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Inline-content host. It calls the captured four-argument composable with the
                // entry's range start and end, then the composer and a zero `changed` mask.
                val content = captured1 as Function4<Any?, Any?, Any?, Any?, Any?>
                val entry = captured2 as InlineContentEntry
                content.invoke(entry.range.start, entry.range.end, composer, 0)
                return
            }
            5 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Renders styled text together with the captured map of inline content. The
                // literal `64` and `0` are the changed and default masks passed through unchanged.
                ResourceHelpers.inlineContentText((captured1 as StyledText) as StyledTextBase, captured2 as Map<*, *>, composer, 64, 0)
                return
            }
            6 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reads the holder's current visibility. Reading `.value` inside composition makes
                // this body recompose when that state changes.
                val visible = (captured1 as VisibilityHolder).visible.value as Boolean
                val content = captured2 as Function2<Any?, Any?, Any?>
                val impl = composer as ComposerImpl
                // As in the lazy item branch, a reusable group keyed on visibility keeps the
                // content's slots. When hidden, the content is deactivated rather than removed, so
                // showing it again can reuse them.
                impl.startReusableGroup(visible)
                val visibleChanged = impl.changed(visible)
                if (visible) {
                    content.invoke(composer, 0)
                } else impl.deactivateToEndGroup(visibleChanged)
                impl.endReusableGroup()
                return
            }
            7 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Interop host. It builds a semantics modifier, adds a global-position callback
                // bound to the view, and applies an alpha.
                val semanticsModifier = SemanticsModifiers.semantics(modifier, false, InteropLambdas.semanticsBlock)
                val view = captured1 as PositionAwareView
                // Alpha is 1 only when the view reports it can calculate its position and 0
                // otherwise. The node still takes part in layout while it is invisible, so the
                // position callback keeps firing.
                val alphaModifier = DrawModifiers.alpha(
                    LayoutModifiers.onGloballyPositioned(semanticsModifier, PositionCallbacks(view, 1)),
                    if (view.canCalculatePosition) 1.0f else 0.0f
                )
                val state = captured2 as State
                // Wraps the state-reading content in a restartable composable lambda so it can
                // recompose on its own, without re-running this whole body.
                val content = ComposeHelpers.composableLambda(composer, 606497925, ContentLambdas(state, 2))
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1406149896)
                val measurePolicy = FillMeasurePolicy.instance
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = UiNodeOps.nodeFactory
                val nodeContent = LayoutModifiers.materializerOf(alphaModifier)
                // The node factory below only works with the expected applier type. Any other
                // applier goes to the helper that reports the invalid-applier case.
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused, and its properties are reapplied below.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                ComposeHelpers.setNodeValue(composer, localMap, UiNodeOps.setCompositionLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                // The composite key hash is written only on insertion or when the remembered value
                // differs. This avoids a node update on every recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    NodeOutlines.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                nodeContent.invoke(SkippableUpdater(composer), composer, 0)
                impl.startReplaceableGroup(2058660585)
                // The child content is invoked with `changed = 6` after the modifier materializer
                // has run for this node.
                content.invoke(composer, 6)
                ComposeOutlines.endGroups(impl, false, true, false, false)
                return
            }
            8 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Selectable option tile: a box whose background, text color and check badge all
                // depend on `option.selected`. That property may be null, and null counts as "not
                // selected".
                val option = captured1 as SelectableOption
                val selected = option.selected
                val selectedValue = if (selected != null) selected.value as Boolean? else null
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1157296644)
                // The background modifier is remembered and rebuilt only when the selected value
                // changes or nothing has been remembered yet, which is the `Composer.Empty` case.
                val selectionChanged = impl.changed(selectedValue)
                var background = impl.rememberedValue()
                val empty = Composer.Empty
                if (selectionChanged || background == empty) {
                    val current = option.selected
                    // A selected option gets a solid selected color on a rectangle shape. False
                    // and null both get the unselected gradient brush.
                    background = if (current != null && current.value == true) {
                        FoundationHelpers.background(modifier, AppColors.selectedBackground, Shapes.rectangle)
                    } else {
                        FoundationHelpers.backgroundBrush(modifier, AppGradients.unselected, null, 6)
                    }
                    impl.updateRememberedValue(background)
                }
                impl.end(false)
                val backgroundModifier = background as Modifier
                val onClick = captured2 as Function1<Any?, Any?>
                // The click handler receives both the captured callback and the option, so the
                // caller learns which tile was tapped.
                val clickable = FoundationHelpers.clickable(backgroundModifier, ClickLambdas(onClick, 24, option))
                impl.startReplaceableGroup(733328855)
                // A box policy aligned top-start with `false` for content-size propagation. The
                // text and badge inside place themselves with `align`.
                val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = UiNodeOps.nodeFactory
                val nodeContent = LayoutModifiers.materializerOf(clickable)
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, boxPolicy, UiNodeOps.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, localMap, UiNodeOps.setCompositionLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    NodeOutlines.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, nodeContent, impl, 0, 2058660585)
                val activeValue = option.selected
                val activeState = if (activeValue != null) activeValue.value as Boolean? else null
                impl.startReplaceableGroup(1157296644)
                val activeChanged = impl.changed(activeState)
                var textColor = impl.rememberedValue()
                // The text color is remembered under the same keyed-group pattern as the
                // background. Only an explicit `false` dims white to 0.8 alpha. `true` and null
                // both keep full white.
                if (activeChanged || textColor == empty) {
                    val white = ColorValue.white
                    val unselected = option.selected
                    val colorValue = if (unselected != null && unselected.value == false) {
                        ColorValue.withAlpha(white, 0.8f)
                    } else white
                    val color = ColorValue(colorValue)
                    impl.updateRememberedValue(color)
                    textColor = color
                }
                impl.end(false)
                val color = (textColor as ColorValue).value
                val displayName = option.displayName
                // Centers the label in the box and pads it 12 on both horizontal sides and 0 on
                // both vertical sides.
                val textModifier = PaddingModifiers.paddingSymmetric(boxScope.align(modifier, Alignments.center), 12f, 0.0f, 2)
                val textWeight = FontWeights.semiBold
                val fontSize = UnitHelpers.sp(14)
                val lineHeight = UnitHelpers.sp(18)
                // Label is semibold 14sp on an 18sp line height. The integer arguments after the
                // composer are the packed changed and default masks for this call.
                TextComposables.text(displayName, textModifier, color, fontSize, null, textWeight, null, 0L, null, TextAlignment(3), lineHeight, 2, false, 2, 0, null, null, impl, 199680, 3126, 119248)
                impl.startReplaceableGroup(-271914177)
                val present = option.selected
                // The check badge is drawn only when the selection is exactly `true`. It sits
                // top-end with 6 of top and end padding.
                if (present != null && present.value == true) {
                    val checkAlignment = boxScope.align(modifier, Alignments.topEnd)
                    val checkPadding = 6f
                    val checkModifier = PaddingModifiers.paddingEach(checkAlignment, 0.0f, checkPadding, checkPadding, 0.0f, 9)
                    FoundationHelpers.image(PainterResources.painterResource(2131231058, impl), null, checkModifier, null, null, 0.0f, null, impl, 56, 120)
                }
                ComposeOutlines.endGroups(impl, false, false, true, false)
                impl.end(false)
                return
            }
            9 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Contributor tile: a clickable column whose callback gets the captured handler
                // and the contributor entry.
                val onClick = captured1 as Function1<Any?, Any?>
                val contributor = captured2 as ContributorEntry
                val clickable = FoundationHelpers.clickable(modifier, DetailsLambdas(onClick, contributor, 1))
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = UiNodeOps.nodeFactory
                val nodeContent = LayoutModifiers.materializerOf(clickable)
                if (impl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, columnPolicy, UiNodeOps.setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, localMap, UiNodeOps.setCompositionLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    NodeOutlines.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, nodeContent, impl, 0, 2058660585)
                // Shows the placeholder image for the contributor item's type at 72 square,
                // centered horizontally, with 12 of bottom padding.
                FoundationHelpers.image(
                    PainterResources.painterResource(contributor.item.type.placeholderImage, impl), null,
                    PaddingModifiers.paddingEach(SizeModifiers.size(modifier, 72f).then(HorizontalAlignElement(centerHorizontally)), 0.0f, 0.0f, 0.0f, 12f, 7),
                    null, null, 0.0f, null, impl, 56, 120
                )
                val name = contributor.item.name
                val nameAlignment = HorizontalAlignElement(centerHorizontally)
                val nameSize = UnitHelpers.sp(18)
                val nameWeight = FontWeights.bold
                // The name is bold 18sp white, centered.
                TextComposables.text(name, nameAlignment, ColorValue.white, nameSize, null, nameWeight, null, 0L, null, TextAlignment(3), 0L, 2, false, 2, 0, null, null, impl, 200064, 3120, 120272)
                impl.startReplaceableGroup(1218349634)
                val subtitle = contributor.subtitle
                // The subtitle is resolved against the current Android `Context` from composition
                // locals. The resolution sits in its own replaceable group, so whether a subtitle
                // exists does not shift the slots of later calls.
                val subtitleText = if (subtitle == null) null else subtitle.resolve(impl.consume(PlatformLocals.localContext) as Context)
                impl.end(false)
                impl.startReplaceableGroup(190863300)
                // The subtitle text is emitted only when one resolved. A null subtitle leaves just
                // the image and name in the column.
                if (subtitleText != null) {
                    val subtitleAlignment = HorizontalAlignElement(centerHorizontally)
                    val subtitleSize = UnitHelpers.sp(15)
                    val subtitleWeight = FontWeights.medium
                    TextComposables.text(subtitleText, subtitleAlignment, AppColors.secondaryText, subtitleSize, null, subtitleWeight, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null, impl, 200064, 0, 130512)
                }
                ComposeOutlines.endGroups(impl, false, false, true, false)
                impl.end(false)
                return
            }
            10 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Header row: the toolbar state's title, plus a flag that is true only when a back
                // action was captured. The flag controls the row's navigation affordance.
                ScreenComposables.headerRow((captured1 as ToolbarState).title, (captured2 as Function0<*>?) != null, null, composer, 0, 4)
                return
            }
            11 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Content page layout. An outer column fills the screen inside the system bars,
                // keeps 24 of bottom padding, and spreads a scrollable area and a bottom options
                // area apart with `spaceBetween`.
                val paddedBase = PaddingModifiers.systemBarsPadding(SizeModifiers.fillMaxSize(modifier))
                val spacing = 24f
                val columnModifier = PaddingModifiers.paddingEach(paddedBase, 0.0f, 0.0f, 0.0f, spacing, 7)
                val spaceBetween = Arrangements.spaceBetween
                val item = captured1 as ContentItem
                val viewModel = captured2 as ContentPageViewModel
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-483455358)
                val outerPolicy = ColumnPolicies.columnMeasurePolicy(spaceBetween, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val outerKeyHash = impl.compoundKeyHash
                val outerLocals = impl.currentCompositionLocalMap
                val factory = UiNodeOps.nodeFactory
                val outerContent = LayoutModifiers.materializerOf(columnModifier)
                // The applier check is computed once and reused for every node this branch emits.
                // The same `factory`, setters and key-hash setter are shared by all six layouts.
                val validApplier = impl.applier is Applier<*>
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                ComposeHelpers.setNodeValue(impl, outerPolicy, setMeasurePolicy)
                val setLocals = UiNodeOps.setCompositionLocals
                ComposeHelpers.setNodeValue(impl, outerLocals, setLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != outerKeyHash) {
                    NodeOutlines.applyCompositeKeyHash(outerKeyHash, impl, outerKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, outerContent, impl, 0, 2058660585)

                // Scrollable part: header box followed by the details column.
                val scrollModifier = ColumnChildModifiers.fillRemaining(FoundationHelpers.verticalScroll(modifier, FoundationHelpers.rememberScrollState(impl)))
                impl.startReplaceableGroup(-483455358)
                val top = Arrangements.top
                val scrollPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val scrollKeyHash = impl.compoundKeyHash
                val scrollLocals = impl.currentCompositionLocalMap
                val scrollContent = LayoutModifiers.materializerOf(scrollModifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, scrollPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, scrollLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != scrollKeyHash) {
                    NodeOutlines.applyCompositeKeyHash(scrollKeyHash, impl, scrollKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, scrollContent, impl, 0, 2058660585)

                impl.startReplaceableGroup(733328855)
                // A box layers the header image under an overlay column pinned to its bottom
                // center.
                val boxPolicy = BoxPolicies.rememberBoxMeasurePolicy(topStart, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentCompositionLocalMap
                val boxContent = LayoutModifiers.materializerOf(modifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, boxPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, boxLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    NodeOutlines.applyCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                // The materializer is called directly here, then the box's content group is opened
                // by hand before its children. Both are closed by the two `endGroups` calls after
                // the overlay.
                boxContent.invoke(SkippableUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                // The header image fills the box, so the box takes its size from the image.
                ContentWidgets.headerImage(item, PaddingModifiers.fullSizeModifier(), impl, 56, 0)

                val overlayModifier = boxScope.align(modifier, Alignments.bottomCenter)
                impl.startReplaceableGroup(-483455358)
                val overlayPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val overlayKeyHash = impl.compoundKeyHash
                val overlayLocals = impl.currentCompositionLocalMap
                val overlayContent = LayoutModifiers.materializerOf(overlayModifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, overlayPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, overlayLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != overlayKeyHash) {
                    NodeOutlines.applyCompositeKeyHash(overlayKeyHash, impl, overlayKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, overlayContent, impl, 0, 2058660585)
                val heading = viewModel.heading
                val localContext = PlatformLocals.localContext
                // The view model's heading is resolved against the current `Context` and drawn
                // bold white in the headline style, with 13 of bottom padding.
                val headingText = heading.resolve(impl.consume(localContext) as Context)
                val smallGap = 13f
                val headingModifier = PaddingModifiers.paddingEach(modifier, 0.0f, 0.0f, 0.0f, smallGap, 7)
                val white = ColorValue.white
                val headlineStyle = AppTypography.headline
                val bold = FontWeights.bold
                TextComposables.text(headingText, headingModifier, white, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, impl, 197040, 1572864, 65496)
                // The item's image card at size 180 for the content item page location, with its
                // state taken from the view model.
                ContentCards.contentImageCard(item, viewModel.cardState(), null, ContentImageCardLocation.CONTENT_ITEM_PAGE, CardSize(180), null, impl, 3080, 36)
                ComposeOutlines.endGroups(impl, false, true, false, false)
                ComposeOutlines.endGroups(impl, false, true, false, false)

                // The details column uses horizontal padding from a dimension resource and 0
                // vertical padding.
                val detailsModifier = PaddingModifiers.paddingSymmetric(modifier, ComposeHelpers.dimensionResource(2131165918, impl), 0.0f, 2)
                impl.startReplaceableGroup(-483455358)
                val detailsPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val detailsKeyHash = impl.compoundKeyHash
                val detailsLocals = impl.currentCompositionLocalMap
                val detailsContent = LayoutModifiers.materializerOf(detailsModifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, detailsPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, detailsLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != detailsKeyHash) {
                    NodeOutlines.applyCompositeKeyHash(detailsKeyHash, impl, detailsKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, detailsContent, impl, 0, 2058660585)
                // `title.value` and the other view model `.value` reads below make this body
                // recompose when those states change.
                val title = viewModel.title.value as String
                val titleModifier = PaddingModifiers.paddingEach(modifier, 0.0f, smallGap, 0.0f, 0.0f, 13)
                val titleStyle = AppTypography.title
                TextComposables.text(title, titleModifier, white, 0L, null, bold, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle, impl, 197040, 1572864, 64984)
                val subtitle = viewModel.subtitle.value as LocalizedLabel?
                impl.startReplaceableGroup(-1177285771)
                val subtitleText = if (subtitle == null) null else subtitle.resolve(impl.consume(localContext) as Context)
                impl.end(false)
                // A null subtitle still emits a text composable, just with no characters.
                val subtitleOrEmpty = subtitleText ?: ""
                val subtitleModifier = PaddingModifiers.paddingEach(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                val subtitleColor = AppColors.subtitle
                val bodyStyle = AppTypography.body
                TextComposables.text(subtitleOrEmpty, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, impl, 432, 1572864, 65016)
                // Divider with 24 of vertical padding, which separates the title block from the
                // rating rows.
                MaterialComponents.divider(PaddingModifiers.paddingSymmetric(modifier, 0.0f, spacing, 1), AppColors.divider, 0.0f, 0.0f, impl, 54, 12)
                val firstLabel = ResourceHelpers.stringResource(2132017381, impl)
                val firstRating = (viewModel.firstRating.value as Number).toInt()
                val onFirstRating = RatingCallbacks(0, viewModel)
                val ratingSpacing = 36f
                // The first rating row is always shown. `RatingCallbacks` index 0 routes its
                // changes back to the view model, and the row keeps 36 of bottom padding.
                ContentWidgets.ratingRow(firstLabel, firstRating, PaddingModifiers.paddingEach(modifier, 0.0f, 0.0f, 0.0f, ratingSpacing, 7), onFirstRating, impl, 384, 0)
                val secondRating = viewModel.secondRating.value as Int?
                impl.startReplaceableGroup(-8648054)
                // The second rating row appears only when the view model has a non-null second
                // rating. It uses callback index 1, so its changes reach a different view model
                // handler than the first row's.
                if (secondRating != null) {
                    val secondValue: Int = secondRating
                    val secondLabel = ResourceHelpers.stringResource(2132017382, impl)
                    val onSecondRating = RatingCallbacks(1, viewModel)
                    ContentWidgets.ratingRow(secondLabel, secondValue, PaddingModifiers.paddingEach(modifier, 0.0f, 0.0f, 0.0f, ratingSpacing, 7), onSecondRating, impl, 384, 0)
                }
                // Closes the details column and then the scrollable column, before the options
                // column starts under the outer column.
                ComposeOutlines.endGroups(impl, false, false, true, false)
                ComposeOutlines.endGroups(impl, false, false, true, false)
                impl.end(false)

                // Options area: width capped at 343, with the same horizontal padding resource as
                // the details column.
                val optionsModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.widthIn(modifier, 0.0f, 343f, 1), ComposeHelpers.dimensionResource(2131165918, impl), 0.0f, 2)
                impl.startReplaceableGroup(-483455358)
                val optionsPolicy = ColumnPolicies.columnMeasurePolicy(top, centerHorizontally, impl)
                impl.startReplaceableGroup(-1323940314)
                val optionsKeyHash = impl.compoundKeyHash
                val optionsLocals = impl.currentCompositionLocalMap
                val optionsContent = LayoutModifiers.materializerOf(optionsModifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else impl.useNode()
                ComposeHelpers.setNodeValue(impl, optionsPolicy, setMeasurePolicy)
                ComposeHelpers.setNodeValue(impl, optionsLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != optionsKeyHash) {
                    NodeOutlines.applyCompositeKeyHash(optionsKeyHash, impl, optionsKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(impl, optionsContent, impl, 0, 2058660585)
                val optionLabel = ContentPageLambdas.optionLabel
                val onOptionSelected = SelectionCallbacks(0, viewModel)
                // The option list gets its label mapper and a selection callback with index 0. The
                // checkbox row below uses index 1 of the same callback type and reads its checked
                // state from the view model.
                ComposeHelpers.optionList(viewModel.options, null, null, optionLabel, null, null, onOptionSelected, impl, 3072, 54)
                ContentWidgets.checkboxRow(
                    ResourceHelpers.stringResource(2132017379, impl),
                    PaddingModifiers.paddingEach(SizeModifiers.fillMaxWidth(modifier), 0.0f, 20f, 0.0f, 0.0f, 13),
                    null, viewModel.checked.value as Boolean, SelectionCallbacks(1, viewModel), impl, 48, 4
                )
                // These two closes end the options column and the outer column. This branch then
                // returns with every group it opened balanced.
                ComposeOutlines.endGroups(impl, false, true, false, false)
                ComposeOutlines.endGroups(impl, false, true, false, false)
                return
            }
            12 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Bottom-sheet dispatcher keyed on the sheet's runtime type. Each case opens its
                // own replaceable group, so switching sheet types replaces the content instead of
                // reusing slots from another sheet.
                val sheet = captured1 as SubscriptionSheet
                if (sheet is ModifySubscriptionSheet) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-1614934179)
                    val fragment = captured2 as SubscriptionFragment
                    // The dismiss action and the plan-button handler both come from the captured
                    // fragment. The plan handler is a reference to a method on its subscription
                    // view model, named by string and signature for the reference object.
                    val onDismiss = ModifySheetAction(fragment, null)
                    val viewModel = fragment.subscriptionViewModel()
                    ComposeHelpers.modifySubscriptionSheet(
                        sheet, onDismiss,
                        ModifyPlanClickReference(
                            1, viewModel, SubscriptionViewModel::class.java, "onModifySubscriptionBottomSheetPlanButtonClick",
                            "onModifySubscriptionBottomSheetPlanButtonClick(Lcom/quadevo/voxa/compose/atoms/StandardButtonAction;)V",
                            0
                        ), impl, 72
                    )
                    impl.end(false)
                } else if (sheet is ContactSupportSheet) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(-1614933738)
                    val fragment = captured2 as SubscriptionFragment
                    val onDismiss = ContactSheetAction(fragment, null)
                    val viewModel = fragment.subscriptionViewModel()
                    // The contact-support sheet gets a dismiss action and a reference to the view
                    // model's contact-support handler. It follows the same structure as the modify
                    // sheet.
                    ScreenComposables.contactSupportSheet(
                        sheet, onDismiss,
                        ContactSupportReference(1, viewModel, SubscriptionViewModel::class.java, "onContactSupportClick", "onContactSupportClick()V", 4),
                        impl, 576
                    )
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    // Any other sheet type emits an empty group. The group structure stays the
                    // same for every sheet value even when nothing is shown.
                    impl.startReplaceableGroup(-1614933378)
                    impl.end(false)
                }
                return
            }
            13 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Chart bar: a surface 120 high, as wide as the entry's `width`, clipped to the
                // captured corner shape. Its content is a restartable lambda built from the entry.
                val heightModifier = SizeModifiers.height(modifier, 120f)
                val entry = captured1 as ChartEntry
                MaterialComponents.surface(
                    SizeModifiers.width(heightModifier, entry.width), captured2 as CornerShape, 0L, 0L, null, 0,
                    ComposeHelpers.composableLambda(composer, 430772635, LayoutLambdas(23, entry)), composer, 1769520,
                    28
                )
                return
            }
            else -> {
                if ((changed and 0b1011) == 0b0010 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Chapter card reading the item and an optional integer from two captured states.
                // Both reads subscribe this body to those states.
                ContentCards.chapterCard(
                    (captured1 as State).value as ContentItem, (captured2 as State).value as Int?,
                    ContentImageCardLocation.CHAPTER_LIST, CardStyles.chapter, null, 0.0f, composer, 3464, 48
                )
                return
            }
        }
    }

    /**
     * Dispatches by `branch`. Composable branches return `Unit`. Branch 3 returns the measured
     * layout result, and the key-pair branch returns a `Boolean`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val i = branch
        val second = captured2
        val first = captured1
        when (i) {
            0 -> {
                // Pointer-drag step: it feeds the change into the velocity tracker, consumes it so
                // other handlers do not act on it, and records the latest packed offset in the
                // shared `LongRef`.
                val change = p1 as PointerChange
                val position = (p2 as OffsetValue).packed
                VelocityUtils.addPointerInputChange(first as VelocityTracking, change)
                change.consume()
                (second as Ref.LongRef).element = position
                return unit
            }
            1 -> {
                // Turns an absolute animated value into incremental scroll calls. The `FloatRef`
                // holds the value already applied.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val accumulated = first as Ref.FloatRef
                val previous = accumulated.element
                // Example: previous 10 and new value 25 call `scrollBy(15)`. If all 15 are
                // consumed, the ref becomes 25. If only 5 are consumed, it becomes 15, so the next
                // step asks for the unconsumed remainder again.
                accumulated.element = (second as ScrollConsumer).scrollBy(floatValue - previous) + previous
                return unit
            }
            2 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            3 -> {
                // Subcompose measurement: it wraps the subcompose scope with the item content
                // factory into a lazy measure scope, then calls the captured measure function with
                // the rewrapped constraints.
                val measureScope = p1 as SubcomposeScope
                val constraints = (p2 as ConstraintsValue).value
                val scope = LazyMeasureScope(first as ItemContentFactory, measureScope)
                return (second as Function2<Any?, Any?, Any?>).invoke(scope, ConstraintsValue(constraints)) as LayoutResult
            }
            4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            15 -> {
                p1 as Unit
                // Writes each element into the captured array at the counter's current position,
                // then advances the counter. With the counter at 2, the element lands in slot 2
                // and the counter becomes 3. The array must have room for every call.
                val element = p2 as ExecutionContextElement
                (first as Array<ExecutionContext?>)[(second as Ref.IntRef).element++] = element
                return unit
            }
            else -> {
                // For any branch above 15, the result is true only when both keys equal the
                // captured pair, in order.
                val firstKey = p1 as Key
                val secondKey = p2 as Key
                return firstKey == (first as BaseKey) && secondKey == (second as BaseKey)
            }
        }
    }
}
