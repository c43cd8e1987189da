/*
 * Implements one three-argument function object whose invoke picks a body by caseIndex, casts its
 * three untyped arguments to what that body expects, and returns Unit or a produced value such as
 * a Modifier, a MeasureResult or an animation spec. The single captured value is the body's only
 * outside input: a view model, a UI state holder, a text style, a click callback or a measurement
 * cache. Bodies that take the same argument shape share a helper method, which switches on
 * caseIndex again. Most bodies drive ComposerImpl directly: they open replaceable groups, remember
 * values keyed on changed inputs and emit layout nodes, so every start call must be balanced by
 * its end call in reverse order. Case 2 builds a second instance with case 1 as its measure block,
 * and both work on the same cache object.
 */
package app.ui4

import android.content.Context
import android.view.View
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.cards.CardVariant
import app.cards.ContentImageCards
import app.components.Components
import app.util.CodeUtils
import app.compose.ComposeHelpers
import app.controls.PlayerControls
import app.dialogs.ConfirmDialogState
import app.dialogs.DialogState
import app.dialogs.DialogViewModel
import app.dialogs.InfoDialogState
import app.graphics.ColorFilters
import app.items.ListItems
import app.lambdas.CenterLambda
import app.lambdas.ListContentLambda
import app.lambdas.ViewFactoryLambda
import app.models.ListItemModel
import app.content.ui.TabRowModel
import app.player.PlayerControlAction
import app.player.PlayerEffect
import app.player3.PlayerViewModel
import app.sections.ItemsAction
import app.sections.ItemsViewModel
import app.sections.ScrollingItemsViewModel
import app.sheet.ConfirmAction
import app.sheet.DismissAction
import app.sheet.SheetItemAction
import app.sheet.ShowBottomSheetState
import app.start.AuthSheetState
import app.start.HideSheetAction
import app.start.StartViewModel
import app.tabs.OnboardingTabClick
import app.tabs.SearchBarState
import app.text.FormattedText
import app.text.GetContentItemUseCase
import app.theme.AppColors
import app.theme.AppTypography
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import com.quadevo.voxa.data.models.ContentItem

// Several composable lambda bodies share this class; caseIndex selects the body.
class ComposeLambda(
    val caseIndex: Int,
    val captured: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Produces the modifier for invoke cases 2, 3 and 5; case 5 takes the else branch. Each branch
     * runs inside the caller's composition, so it can read composition locals and remember values
     * at its call site. Each branch opens its groups and closes all of them before it returns. One
     * unmatched start or end call would misalign the slot table for everything composed after it.
     */
    fun composedModifier(modifier: Modifier, composer: Composer): Modifier {
        // rememberedValue returns Composer.Empty for a slot that was never written, so every
        // comparison with empty below means this is the first composition at that position.
        val empty = Composer.Empty
        val index = caseIndex
        val value = captured
        when (index) {
            2 -> {
                val c = composer as ComposerImpl
                c.startReplaceableGroup(1582736677)
                val density = c.consume(LocalDensity)
                val fontFamilyResolver = c.consume(LocalFontFamilyResolver)
                val layoutDirection = c.consume(LocalLayoutDirection)
                // In case 2 the captured value must be the caller's TextStyle; any other type
                // throws a ClassCastException here.
                val style = value as TextStyle
                c.startReplaceableGroup(511388516)
                // `or` is used rather than `||` so that both changed calls run. Each changed call
                // also stores its argument in a slot, and a short-circuit would leave the second
                // key unrecorded on that pass.
                val styleChanged = c.changed(style) or c.changed(layoutDirection)
                var resolved = c.rememberedValue()
                // The default-resolved style is recomputed only when the style or the layout
                // direction changed, or on first composition; otherwise the remembered result is
                // reused unchanged.
                if (styleChanged || resolved == empty) {
                    resolved = resolveDefaults(style, layoutDirection)
                    c.updateRememberedValue(resolved)
                }
                c.endReplaceableGroup()
                val resolvedStyle = resolved as TextStyle
                c.startReplaceableGroup(511388516)
                // The font lookup is keyed on the resolver and on the resolved style, not on the
                // raw style. Two raw styles that resolve to equal values therefore share one
                // lookup.
                val fontChanged = c.changed(fontFamilyResolver) or c.changed(resolvedStyle)
                var typefaceValue = c.rememberedValue()
                if (fontChanged || typefaceValue == empty) {
                    val fontFamily = resolvedStyle.fontFamily
                    val weight = resolvedStyle.fontWeight
                    // A missing weight, style or synthesis falls back to Normal, Normal and All,
                    // so a style with no font fields set still gives the resolver a complete
                    // request.
                    val fontWeight = weight ?: FontWeight.Normal
                    val fontStyle = resolvedStyle.fontStyle ?: FontStyle.Normal
                    val fontSynthesis = resolvedStyle.fontSynthesis ?: FontSynthesis.All
                    typefaceValue = fontFamilyResolver.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    c.updateRememberedValue(typefaceValue)
                }
                c.endReplaceableGroup()
                // resolve hands back a State. Its value is read during composition, so a later
                // change to that value recomposes this scope, and the comparison below then sees
                // the new typeface.
                val typeface = typefaceValue as State<*>
                c.startReplaceableGroup(-492369756)
                var cacheValue = c.rememberedValue()
                // The cache has no remember keys, so it is created once per call site. At creation
                // its fields a to e take the current inputs and f takes the result of G.v0_2.b for
                // the same style, density and resolver.
                if (cacheValue == empty) {
                    val initialTypeface = typeface.value
                    val newCache = G.J0_2()
                    cacheValue = newCache
                    newCache.a = layoutDirection
                    newCache.b = density
                    newCache.c = fontFamilyResolver
                    newCache.d = style
                    newCache.e = initialTypeface
                    newCache.f = G.v0_2.b(style, density, fontFamilyResolver)
                    c.updateRememberedValue(cacheValue)
                }
                c.endReplaceableGroup()
                // The cast relies on the slot above holding the cache created there. Changing the
                // group key or the order of remembers before it would hand a different object to
                // this cast.
                val sizeCache = cacheValue as G.J0_2
                val currentTypeface = typeface.value
                // On later compositions the same cache instance is changed in place whenever any
                // of the five stored inputs differs. For example, switching the layout direction
                // fails the first comparison, so all five fields are rewritten and f is
                // recomputed.
                if (layoutDirection != sizeCache.a || density != sizeCache.b || fontFamilyResolver != sizeCache.c ||
                    resolvedStyle != sizeCache.d || currentTypeface != sizeCache.e
                ) {
                    sizeCache.a = layoutDirection
                    sizeCache.b = density
                    sizeCache.c = fontFamilyResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = currentTypeface
                    // f is recomputed from the resolved style, and the measure block of case 1
                    // reads it at measure time. Because that block holds this instance, the new
                    // value reaches the next measurement without a new modifier being created.
                    sizeCache.f = G.v0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // The new instance must use index 1, because only that branch of invoke reads the
                // cache's f as a packed width and height.
                val result = Modifier.layout(
                    ComposeLambda(1, sizeCache) as MeasureScope.(Measurable, Constraints) -> MeasureResult
                )
                // Closes the group opened at the start of case 2; the three inner groups were
                // already closed in order.
                c.endReplaceableGroup()
                return result
            }
            // Case 3 keeps a size state and a value derived from density and that state. It wraps
            // both in a nested composed factory, so that part of the modifier is also materialized
            // per call site.
            3 -> {
                val c = composer as ComposerImpl
                c.startReplaceableGroup(1980580247)
                val density = c.consume(LocalDensity)
                c.startReplaceableGroup(-492369756)
                var sizeValue = c.rememberedValue()
                if (sizeValue == empty) {
                    // The state is remembered with no keys, so it keeps its value across
                    // recompositions. It starts from M0.i_2(0L), and structural equality means
                    // writing an equal value does not invalidate readers.
                    sizeValue = mutableStateOf(M0.i_2(0L), structuralEqualityPolicy())
                    c.updateRememberedValue(sizeValue)
                }
                c.endReplaceableGroup()
                val sizeState = sizeValue as MutableState<*>
                val manager = value as I.A_2
                // The captured I.A_2 and the size state are bound into a CenterLambda before the
                // factory is built. Both branches of the factory therefore see the same state
                // instance.
                val center = CenterLambda(manager, 8, sizeState)
                c.startReplaceableGroup(511388516)
                // The value from I.E_2 is rebuilt only when the size state instance or the density
                // changes, for example after a display density change. Otherwise the remembered
                // instance is passed on unchanged.
                val magnifierChanged = c.changed(sizeState) or c.changed(density)
                var magnifierValue = c.rememberedValue()
                if (magnifierChanged || magnifierValue == empty) {
                    magnifierValue = I.E_2(density, sizeState, 1)
                    c.updateRememberedValue(magnifierValue)
                }
                c.endReplaceableGroup()
                val platformMagnifier = magnifierValue as Function1<*, *>
                val factory = ComposedFactoryLambda(center, 3, platformMagnifier)
                // The factory is appended to the incoming modifier rather than replacing it, so
                // any modifiers the caller chained before this one are kept.
                val result = modifier.composed(NoInspectorInfo, factory)
                c.endReplaceableGroup()
                return result
            }
            else -> {
                val c = composer as ComposerImpl
                // The returned slot value is compared with Composer.Empty. A
                // MutableInteractionSource is therefore created only on first composition, and the
                // same instance is passed on every later recomposition.
                var sourceValue = CodeUtils.startGroups(c, 2068370058, -492369756)
                if (sourceValue == empty) {
                    sourceValue = MutableInteractionSource()
                    c.updateRememberedValue(sourceValue)
                }
                c.endReplaceableGroup()
                val interactionSource = sourceValue as MutableInteractionSource
                // In this branch the captured value must be a Function0. It is wrapped through
                // G.l_2 before being handed on with the remembered interaction source.
                val onClick = value as Function0<*>
                val result = androidx.compose.foundation.a_2.h(
                    modifier, interactionSource, null, false, null, G.l_2(onClick, 15), 28
                )
                // Closes the outer group that was opened together with the remember group; the
                // remember group itself was closed just above.
                c.endReplaceableGroup()
                return result
            }
        }
    }

    /**
     * Emits the content of a lazy-list item for invoke cases 6 and 7. Case 6 draws a single text
     * inside a box built from the captured GetContentItemUseCase. Any other index draws a
     * ListItemRow from the captured ListItemModel.
     */
    fun lazyItemContent(scope: LazyItemScope, composer: Composer, changed: Int) {
        val index = caseIndex
        val value = captured
        when (index) {
            6 -> {
                // The body may skip only when the masked flag bits equal 16 and the composer
                // reports skipping. For example, changed = 16 gives 16 and 0x51 = 16, so it may
                // skip. changed = 17, with the force bit set, gives 17, so the body composes.
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                // The text is produced by asString with the current Context on every composition.
                // A configuration change that replaces the Context therefore yields freshly
                // resolved text.
                val getContentItemUseCase = value as GetContentItemUseCase
                val c = composer as ComposerImpl
                // Opens the box group. The steps that follow are the node-emission sequence
                // repeated throughout this class: measure policy, key hash and locals, applier
                // check, node creation or reuse, property updates, then content.
                c.startReplaceableGroup(733328855)
                val modifier = Modifier
                val measurePolicy = rememberBoxMeasurePolicy(Z.a_2.C, false, c)
                c.startReplaceableGroup(-1323940314)
                // The key hash and the composition locals are read before startNode, so they
                // describe this call site rather than the node being opened.
                val hash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(modifier)
                // A layout node can only be emitted when the composer's applier is an Applier.
                // Otherwise invalidApplier is called before any node is started.
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                }
                c.startNode()
                // On first composition createNode builds a new node from the constructor factory.
                // On recomposition useNode moves onto the node already in place, so its state and
                // position in the tree are kept.
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                // Updater.set writes the measure policy and the locals to the node only when
                // inserting or when the value differs from the stored one, so a steady
                // recomposition leaves the node untouched.
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when the stored hash differs, for
                // example when the item's call site moves to another key path.
                if (c.inserting || c.rememberedValue() != hash) {
                    LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                }
                // Materializes the box modifier and opens the content group with key 2058660585.
                // The children follow, and the endNode call after them must close this node.
                LayoutOutlines.startContent(0, content, SkippableUpdater<ComposeUiNode>(c), c, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val text = getContentItemUseCase.asString(c.consume(LocalContext))
                val textModifier = boxScope.b(boxScope.a(modifier, Z.a_2.N))
                val horizontal = 12.dp
                // The inset is 12 dp at the start, end and bottom and 4 dp at the top, so the text
                // sits closer to the item above than to the item below.
                val padded = textModifier.padding(horizontal, 4.dp, horizontal, horizontal)
                val fontSize = 15.sp
                val weight = FontWeight.Medium
                Text(
                    text, padded, e0.q_2.d, fontSize, null, weight, null, TextUnit.Unspecified, null,
                    TextAlign.Start, TextUnit.Unspecified, 0, false, 0, 0, null, null, c, 200064, 0, 130512
                )
                // Closes the box node and the groups opened for it. It must run exactly once for
                // the single node opened in this branch, including on the early-return paths that
                // skip the node entirely.
                CodeUtils.endNode(c, false, true, false, false)
                return
            }
            else -> {
                // Same skip test as case 6: with changed = 16 and a skipping composer, the row is
                // not recomposed at all.
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                // The captured value must be a ListItemModel. The model is passed as-is, and the
                // row's remaining parameters are left to the callee.
                ListItems.ListItemRow(value as ListItemModel, null, composer, 0, 2)
                return
            }
        }
    }

    /**
     * Emits the body for invoke cases 12 and 13. The header composable comes from the caller and
     * is forwarded into the list, so its change state is computed here before the skip test. Case
     * 12 wraps Components.ItemsList in a full-width column. The other case wraps a LazyColumn.
     */
    fun sectionHeader(header: Function2<*, *, *>, composer: Composer, changed: Int) {
        val zero = 0
        val start = Z.a_2.V
        val modifier = Modifier
        val index = caseIndex
        val value = captured
        val sameBits = 2
        var dirty = changed
        when (index) {
            12 -> {
                // When the caller left the header's bits in 0xe unset, they are filled here: 4 if
                // the lambda instance changed, 2 if it is the same. For example, changed = 16 with
                // the same header gives dirty = 18.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changedInstance(header)) 4 else sameBits
                }
                // dirty and 0x5b must equal 18 to allow skipping. dirty = 18 gives 18, so the body
                // may skip. A new header instance gives dirty = 20, and 20 and 0x5b = 16, so the
                // column is recomposed.
                if ((dirty and 0x5b) == 18) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val fillModifier = Modifier.fillMaxWidth(1.0f)
                // items.value is read during composition, so replacing the list in the view model
                // recomposes this column.
                val viewModel = value as ItemsViewModel
                val c = composer as ComposerImpl
                c.startReplaceableGroup(-483455358)
                // The column stacks its children from the top and aligns them with start;
                // fillMaxWidth(1.0f) gives it the full width it is offered.
                val measurePolicy = columnMeasurePolicy(y.k_2.c, start, c)
                c.startReplaceableGroup(-1323940314)
                val hash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(fillModifier)
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                }
                CodeUtils.startContent(c, content, c, zero, 2058660585)
                // The header's change bits are moved from 0xe up to 0x380 and combined with 8 for
                // ItemsList. dirty = 20 gives (1280 and 896) or 8 = 264, and dirty = 18 gives
                // (1152 and 896) or 8 = 136. ItemsAction(0, viewModel) carries the item callbacks.
                Components.ItemsList(
                    viewModel.items.value as List<*>, app.ui.content.A_2.a(modifier), header, ItemsAction(0, viewModel), c,
                    ((dirty shl 6) and 0x380) or 8, 0
                )
                CodeUtils.endNode(c, false, true, false, false)
                return
            }
            else -> {
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changedInstance(header)) 4 else sameBits
                }
                if ((dirty and 0x5b) == 18) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val fillModifier = Modifier.fillMaxWidth(1.0f)
                // The second header case expects a ScrollingItemsViewModel. A captured
                // ItemsViewModel would fail this cast.
                val viewModel = value as ScrollingItemsViewModel
                val c = composer as ComposerImpl
                c.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(y.k_2.c, start, c)
                c.startReplaceableGroup(-1323940314)
                val hash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(fillModifier)
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                }
                CodeUtils.startContent(c, content, c, zero, 2058660585)
                val listModifier = app.ui.content.A_2.a(modifier)
                // Both the start and end insets read the same dimension resource, so they are
                // always equal. Changing one of them means splitting the resource.
                val horizontalPadding = dimensionResource(R.dimen.tooltip_arrow_width, c)
                val horizontalPaddingEnd = dimensionResource(R.dimen.tooltip_arrow_width, c)
                val spacing = 16.dp
                // Content padding is 16 dp at the top and 24 dp at the bottom. The spacing is also
                // passed through y.k_2.g. ListContentLambda receives the header, the dirty flags
                // and the view model, so the items are built with the same header and change
                // flags.
                LazyColumn(
                    listModifier, null, PaddingValues(horizontalPadding, spacing, horizontalPaddingEnd, 24.dp), false,
                    y.k_2.g(spacing), null, null, false, ListContentLambda(header, dirty, viewModel, 6), c, 24576, 234
                )
                // Closes the column node that holds the LazyColumn; it pairs with the single
                // startNode in this branch.
                CodeUtils.endNode(c, false, true, false, false)
                return
            }
        }
    }

    /**
     * Emits the content for invoke cases 9 and 14. Case 9 shows the dialog held by a
     * DialogViewModel, or nothing when there is none. The other case builds the player column:
     * artwork card, title, subtitle, an embedded Android view and a row of four control buttons.
     */
    fun toolbarContent(scope: y.u_2, composer: Composer, changed: Int) {
        val zero = 0
        val modifier = Modifier
        val index = caseIndex
        val value = captured
        when (index) {
            9 -> {
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val viewModel = value as DialogViewModel
                // dialogState.value is read during composition, so setting or clearing the dialog
                // recomposes this scope. While it is null, no node is emitted and the branch
                // returns right after the skip test.
                val dialogState = viewModel.dialogState.value as DialogState?
                if (dialogState != null) {
                    val base = androidx.compose.foundation.layout.a_2.o(modifier)
                    val boxModifier = base.composed(NoInspectorInfo, app.ui.content.I_2(16))
                    val c = composer as ComposerImpl
                    c.startReplaceableGroup(733328855)
                    val measurePolicy = rememberBoxMeasurePolicy(Z.a_2.C, false, c)
                    c.startReplaceableGroup(-1323940314)
                    val hash = c.compoundKeyHash
                    val localMap = c.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = modifierMaterializerOf(boxModifier)
                    if (c.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    c.startNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                    }
                    CodeUtils.startContent(c, content, c, zero, 2058660585)
                    // Each dialog type gets its own group key. Switching from a confirm dialog to
                    // an info dialog therefore discards the old subtree instead of reusing its
                    // slots for a different composable.
                    if (dialogState is ConfirmDialogState) {
                        c.startReplaceableGroup(877951497)
                        Components.ConfirmDialog(dialogState, viewModel, c, 72)
                        c.endReplaceableGroup()
                    } else if (dialogState is InfoDialogState) {
                        c.startReplaceableGroup(877951652)
                        Components.InfoDialog(dialogState, viewModel, c, 64)
                        c.endReplaceableGroup()
                    } else {
                        // Any other DialogState subtype still gets an empty box, and an empty
                        // group with its own key keeps the group structure regular for that case.
                        c.startReplaceableGroup(877951723)
                        c.endReplaceableGroup()
                    }
                    // Closes the dialog box. It runs only inside the non-null branch, which
                    // matches the node opened there.
                    CodeUtils.endNode(c, false, true, false, false)
                }
                return
            }
            else -> {
                // Same skip test as the other bodies. Once past it, the full player layout is
                // composed again.
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                // The outer column centers its children horizontally. All player elements below,
                // including the nested row, are its children.
                val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier)
                val centerHorizontally = Z.a_2.W
                val viewModel = value as PlayerViewModel
                val c = composer as ComposerImpl
                c.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(y.k_2.c, centerHorizontally, c)
                c.startReplaceableGroup(-1323940314)
                val hash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(columnModifier)
                // The applier check is computed once and reused for the nested row, because both
                // nodes are emitted by the same composer.
                val hasApplier = c.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(c).set(measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(c).set(localMap, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                }
                CodeUtils.startContent(c, content, c, zero, 2058660585)
                // The session's current item and current position are passed through
                // reflect.J_2.J0, and their values are read here. Both may be null, and they are
                // handed to the card unchanged.
                val itemState = reflect.J_2.J0(viewModel.session.currentItem, c)
                val positionState = reflect.J_2.J0(viewModel.session.currentPosition, c)
                val item = itemState.value as ContentItem?
                val position = positionState.value as Int?
                val location = ContentImageCardLocation.PLAYER
                val variant = CardVariant.PLAYER
                val horizontal = 32.dp
                val bottom = 16.dp
                // The card has 32 dp side insets and 16 dp bottom inset and uses the player
                // location and variant.
                ContentImageCards.ContentImageCard(
                    item, position, location, variant,
                    app.ui.content.A_2.a(modifier.padding(start = horizontal, end = horizontal, bottom = bottom)), 0, c, 200072, 0
                )
                // The title is cast to a non-null String, so a null title throws here. The
                // subtitle below follows the same rule.
                val title = viewModel.title.value as String
                val titleModifier = modifier.padding(start = horizontal, end = horizontal, bottom = 8.dp)
                val titleColor = e0.q_2.d
                val titleStyle = AppTypography.titleLarge
                // The title is centered, SemiBold and ellipsized. It uses the same 32 dp side
                // insets as the card but only 8 dp below, keeping it close to the subtitle.
                Text(
                    title, titleModifier, titleColor, TextUnit.Unspecified, null, FontWeight.SemiBold, null,
                    TextUnit.Unspecified, null, TextAlign.Center, TextUnit.Unspecified, TextOverflow.Ellipsis, false, 3,
                    0, null, titleStyle, c, 197040, 1575984, 54744
                )
                val subtitle = viewModel.subtitle.value as String
                val subtitleModifier = modifier.padding(start = horizontal, end = horizontal, bottom = bottom)
                val subtitleColor = AppColors.textSecondary
                val subtitleStyle = AppTypography.bodyMedium
                Text(
                    subtitle, subtitleModifier, subtitleColor, TextUnit.Unspecified, null, null, null,
                    TextUnit.Unspecified, null, TextAlign.Center, TextUnit.Unspecified, TextOverflow.Ellipsis, false, 0,
                    0, null, subtitleStyle, c, 432, 1572912, 62968
                )
                // A nullable state holding the embedded view is remembered once per call site. The
                // effect and the view factory receive this same instance, which links them.
                c.startReplaceableGroup(-492369756)
                var viewValue = c.rememberedValue()
                val empty = Composer.Empty
                if (viewValue == empty) {
                    viewValue = mutableStateOf<Any?>(null, structuralEqualityPolicy())
                    c.updateRememberedValue(viewValue)
                }
                c.endReplaceableGroup()
                val viewState = viewValue as MutableState<*>
                // The effect is keyed on the current playbackEvent value. When that value changes,
                // the running PlayerEffect is cancelled and a new one is started. An unchanged
                // value across recompositions keeps the existing effect running.
                LaunchedEffect(viewModel.playbackEvent.value, PlayerEffect(viewModel, viewState, null), c)
                c.startReplaceableGroup(1157296644)
                val viewStateChanged = c.changed(viewState)
                var viewFactory = c.rememberedValue()
                // The factory is rebuilt only if the view-state instance changes. That instance is
                // itself remembered without keys, so in practice the factory is created once per
                // call site.
                if (viewStateChanged || viewFactory == empty) {
                    viewFactory = ViewFactoryLambda(viewState, 5)
                    c.updateRememberedValue(viewFactory)
                }
                c.endReplaceableGroup()
                // AndroidView receives the remembered factory. No modifier or update callback is
                // supplied here.
                AndroidView(viewFactory as (Context) -> View, null, null, c, 0, 6)
                val rowModifier = androidx.compose.foundation.layout.a_2.u(
                    androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.d(modifier)),
                    horizontal, 28
                )
                val rowArrangement = y.k_2.f
                val rowAlignment = Z.a_2.T
                // Opens the control row inside the player column. Its groups and node must close
                // before the column's own endNode.
                c.startReplaceableGroup(693286680)
                val rowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, c)
                c.startReplaceableGroup(-1323940314)
                val rowHash = c.compoundKeyHash
                val rowLocalMap = c.currentCompositionLocalMap
                val rowContent = modifierMaterializerOf(rowModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(c).set(rowLocalMap, setLocals)
                if (c.inserting || c.rememberedValue() != rowHash) {
                    LayoutOutlines.updateKeyHash(rowHash, c, rowHash, setHash)
                }
                CodeUtils.startContent(c, rowContent, c, zero, 2058660585)
                // The first button passes no icon and shows the speed label text from the view
                // model. The other three pass drawable ids and no text. Each button is bound to
                // PlayerControlAction with an index from 0 to 3, so the order of these calls
                // decides which action each position fires.
                PlayerControls.ControlButton(
                    null, viewModel.speedLabel.value as String?, stringResource(2132017863, c),
                    modifier.fillMaxWidth(1.0f), false, PlayerControlAction(0, viewModel), c, 3078, 16
                )
                PlayerControls.ControlButton(
                    2131231059, null, stringResource(2132017858, c),
                    modifier.fillMaxWidth(1.0f), false, PlayerControlAction(1, viewModel), c, 3126, 16
                )
                val label = stringResource(2132017862, c)
                val isActive = viewModel.isControlActive.value as Boolean
                val buttonModifier = modifier.fillMaxWidth(1.0f)
                val action = PlayerControlAction(2, viewModel)
                // Only the third button takes its active flag from isControlActive. The other
                // three pass false.
                PlayerControls.ControlButton(2131231148, null, label, buttonModifier, isActive, action, c, 3126, 0)
                PlayerControls.ControlButton(
                    2131231048, null, stringResource(2132017857, c),
                    modifier.fillMaxWidth(1.0f), false, PlayerControlAction(3, viewModel), c, 3126, 16
                )
                // Two endNode calls close the row first and then the outer column, innermost
                // first, matching the two startNode calls.
                CodeUtils.endNode(c, false, true, false, false)
                CodeUtils.endNode(c, false, true, false, false)
                return
            }
        }
    }

    /**
     * Emits the content for invoke cases 10 and 11. Case 10 builds a bottom sheet: a sheet box
     * holding a drag handle and a column. That column holds a title, a divider and an inner column
     * with the optional first list, a box with the second list and hint, and the confirm button.
     * The other case draws search tabs.
     */
    fun columnContent(scope: app.ui.content.A_2, composer: Composer, changed: Int) {
        val modifier = Modifier
        val index = caseIndex
        val value = captured
        when (index) {
            10 -> {
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val showBottomSheetState = value as ShowBottomSheetState
                // The sheet is 92% of the available width, and its background is painted with a
                // rectangular shape.
                val sheetWidth = modifier.fillMaxWidth(0.92f)
                val c = composer as ComposerImpl
                // This outer group wraps the whole sheet. It is closed last, after the four
                // endNode calls.
                c.startReplaceableGroup(-567912296)
                val sheetBackground = androidx.compose.foundation.layout.a_2.o(
                    sheetWidth.background(AppColors.sheetBackground, RectangleShape)
                )
                val sheetModifier = sheetBackground.composed(NoInspectorInfo, app.ui.content.I_2(16))
                c.startReplaceableGroup(733328855)
                val topStart = Z.a_2.C
                val boxPolicy = rememberBoxMeasurePolicy(topStart, false, c)
                c.startReplaceableGroup(-1323940314)
                val hash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val boxContent = modifierMaterializerOf(sheetModifier)
                // The applier check is computed once and reused for the three nested nodes below.
                val hasApplier = c.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(c).set(boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(c).set(localMap, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                }
                LayoutOutlines.startContent(0, boxContent, SkippableUpdater<ComposeUiNode>(c), c, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // The handle image uses the box scope's top alignment and a 16 dp padding, and it
                // is clipped before being passed to a_2.i. DismissAction is bound to the sheet
                // state there.
                val handle = painterResource(R.drawable.img_feedback_dragging, c)
                val topAlignment = Z.a_2.M
                val handleModifier = boxScope.a(modifier, topAlignment)
                val handlePadding = 16.dp
                Image(
                    handle, null,
                    androidx.compose.foundation.a_2.i(
                        handleModifier.padding(handlePadding).clip(F.f_2.a), DismissAction(showBottomSheetState, 0)
                    ),
                    null, null, 0.0f, null, c, 56, 120
                )
                // The inner column centers its title and divider horizontally. The lists column
                // nested in it switches to start alignment.
                val centerHorizontally = Z.a_2.W
                c.startReplaceableGroup(-483455358)
                val top = y.k_2.c
                val columnPolicy = columnMeasurePolicy(top, centerHorizontally, c)
                c.startReplaceableGroup(-1323940314)
                val columnHash = c.compoundKeyHash
                val columnLocalMap = c.currentCompositionLocalMap
                val columnContent = modifierMaterializerOf(modifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(c).set(columnLocalMap, setLocals)
                if (c.inserting || c.rememberedValue() != columnHash) {
                    LayoutOutlines.updateKeyHash(columnHash, c, columnHash, setHash)
                }
                LayoutOutlines.startContent(0, columnContent, SkippableUpdater<ComposeUiNode>(c), c, 2058660585)
                val title = stringResource(R.string.toolbar_controls_more, c)
                val titleModifier = modifier.padding(vertical = 19.dp)
                val titleColor = e0.q_2.d
                val titleStyle = AppTypography.titleMedium
                Text(
                    title, titleModifier, titleColor, TextUnit.Unspecified, null, FontWeight.Bold, null,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, titleStyle, c,
                    197040, 1572864, 65496
                )
                val dividerColor = AppColors.divider
                // The divider has zero thickness and zero start indent here and sits 13 dp above
                // the lists.
                Divider(modifier.padding(bottom = 13.dp), dividerColor, 0.dp, 0.dp, c, 54, 12)
                // The lists get horizontal padding from the same dimension resource that the
                // scrolling section uses for its side insets.
                val listsModifier = modifier.padding(horizontal = dimensionResource(R.dimen.tooltip_arrow_width, c))
                c.startReplaceableGroup(-483455358)
                val listsPolicy = columnMeasurePolicy(top, Z.a_2.V, c)
                c.startReplaceableGroup(-1323940314)
                val listsHash = c.compoundKeyHash
                val listsLocalMap = c.currentCompositionLocalMap
                val listsContent = modifierMaterializerOf(listsModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(listsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(c).set(listsLocalMap, setLocals)
                if (c.inserting || c.rememberedValue() != listsHash) {
                    LayoutOutlines.updateKeyHash(listsHash, c, listsHash, setHash)
                }
                LayoutOutlines.startContent(0, listsContent, SkippableUpdater<ComposeUiNode>(c), c, 2058660585)
                // The conditional first list is wrapped in its own group. Showing or hiding it
                // then changes only this group, without shifting the slots of the box and button
                // that follow.
                c.startReplaceableGroup(-1056490063)
                // isFirstListVisible is read during composition, so toggling it recomposes the
                // sheet. When it is false, neither the first list nor its divider is emitted.
                if (showBottomSheetState.isFirstListVisible.value as Boolean) {
                    val firstOptions = G.e0_2(2, 12)
                    val onFirstSelected = SheetItemAction(2, showBottomSheetState)
                    dc.i_2.C(
                        showBottomSheetState.firstList, null, firstOptions, onFirstSelected, null, null, null, c,
                        384, 114
                    )
                    // The divider after the first list reuses the 16 dp handle padding on top and
                    // has 14 dp below.
                    Divider(modifier.padding(top = handlePadding, bottom = 14.dp), dividerColor, 0.dp, 0.dp, c, 54, 12)
                }
                c.endReplaceableGroup()
                val innerModifier = app.ui.content.A_2.a(modifier)
                c.startReplaceableGroup(733328855)
                val innerPolicy = rememberBoxMeasurePolicy(topStart, false, c)
                c.startReplaceableGroup(-1323940314)
                val innerHash = c.compoundKeyHash
                val innerLocalMap = c.currentCompositionLocalMap
                val innerContent = modifierMaterializerOf(innerModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(c).set(innerLocalMap, setLocals)
                if (c.inserting || c.rememberedValue() != innerHash) {
                    LayoutOutlines.updateKeyHash(innerHash, c, innerHash, setHash)
                }
                // Here the materialized modifier is applied directly and the content group is
                // opened by hand with the same key instead of through LayoutOutlines.startContent.
                // The endNode after the hint still has to close this box.
                innerContent(SkippableUpdater<ComposeUiNode>(c), c, 0)
                c.startReplaceableGroup(2058660585)
                val secondOptions = G.e0_2(3, 14)
                val onSecondSelected = SheetItemAction(3, showBottomSheetState)
                dc.i_2.C(
                    showBottomSheetState.secondList, null, secondOptions, onSecondSelected, null, null, null, c,
                    384, 114
                )
                // The hint is a FormattedText resolved against the current Context on each
                // composition, so a new hint value recomposes and re-resolves it.
                val hint = (showBottomSheetState.hint.value as FormattedText).asString(c.consume(LocalContext))
                // The second list and the hint are both children of one box, so they are stacked
                // rather than laid out in sequence. The hint takes the same box alignment as the
                // handle.
                val hintModifier = boxScope.a(modifier, topAlignment)
                val hintColor = AppColors.textSecondary
                val hintStyle = AppTypography.bodySmall
                Text(
                    hint, hintModifier, hintColor, TextUnit.Unspecified, null, FontWeight.Medium, null,
                    TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, hintStyle, c,
                    196992, 1572864, 65496
                )
                CodeUtils.endNode(c, false, true, false, false)
                // The confirm button's enabled state comes from isConfirmEnabled. It sits in the
                // lists column after the box and has 20 dp bottom padding.
                Components.PrimaryButton(
                    stringResource(R.string.tooltip_arrow_position, c),
                    androidx.compose.foundation.layout.d_2.d(modifier).padding(bottom = 20.dp), null,
                    showBottomSheetState.isConfirmEnabled.value as Boolean, ConfirmAction(2, showBottomSheetState), c,
                    48, 4
                )
                // These three calls close the lists column, the inner column and the sheet box, in
                // that order. The inner box was already closed before the button.
                CodeUtils.endNode(c, false, true, false, false)
                CodeUtils.endNode(c, false, true, false, false)
                CodeUtils.endNode(c, false, true, false, false)
                c.endReplaceableGroup()
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val searchBarState = value as SearchBarState
                // The tab row model is read from tabRow.value during composition, and
                // OnboardingTabClick(3, …) carries the click handling bound to the same search
                // state.
                Components.SearchTabs(
                    searchBarState.tabRow.value as TabRowModel, androidx.compose.foundation.layout.d_2.d(modifier),
                    OnboardingTabClick(3, searchBarState), composer, 56, 0
                )
                return
            }
        }
    }

    /**
     * Dispatches on caseIndex and casts the three arguments to the types that body expects. A
     * caseIndex paired with a captured value of the wrong type fails with ClassCastException at
     * the first cast. Indices above 14 fall to the auth-sheet body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val modifier = Modifier
        val index = caseIndex
        val value = captured
        when (index) {
            0 -> {
                // The segment and the changed flags are cast but not otherwise used. Every
                // transition segment therefore receives the same captured spec.
                p1 as Transition.Segment<*>
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val c = composer as ComposerImpl
                c.startReplaceableGroup(438406499)
                val spec = value as FiniteAnimationSpec<*>
                c.endReplaceableGroup()
                // The group opened and closed here contains no slots. The spec is returned as-is,
                // without copying.
                return spec
            }
            1 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                modifier.defaultMinSize(Float.NaN.dp, Float.NaN.dp)
                // f packs the minimum width in the upper 32 bits and the minimum height in the
                // lower 32 bits. Each is clamped into the incoming constraint range. For example,
                // width 200 with maxWidth 150 becomes 150, and height 48 with minHeight 0 and a
                // larger max stays 48.
                val minSize = (value as G.J0_2).f
                // Only the minimums are raised; the maximums pass through, so the child can still
                // grow up to the incoming limits.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = (minSize and 0xffffffffL).toInt()
                            .coerceIn(constraints.minHeight, constraints.maxHeight),
                    )
                )
                val width = placeable.width
                val height = placeable.height
                // The layout reports exactly the placeable's measured size, and PlacementLambda
                // places that placeable during the placement pass.
                val placement = PlacementLambda(placeable, 8)
                return scope.layout(width, height, emptyMap(), placement)
            }
            2 -> {
                val target = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return composedModifier(target, composer)
            }
            3 -> {
                val target = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return composedModifier(target, composer)
            }
            4 -> {
                // Case 4 draws a full-width row for an auth button: a 40 dp icon, a centered bold
                // label, then a trailing 40 dp sized element.
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return unit
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier)
                val arrangement = y.k_2.f
                val alignment = Z.a_2.T
                // The model provides the icon resource, the label and the text color. The label is
                // resolved twice, once for the icon description and once for the text.
                val buttonModel = value as AuthPlatformButtonModel
                val c = composer as ComposerImpl
                c.startReplaceableGroup(693286680)
                val measurePolicy = rowMeasurePolicy(arrangement, alignment, c)
                c.startReplaceableGroup(-1323940314)
                val hash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(rowModifier)
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                }
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != hash) {
                    LayoutOutlines.updateKeyHash(hash, c, hash, setHash)
                }
                LayoutOutlines.startContent(0, content, SkippableUpdater<ComposeUiNode>(c), c, 2058660585)
                val iconSize = 40.dp
                val icon = painterResource(buttonModel.iconRes, c)
                val localContext = LocalContext
                val context = c.consume(localContext)
                val label = buttonModel.label
                // The resolved label is the icon's content description, so accessibility services
                // read the same words that appear in the text.
                Image(icon, label.asString(context), modifier.size(iconSize), null, null, 0.0f, null, c, 392, 120)
                val text = label.asString(c.consume(localContext))
                val textStyle = AppTypography.titleMedium
                val weight = FontWeight.Bold
                val textAlign = TextAlign.Center
                Text(
                    text, null, buttonModel.textColor, TextUnit.Unspecified, null, weight, null, TextUnit.Unspecified,
                    null, textAlign, TextUnit.Unspecified, 0, false, 0, 0, null, textStyle, c, 196608, 1572864, 64986
                )
                // The trailing element gets the same 40 dp size as the icon.
                androidx.compose.foundation.layout.a_2.d(modifier.size(iconSize), c)
                // Closes in reverse order the content group, the row node and the two groups
                // opened before it, by hand instead of through CodeUtils.endNode.
                c.endReplaceableGroup()
                c.endNode()
                c.endReplaceableGroup()
                c.endReplaceableGroup()
                return unit
            }
            5 -> {
                val target = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                return composedModifier(target, composer)
            }
            6 -> {
                // Cases 6 and 7 share lazyItemContent, which chooses between the box text and the
                // list row by caseIndex.
                lazyItemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            7 -> {
                lazyItemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            8 -> {
                // The string argument is cast and then ignored. The icon depends only on the
                // captured empty-state model.
                p1 as String
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return unit
                    }
                }
                // The icon is drawn at 22 dp, with no content description, and tinted with
                // AppColors.iconTint through ColorFilters.tint.
                val icon = painterResource((value as LibraryEmptyStateModel).iconDrawableRes, composer)
                val iconModifier = modifier.size(22.dp)
                Image(
                    icon, null, iconModifier, null, null, 0.0f, ColorFilters.tint(5, AppColors.iconTint), composer,
                    1573304, 56
                )
                return unit
            }
            9 -> {
                // Cases 9 and 14 share toolbarContent, where 9 shows the dialog and 14 builds the
                // player layout.
                toolbarContent(p1 as y.u_2, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            10 -> {
                columnContent(p1 as app.ui.content.A_2, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            11 -> {
                columnContent(p1 as app.ui.content.A_2, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            12 -> {
                // Cases 12 and 13 share sectionHeader, which computes the header's change bits
                // itself before the skip test.
                sectionHeader(p1 as Function2<*, *, *>, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            13 -> {
                sectionHeader(p1 as Function2<*, *, *>, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            14 -> {
                toolbarContent(p1 as y.u_2, p2 as Composer, (p3 as Number).toInt())
                return unit
            }
            else -> {
                // The first argument here is the sheet state. The StartViewModel comes from the
                // captured value.
                val sheetState = p1 as app.layout.N_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Unlike the header bodies, this compares the sheet state with changed, which uses
                // equality rather than instance identity. An equal but new state object still
                // counts as unchanged and sets 2, giving dirty = 18 when changed = 16.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or if ((composer as ComposerImpl).changed(sheetState)) 4 else 2
                } else {
                    changed
                }
                // With dirty = 18 and a skipping composer, the body returns without reading
                // errorState.
                if ((dirty and 0x5b) == 18) {
                    val c = composer as ComposerImpl
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return unit
                    }
                }
                val startViewModel = value as StartViewModel
                // The error state is read during composition. The error sheet is emitted only
                // while it is non-null, and nothing is drawn otherwise.
                val errorState = startViewModel.errorState.value as AuthSheetState?
                if (errorState != null) {
                    val c = composer as ComposerImpl
                    c.startReplaceableGroup(1157296644)
                    val sheetChanged = c.changed(sheetState)
                    // The hide callback is remembered keyed on the sheet state. The same instance
                    // is passed to the error sheet until the sheet state changes, so a fresh
                    // lambda does not count as a changed argument.
                    var hideAction = c.rememberedValue()
                    if (sheetChanged || hideAction == Composer.Empty) {
                        hideAction = HideSheetAction(sheetState, null)
                        c.updateRememberedValue(hideAction)
                    }
                    c.endReplaceableGroup()
                    ComposeHelpers.authErrorSheet(errorState, hideAction as Function1<*, *>, startViewModel, c, 584)
                }
                return unit
            }
        }
    }
}
