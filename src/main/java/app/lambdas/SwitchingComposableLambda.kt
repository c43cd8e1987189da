/*
 * Packs many small composable bodies into one two-argument function object: an integer kind picks
 * the body, and two untyped slots hold that body's inputs next to a flags int saved when the
 * instance was made. Compose calls the object with a Composer and a changed mask, and invoke
 * passes both to renderContent. Kind 2 differs: its two arguments are a subcompose measure scope
 * and constraints, and it returns a measure result. Kind 2 builds a kind-1 instance around its
 * content lambda and a box scope that carries the constraints, so these two kinds act as the
 * measure and content halves of one layout. Most other kinds either call a composable again with
 * the stored pair and a forced-change mask, or emit row, column or constraint-layout nodes
 * directly through ComposerImpl.
 */
package app.lambdas

import android.content.Context
import androidx.compose.foundation.FoundationComposables
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.draw.AlphaModifiers
import androidx.compose.ui.layout.LayoutMaterializers
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals
import anchors.AnchorConstraints
import animation.FloatAnimations
import animation.VisibilityState
import buttons.Buttons
import cards.DualReferenceConstraints
import cards.InfoCardModel
import cards.ReferenceConstraints
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel
import common.CommonComposables
import compose.ComposeFunctions
import composable.ComposableLambdaImpl
import constraints.ConstraintLayoutScope
import coretext.DefaultContent
import coretext.InlineContents
import coretext.StateUpdater
import details.DetailsModel
import dialogs.DialogComposables
import fonts.FontWeights
import forms.FormComposables
import graphics.Colors
import grids.GridState
import handlers.BoundCallback
import helpers.ComposeHelpers
import helpers.GroupOutlines
import kotlin.jvm.internal.CompositionSupport
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.BoxWithConstraintsScopeImpl
import layout.ColumnMeasurePolicies
import layout.RowMeasurePolicies
import layout.Spacers
import lazylayout.LazySaveableStateHolder
import lists.ListState
import material.ContentWrapper
import material.IconButtons
import material.Texts
import material.Typography
import app.compose2.MeasurePolicy
import measure.SubcomposeMeasureScope
import node.ComposeUiNodes
import org.readium.r2.navigator.preferences.PreferencesEditor
import packs.PackActions
import packs.PackContent
import packs.PackItem
import pages.PageState
import pricing.PackComposables
import readerui.ComposableSingletons
import readerui.EmptyActions
import readerui.PreferencesComposables
import runtime.Applier
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import runtime.ProvidedValue
import saveable.SaveableStateHolderImpl
import saveable.SaveableStateHolderInit
import saveable.SaveableStateRegistries
import saveable.SaveableStateRegistry
import screens.ScreenComposables
import sections.SectionState
import shapes.RoundedShapes
import sheets.SheetScope
import steps.StepComposables
import support.KeyHashUpdater
import support.VisibilityTransitions
import textmodel.AnnotatedText
import textmodel.TextStyle
import theme.AppColors
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import visibility.VisibleContent
import widgets.WidgetComposables

/**
 * Composable lambda container.
 *
 * One class stands for many composable lambdas; [kind] selects which body runs.
 * Kind 2 is the measure block of a subcompose layout and returns its measure result,
 * every other kind renders content and returns [Unit].
 */
@Suppress("UNCHECKED_CAST")
class SwitchingComposableLambda(
    val primary: Any?,
    val secondary: Any?,
    val flags: Int,
    val kind: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Reorders its arguments into the primary constructor. The int given second becomes flags, and
     * the no-argument function becomes secondary.
     */
    constructor(primary: Any?, flags: Int, secondary: Function0<*>?, kind: Int) : this(primary, secondary, flags, kind)

    /**
     * Always yields kind 7. The modifier goes to primary and the possibly null content goes to
     * secondary, which kind 7 tests to choose between running the content and drawing a
     * placeholder.
     */
    constructor(content: Function2<Composer, Int, Unit>?, modifier: Modifier, flags: Int) : this(modifier, content, flags, 7)

    /**
     * Runs the body chosen by kind. Primary, secondary and flags mean different things for each
     * kind, so every branch casts them to its own types, and a mismatched pairing fails with
     * ClassCastException. changed is the mask Compose passes at this call; flags is the mask saved
     * when the instance was built.
     */
    fun renderContent(composer: Composer, changed: Int) {
        // Read once up front and used by the row measure policies of kinds 15 and 24.
        val rowAlignment = Alignments.rowVertical
        // This sentinel is what rememberedValue returns for a slot that was never written. The
        // remember blocks below compare against it by identity to detect the first composition.
        val empty = ComposerCompanion.Empty
        val emptyModifier = ModifierCompanion.INSTANCE
        // Kind 2 has no branch because invoke handles it and never calls this method with it. Any
        // value not listed falls to the else branch.
        when (kind) {
            0 -> {
                // Calls the stored composable again with its saved arguments. Or-ing 1 into flags
                // before updateChangedFlags sets the lowest changed bit, which Compose reads as a
                // forced recomposition, so the callee will not skip. The same pattern recurs in
                // every branch that only delegates.
                FoundationComposables.canvas(
                    primary as Modifier,
                    secondary as (Any?) -> Unit,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            // Content half of the kind-2 measure block. Primary is the user content that takes the
            // box scope, and secondary is the BoxWithConstraintsScopeImpl built in invoke. The
            // content mask moves bits 10 to 12 of flags down to bits 4 to 6: flags 0x1C00 shifted
            // right by 6 is 0x70, and masking with 0x70 keeps all of it.
            1 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. The value 2 means the parameter is known
                // to be unchanged and no force bit is set, so the group may be skipped when the
                // composer is also skipping. For example, changed 6 masks to 2 and may skip, while
                // changed 7 masks to 3 and always runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        // Skipping leaves the existing slot table and nodes as they are and runs
                        // none of the content below.
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                (primary as Function3<BoxWithConstraintsScopeImpl, Composer, Int, Unit>)
                    .invoke(secondary as BoxWithConstraintsScopeImpl, composer, (flags shr 6) and 0x70)
                return
            }
            3 -> {
                CommonComposables.listContent(
                    primary as () -> Unit,
                    secondary as ListState,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            4 -> {
                ScreenComposables.gridContent(
                    primary as () -> Unit,
                    secondary as GridState,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            // Wraps a lazy saveable holder. It remembers one SaveableStateHolderImpl, links it to
            // the surrounding saveable registry, stores it in the holder and then runs the content
            // with that holder.
            5 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val holder = primary as LazySaveableStateHolder
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(15454635)
                // With an empty key array, rememberSaveable keeps one instance for the life of
                // this group. It restores the instance through SaveableStateHolderImpl.Saver after
                // recreation, and SaveableStateHolderInit builds it on first use.
                val stateHolder = CommonComposables.rememberSaveable(
                    arrayOf<Any?>(),
                    SaveableStateHolderImpl.Saver,
                    SaveableStateHolderInit.INSTANCE,
                    composerImpl,
                    4
                ) as SaveableStateHolderImpl
                // Reassigned on every composition from LocalSaveableStateRegistry, so a changed
                // parent registry is picked up. This happens before the content runs.
                stateHolder.parentSaveableStateRegistry =
                    composerImpl.consume(SaveableStateRegistries.LocalSaveableStateRegistry) as SaveableStateRegistry
                composerImpl.end(false)
                // The remembered instance is placed in wrappedHolder before the content sees the
                // holder. The content mask shifts flags left by 3, keeps bits 4 to 6 and ors in 8;
                // for example, flags 0xE gives 0x70, which becomes 0x78.
                holder.wrappedHolder.setValue(stateHolder)
                (secondary as Function3<LazySaveableStateHolder, Composer, Int, Unit>)
                    .invoke(holder, composer, ((flags shl 3) and 0x70) or 8)
                return
            }
            6 -> {
                WidgetComposables.pageContent(
                    primary as () -> Unit,
                    secondary as PageState,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            // Content with a fallback: the stored content if present, otherwise a placeholder laid
            // out with the stored modifier.
            7 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Secondary holds the nullable content passed to the three-argument constructor.
                val inner = secondary as Function2<Composer, Int, Unit>?
                if (inner == null) {
                    val composerImpl = composer as ComposerImpl
                    // The two branches use different replaceable group keys. Switching between
                    // null and non-null content therefore replaces the group instead of matching
                    // slots written by the other branch.
                    composerImpl.startReplaceableGroup(1275643833)
                    // Moves bits 4 to 6 of flags down to bits 1 to 3. For example, flags 0x70
                    // gives 0xE, the bits for the modifier argument.
                    DefaultContent.placeholder(primary as Modifier, composer, (flags shr 3) and 0xe)
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1275643903)
                    // Moves bits 7 to 9 down to bits 1 to 3. For example, flags 0x380 shifted
                    // right by 6 gives 0xE.
                    inner.invoke(composer, (flags shr 6) and 0xe)
                    composerImpl.end(false)
                }
                return
            }
            8 -> {
                InlineContents.inlineChildren(
                    primary as AnnotatedText,
                    secondary as List<*>,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Makes the typography's style the current text style. The stored content is
                // wrapped in a ContentWrapper and turned into a composable lambda under a fixed
                // key, so the wrapper keeps its identity across recompositions.
                Texts.provideTextStyle(
                    (primary as Typography).style,
                    ComposeFunctions.composableLambda(
                        composer,
                        181426554,
                        ContentWrapper(secondary as Function2<Composer, Int, Unit>, flags, 0)
                    ),
                    composer,
                    48
                )
                return
            }
            10 -> {
                Texts.provideTextStyle(
                    primary as TextStyle,
                    secondary as Function2<Composer, Int, Unit>,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            11 -> {
                // Unchecked cast: a wrong element type would only fail when a value is read.
                val values = primary as Array<ProvidedValue<*>>
                // copyOf hands the callee its own copy of the values array, so later writes by
                // either side do not reach the other.
                CompositionSupport.provideCompositionLocals(
                    values.copyOf(),
                    secondary as Function2<Composer, Int, Unit>,
                    composer,
                    CompositionSupport.updateChangedFlags(1 or flags)
                )
                return
            }
            // Calls a stored ComposableLambdaImpl again with its single argument. Here the lowest
            // bit is or-ed in after updateChangedFlags rather than into flags before it.
            12 -> {
                (primary as ComposableLambdaImpl).invoke(
                    secondary,
                    composer,
                    CompositionSupport.updateChangedFlags(flags) or 1
                )
                return
            }
            13 -> {
                // Provides the Android composition locals of the stored AndroidComposeView around
                // the stored content, with the forced mask.
                AndroidCompositionLocals.provideAndroidCompositionLocals(
                    primary as AndroidComposeView,
                    secondary as Function2<Composer, Int, Unit>,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            14 -> {
                ComposeFunctions.layoutWithSlots(
                    primary as Function3<*, *, *>,
                    secondary as Function4<*, *, *, *>,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            // Info card: a full-width row holding a weighted column of title, subtitle and action
            // button, followed by an optional icon. The row and column nodes are emitted by hand
            // through ComposerImpl.
            15 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Only the outer row fills the width; the column receives its width from its
                // weight.
                val fillModifier = Sizes.fillMaxWidth(emptyModifier)
                val card = primary as InfoCardModel
                val onAction = secondary as (Any?) -> Unit
                val composerImpl = composer as ComposerImpl

                // Row
                composerImpl.startReplaceableGroup(693286680)
                // Measure policy for the row, built from the horizontal arrangement and the
                // vertical alignment read at the top.
                val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.rowHorizontal, rowAlignment, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocalMap = composerImpl.currentCompositionLocalMap
                val nodeConstructor = ComposeUiNodes.constructor
                val rowContent = LayoutMaterializers.modifierMaterializerOf(fillModifier)
                // Checked once and reused for the column node, because both nodes use the same
                // composer and applier.
                val hasApplier = composerImpl.applier is Applier<*>
                if (!hasApplier) {
                    ComposeFunctions.invalidApplier()
                }
                // When inserting, a new layout node is created from the constructor; otherwise the
                // node already in the slot table is reused. The updaters below then write the
                // measure policy, the composition locals and the key hash into that node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                ComposeFunctions.updaterSet(composerImpl, rowPolicy, setMeasurePolicy)
                val setCompositionLocalMap = ComposeUiNodes.setCompositionLocalMap
                ComposeFunctions.updaterSet(composerImpl, rowLocalMap, setCompositionLocalMap)
                val setCompositeKeyHash = ComposeUiNodes.setCompositeKeyHash
                // The key hash is written only on insert or when the stored hash differs, so an
                // unchanged hash causes no node update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    KeyHashUpdater.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                }
                // Materializes the row's fill-width modifier for its node before the children are
                // emitted.
                GroupOutlines.materializeContent(composerImpl, rowContent, composerImpl, 0, 2058660585)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Weight 1 with fill true gives the column all the row width left after the
                // unweighted icon has been measured.
                val weightElement = LayoutWeightElement(1.0f, true)
                emptyModifier.then(weightElement)
                // The padding wraps the weight element directly.
                val columnModifier = Paddings.paddingSymmetric(weightElement, 0.0f, 28f, 1)

                // Column with the texts and the action button
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                    Arrangements.columnVertical,
                    Alignments.textColumnHorizontal,
                    composerImpl
                )
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocalMap = composerImpl.currentCompositionLocalMap
                val columnContent = LayoutMaterializers.modifierMaterializerOf(columnModifier)
                if (!hasApplier) {
                    ComposeFunctions.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeFunctions.updaterSet(composerImpl, columnPolicy, setMeasurePolicy)
                ComposeFunctions.updaterSet(composerImpl, columnLocalMap, setCompositionLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    KeyHashUpdater.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                }
                GroupOutlines.materializeContent(composerImpl, columnContent, composerImpl, 0, 2058660585)
                val localContext = AndroidCompositionLocals.localContext
                // The context is read from the Android locals to resolve the card's text values
                // into strings.
                val context = composerImpl.consume(localContext) as Context
                val actionText = card.actionText
                // The resolved label is cached per actionText value and reused until changed
                // reports a different actionText. A null actionText caches null, which leaves the
                // button text empty and its alpha target at 0.
                composerImpl.startReplaceableGroup(1157296644)
                val actionTextChanged = composerImpl.changed(actionText)
                var rememberedLabel = composerImpl.rememberedValue()
                if (actionTextChanged || rememberedLabel === empty) {
                    val currentActionText = card.actionText
                    val resolvedLabel: String? = if (currentActionText != null) {
                        currentActionText.resolve(context)
                    } else {
                        null
                    }
                    composerImpl.updateRememberedValue(resolvedLabel)
                    rememberedLabel = resolvedLabel
                }
                composerImpl.end(false)
                val actionLabel = rememberedLabel as String?
                composerImpl.startReplaceableGroup(360140260)
                val iconRes = card.iconRes
                val title = card.title
                if (title != null) {
                    val titleText = title.resolve(composerImpl.consume(localContext) as Context)
                    // Start padding is always the dimension resource. End padding is 0 when
                    // iconRes is set, and otherwise equals the start padding.
                    val startPadding = ComposeFunctions.dimensionResource(2131165918, composerImpl)
                    // The conditional dimensionResource read gets its own group, so adding or
                    // removing iconRes does not shift the slots of the calls after it.
                    composerImpl.startReplaceableGroup(360140537)
                    val endPadding = if (iconRes != null) 0f else ComposeFunctions.dimensionResource(2131165918, composerImpl)
                    composerImpl.end(false)
                    // The title gets 6 below it; the subtitle below uses 21.
                    val titleModifier = Paddings.padding(emptyModifier, startPadding, 0.0f, endPadding, 6f, 2)
                    // 18 sp for the title against 14 sp for the subtitle.
                    val fontSize = ComposeHelpers.sp(18)
                    val fontWeight = FontWeights.titleWeight
                    Texts.text(
                        titleText, titleModifier, Colors.textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024
                    )
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(360141043)
                val subtitle = card.subtitle
                if (subtitle != null) {
                    val subtitleText = subtitle.resolve(composerImpl.consume(localContext) as Context)
                    val startPadding = ComposeFunctions.dimensionResource(2131165918, composerImpl)
                    composerImpl.startReplaceableGroup(360141320)
                    val endPadding = if (iconRes != null) 0f else ComposeFunctions.dimensionResource(2131165918, composerImpl)
                    composerImpl.end(false)
                    val subtitleModifier = Paddings.padding(emptyModifier, startPadding, 0.0f, endPadding, 21f, 2)
                    val fontSize = ComposeHelpers.sp(14)
                    val fontWeight = FontWeights.subtitleWeight
                    Texts.text(
                        subtitleText, subtitleModifier, Colors.textColor, fontSize, null, fontWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024
                    )
                }
                composerImpl.end(false)
                // The action button fades in once its label is known
                val actionAlpha = FloatAnimations.animateFloat(if (actionLabel != null) 1.0f else 0.0f, null, composerImpl, 0, 30)
                // While no label exists, the button still composes with an empty string at alpha
                // 0. Alpha does not affect layout, so the button keeps its space.
                val buttonText = actionLabel ?: ""
                val alphaModifier = AlphaModifiers.alpha(emptyModifier, (actionAlpha.value as Number).toFloat())
                val buttonStartPadding = ComposeFunctions.dimensionResource(2131165918, composerImpl)
                composerImpl.startReplaceableGroup(360142252)
                val buttonEndPadding = if (iconRes != null) 0f else ComposeFunctions.dimensionResource(2131165918, composerImpl)
                composerImpl.end(false)
                // Sets 204 as the button's minimum width, with the same start and end padding rule
                // as the texts.
                val buttonModifier = Sizes.widthIn(
                    Paddings.padding(alphaModifier, buttonStartPadding, 0.0f, buttonEndPadding, 0.0f, 10),
                    204f,
                    0.0f,
                    2
                )
                composerImpl.startReplaceableGroup(511388516)
                // The click callback is rebuilt only when onAction or the card changes. The button
                // therefore receives the same lambda instance across recompositions and can skip.
                val clickChanged = composerImpl.changed(onAction) or composerImpl.changed(card)
                var onClick = composerImpl.rememberedValue()
                if (clickChanged || onClick === empty) {
                    // Binds onAction to this card, so a click reports which card it came from.
                    onClick = BoundCallback(onAction, 3, card)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.end(false)
                PackComposables.actionButton(buttonText, buttonModifier, null, false, onClick as () -> Unit, composerImpl, 0, 12)
                // Closes the column's node and groups, so the icon that follows is a second child
                // of the row.
                GroupOutlines.endGroups(composerImpl, false, true, false, false)
                composerImpl.startReplaceableGroup(571466142)
                // With no iconRes, nothing is drawn and the weighted column takes the full row
                // width.
                if (iconRes != null) {
                    val painter = WidgetComposables.painterResource(iconRes, composerImpl)
                    val iconAlignment = Alignments.iconVertical
                    val alignElement = VerticalAlignElement(iconAlignment)
                    emptyModifier.then(alignElement)
                    // The icon is aligned on the row's cross axis by iconVertical and has no
                    // content description.
                    FoundationComposables.image(painter, null, alignElement, null, null, 0.0f, null, composerImpl, 56, 120)
                }
                // Closes the row's node and the groups opened around it.
                GroupOutlines.endGroups(composerImpl, false, false, true, false)
                composerImpl.end(false)
                return
            }
            // Sheet content. Its mask moves bits 7 to 9 of flags to bits 4 to 6; for example,
            // flags 0x380 shifted right by 3 gives 0x70.
            16 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                (primary as Function3<SheetScope, Composer, Int, Unit>)
                    .invoke(secondary as SheetScope, composer, (flags shr 3) and 0x70)
                return
            }
            17 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Shows the stored content inside an animated visibility driven by the stored
                // VisibilityState, using the shared enter and exit transitions. The content is
                // wrapped in VisibleContent under a fixed key.
                ComposeFunctions.animatedVisibility(
                    primary as VisibilityState,
                    null,
                    VisibilityTransitions.enter(),
                    VisibilityTransitions.exit(),
                    null,
                    ComposeFunctions.composableLambda(
                        composer,
                        -536134286,
                        VisibleContent(secondary as Function2<Composer, Int, Unit>, flags, 0)
                    ),
                    composer,
                    200064,
                    18
                )
                return
            }
            18 -> {
                // This branch and the delegate-only branches after it, up to kind 25, call a
                // screen composable again with the stored pair and the forced-change mask.
                PackComposables.packItem(
                    primary as PackItem,
                    secondary as PackActions,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            19 -> {
                PackComposables.packContent(
                    primary as PackContent,
                    secondary as PackActions,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            20 -> {
                FormComposables.formSection(
                    primary as SectionState,
                    secondary as (Any?) -> Unit,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            21 -> {
                ComposeFunctions.detailsContent(
                    primary as DetailsModel,
                    secondary as Function3<*, *, *>,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            22 -> {
                ComposeHelpers.inactivityNotice(
                    primary as InactivityNoticeBottomSheetContentModel,
                    secondary as () -> Unit,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            23 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A column holding an input field that reports edits through onChange with the
                // state, and a submit button bound to the same handler.
                val columnAlignment = Alignments.controlsColumnHorizontal
                val state = primary as MutableState<Any?>
                val onChange = secondary as (Any?) -> Unit
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.columnVertical, columnAlignment, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeConstructor = ComposeUiNodes.constructor
                val columnContent = LayoutMaterializers.modifierMaterializerOf(emptyModifier)
                if (composerImpl.applier !is Applier<*>) {
                    ComposeFunctions.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeFunctions.updaterSet(composerImpl, columnPolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeFunctions.updaterSet(composerImpl, localMap, ComposeUiNodes.setCompositionLocalMap)
                val setCompositeKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
                }
                GroupOutlines.materializeContent(composerImpl, columnContent, composerImpl, 0, 2058660585)
                composerImpl.startReplaceableGroup(511388516)
                // Both callbacks are keyed on state and onChange. A new state object or a new
                // handler rebuilds them; otherwise the remembered instances are reused.
                val inputChanged = composerImpl.changed(state) or composerImpl.changed(onChange)
                var onInput = composerImpl.rememberedValue()
                if (inputChanged || onInput === empty) {
                    // The input field's callback pairs onChange with the state.
                    onInput = StateUpdater(onChange, state)
                    composerImpl.updateRememberedValue(onInput)
                }
                composerImpl.end(false)
                FormComposables.inputField(onInput as (Any?) -> Unit, composerImpl, 0)
                composerImpl.startReplaceableGroup(511388516)
                val submitChanged = composerImpl.changed(state) or composerImpl.changed(onChange)
                var onSubmit = composerImpl.rememberedValue()
                if (submitChanged || onSubmit === empty) {
                    // The submit callback binds onChange to the state, separately from the input
                    // callback above.
                    onSubmit = BoundCallback(onChange, 21, state)
                    composerImpl.updateRememberedValue(onSubmit)
                }
                composerImpl.end(false)
                // The button's inner content is a shared singleton lambda, not rebuilt in this
                // branch.
                Buttons.button(
                    onSubmit as () -> Unit, null, false, null, null, null, null, null, null,
                    ComposableSingletons.buttonContent, composerImpl, 805306368, 510
                )
                // Closes the column node and its groups.
                GroupOutlines.endGroups(composerImpl, false, true, false, false)
                return
            }
            24 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A row holding the stored content followed by an icon button.
                val content = primary as Function2<Composer, Int, Unit>
                val onClick = secondary as (() -> Unit)?
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(693286680)
                val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.rowHorizontal, rowAlignment, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeConstructor = ComposeUiNodes.constructor
                val rowContent = LayoutMaterializers.modifierMaterializerOf(emptyModifier)
                if (composerImpl.applier !is Applier<*>) {
                    ComposeFunctions.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeFunctions.updaterSet(composerImpl, rowPolicy, ComposeUiNodes.setMeasurePolicy)
                ComposeFunctions.updaterSet(composerImpl, localMap, ComposeUiNodes.setCompositionLocalMap)
                val setCompositeKeyHash = ComposeUiNodes.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setCompositeKeyHash)
                }
                GroupOutlines.materializeContent(composerImpl, rowContent, composerImpl, 0, 2058660585)
                // Moves bits 13 to 15 of flags down to bits 1 to 3. For example, flags 0xE000
                // shifted right by 12 gives 0xE.
                content.invoke(composerImpl, (flags shr 12) and 0xe)
                // Without a click handler the icon button is disabled
                IconButtons.iconButton(
                    onClick ?: EmptyActions.noOp,
                    null,
                    onClick != null,
                    null,
                    ComposableSingletons.iconContent,
                    composerImpl,
                    24576,
                    10
                )
                GroupOutlines.endGroups(composerImpl, false, true, false, false)
                return
            }
            25 -> {
                PreferencesComposables.preferencesPanel(
                    primary as PreferencesEditor<*>,
                    secondary as () -> Unit,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
            26 -> {
                // The same skip test as the other branches, written with xor: the masked changed
                // value xor 2 is zero only when the masked value is 2.
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Three numbered steps, each an icon with a text beneath, inside a constraint
                // layout with a rounded background behind them.
                val scope = primary as ConstraintLayoutScope
                // The scope is reset before createRefs, so the references below are created anew
                // and in the same order on every pass.
                scope.reset()
                // The first two references come from destructuring createRefs; the other five are
                // created one by one on the same scope.
                val refs = scope.createRefs()
                val backgroundRef = refs.component1()
                val firstIconRef = refs.component2()
                val firstTextRef = (refs.scope as ConstraintLayoutScope).createRef()
                val secondIconRef = (refs.scope as ConstraintLayoutScope).createRef()
                val secondTextRef = (refs.scope as ConstraintLayoutScope).createRef()
                val thirdIconRef = (refs.scope as ConstraintLayoutScope).createRef()
                val thirdTextRef = (refs.scope as ConstraintLayoutScope).createRef()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(511388516)
                // The background's constraints span from the first icon to the third text. They
                // are rebuilt only when either reference changes.
                val backgroundChanged = composerImpl.changed(firstIconRef) or composerImpl.changed(thirdTextRef)
                var backgroundConstraints = composerImpl.rememberedValue()
                if (backgroundChanged || backgroundConstraints === empty) {
                    backgroundConstraints = DualReferenceConstraints(firstIconRef, thirdTextRef, 5)
                    composerImpl.updateRememberedValue(backgroundConstraints)
                }
                composerImpl.end(false)
                // A spacer filled with the card background and rounded corners of 16 sits behind
                // the steps.
                Spacers.spacer(
                    FoundationComposables.background(
                        Sizes.size(
                            ConstraintLayoutScope.constrainAs(emptyModifier, backgroundRef, backgroundConstraints as (Any?) -> Unit),
                            13f
                        ),
                        AppColors.cardBackground,
                        RoundedShapes.roundedCorner(16),
                        4
                    ),
                    composerImpl,
                    0
                )
                // The first icon uses a fixed constraint; every later item is constrained to the
                // item before it.
                StepComposables.stepImage(
                    2131231141,
                    ConstraintLayoutScope.constrainAs(emptyModifier, firstIconRef, AnchorConstraints.firstImage),
                    composerImpl,
                    6,
                    0
                )
                val firstText = CommonComposables.stringResource(2132018042, composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                val firstTextChanged = composerImpl.changed(firstIconRef)
                var firstTextConstraints = composerImpl.rememberedValue()
                if (firstTextChanged || firstTextConstraints === empty) {
                    // Each text is constrained to the icon before it and each later icon to the
                    // text before it. This forms the chain icon1, text1, icon2, text2, icon3,
                    // text3.
                    firstTextConstraints = ReferenceConstraints(firstIconRef, 14)
                    composerImpl.updateRememberedValue(firstTextConstraints)
                }
                composerImpl.end(false)
                // The first text gets 42 below it; the second and third use 35.
                StepComposables.stepText(
                    firstText,
                    Paddings.padding(
                        ConstraintLayoutScope.constrainAs(emptyModifier, firstTextRef, firstTextConstraints as (Any?) -> Unit),
                        0.0f, 0.0f, 0.0f, 42f, 7
                    ),
                    composerImpl,
                    0,
                    0
                )
                composerImpl.startReplaceableGroup(1157296644)
                val secondIconChanged = composerImpl.changed(firstTextRef)
                var secondIconConstraints = composerImpl.rememberedValue()
                if (secondIconChanged || secondIconConstraints === empty) {
                    secondIconConstraints = ReferenceConstraints(firstTextRef, 15)
                    composerImpl.updateRememberedValue(secondIconConstraints)
                }
                composerImpl.end(false)
                StepComposables.stepImage(
                    2131231142,
                    ConstraintLayoutScope.constrainAs(emptyModifier, secondIconRef, secondIconConstraints as (Any?) -> Unit),
                    composerImpl,
                    6,
                    0
                )
                val secondText = CommonComposables.stringResource(2132018043, composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                val secondTextChanged = composerImpl.changed(secondIconRef)
                var secondTextConstraints = composerImpl.rememberedValue()
                if (secondTextChanged || secondTextConstraints === empty) {
                    secondTextConstraints = ReferenceConstraints(secondIconRef, 16)
                    composerImpl.updateRememberedValue(secondTextConstraints)
                }
                composerImpl.end(false)
                val secondTextModifier =
                    ConstraintLayoutScope.constrainAs(emptyModifier, secondTextRef, secondTextConstraints as (Any?) -> Unit)
                val stepBottomPadding = 35f
                StepComposables.stepText(
                    secondText,
                    Paddings.padding(secondTextModifier, 0.0f, 0.0f, 0.0f, stepBottomPadding, 7),
                    composerImpl,
                    0,
                    0
                )
                composerImpl.startReplaceableGroup(1157296644)
                val thirdIconChanged = composerImpl.changed(secondTextRef)
                var thirdIconConstraints = composerImpl.rememberedValue()
                if (thirdIconChanged || thirdIconConstraints === empty) {
                    thirdIconConstraints = ReferenceConstraints(secondTextRef, 17)
                    composerImpl.updateRememberedValue(thirdIconConstraints)
                }
                composerImpl.end(false)
                StepComposables.stepImage(
                    2131231143,
                    ConstraintLayoutScope.constrainAs(emptyModifier, thirdIconRef, thirdIconConstraints as (Any?) -> Unit),
                    composerImpl,
                    6,
                    0
                )
                val thirdText = CommonComposables.stringResource(2132018044, composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                val thirdTextChanged = composerImpl.changed(thirdIconRef)
                var thirdTextConstraints = composerImpl.rememberedValue()
                if (thirdTextChanged || thirdTextConstraints === empty) {
                    thirdTextConstraints = ReferenceConstraints(thirdIconRef, 18)
                    composerImpl.updateRememberedValue(thirdTextConstraints)
                }
                composerImpl.end(false)
                StepComposables.stepText(
                    thirdText,
                    Paddings.padding(
                        ConstraintLayoutScope.constrainAs(emptyModifier, thirdTextRef, thirdTextConstraints as (Any?) -> Unit),
                        0.0f, 0.0f, 0.0f, stepBottomPadding, 7
                    ),
                    composerImpl,
                    0,
                    0
                )
                return
            }
            else -> {
                // Any kind not listed above, including every value above 26, is treated as dialog
                // content and called again with the forced mask.
                DialogComposables.dialogContent(
                    primary as () -> Unit,
                    secondary as (Any?) -> Unit,
                    composer,
                    CompositionSupport.updateChangedFlags(flags or 1)
                )
                return
            }
        }
    }

    /**
     * Compose calls this with a Composer and a changed mask for the content kinds. For kind 2, the
     * subcompose layout calls it with its measure scope and constraints.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val unit = Unit
        if (kind == 2) {
            // Measure block: subcomposes the content with a constraints-aware scope
            val scope = p1 as SubcomposeMeasureScope
            // Unwraps the packed constraints value so it can be stored in the box scope and passed
            // on to measure.
            val constraints = (p2 as Constraints).value
            val boxScope = BoxWithConstraintsScopeImpl(scope, constraints)
            // Subcomposes under the fixed slot id Unit, so each measure pass reuses the same slot.
            // The content is a kind-1 instance carrying the user content and the box scope, so the
            // content reads the constraints of the current pass.
            val measurables = scope.subcompose(
                unit,
                ComposeFunctions.composableLambdaInstance(
                    -1945019079,
                    SwitchingComposableLambda(secondary as Function3<*, *, *>, boxScope, flags, 1),
                    true
                )
            )
            // The policy in primary measures the subcomposed measurables under the same
            // constraints, and its result is returned.
            return (primary as MeasurePolicy).measure(scope, measurables, constraints)
        }
        // Every other kind renders and returns Unit, the value a composable lambda yields.
        renderContent(p1 as Composer, (p2 as Number).toInt())
        return unit
    }
}
