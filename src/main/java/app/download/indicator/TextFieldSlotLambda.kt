/*
 * Renders either the decoration around a text field or one entry of a contextual menu list,
 * casting the generic primary, secondary and action slots to the types each variant needs. The
 * text-field path builds a column with an optional label, a row holding the leading slot, a
 * weighted box with the inner field and the trailing slot, and optional supporting text, creating
 * each layout node by hand. The menu path chooses its layout by the item's runtime type and routes
 * clicks through the action slot for that type. Each group or node start is closed by a matching
 * end in reverse order.
 */
package app.download.indicator

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.IconWithTextButton
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel
import app.content.ui.ClickDispatchAction
import app.content.ui.ContextualMenuBasicItemModel
import menu.ContextualMenuItem
import app.content.ui.ContextualMenuModel
import theme.AppShapes
import ui.state.ColorPalette
import app.ui.theme.TextStyles

/**
 * Variant 0 is the decoration box of the text field; any other variant renders one contextual menu item.
 */
class TextFieldSlotLambda(
    val primary: Any?,
    val secondary: Any?,
    val firstAction: Function<*>?,
    val secondAction: Function<*>?,
    val thirdAction: Function<*>?,
    val variant: Int,
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * For variant 0 the receiver is the inner text field content to place; for any other variant
     * it is the LazyItemScope of the list row. The changed argument carries the caller's Compose
     * change bits for that receiver.
     */
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val innerTextField = receiver as (Composer, Int) -> Unit
                var dirty = changed
                // When the low bits 0xe say nothing about the receiver, they are filled in here: 4
                // if it differs from the last composition, 2 if it is the same instance.
                if (dirty and 0xe == 0) {
                    dirty = dirty or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                // Skips only if the masked flags equal 18 exactly: dirty 0x12 passes, while dirty
                // 2 alone gives 2 and is composed again.
                if (dirty and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The same 8 dp is used between column children, between row children and as the
                // start inset of the label and the supporting text.
                val spacing = 8.dp
                val columnArrangement = Arrangement.spacedBy(spacing)
                val columnAlignment = Alignment.Start
                val model = primary as VoxaTextFieldModel
                val modifier = secondary as Modifier
                val onClick = firstAction as (() -> Unit)?
                val leadingContent = secondAction as ((RowScope, Composer, Int) -> Unit)?
                val trailingContent = thirdAction as ((RowScope, Composer, Int) -> Unit)?

                // Column: label, field row, supporting text
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(columnArrangement, columnAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                // The column's node gets a bare Modifier; the caller's modifier is applied to the
                // inner row through fieldModifier instead.
                val columnContent = modifierMaterializerOf(Modifier)
                // Checked once here and reused before the row and box nodes are emitted.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                // On first composition the composer is inserting and a fresh node is built with
                // ComposeUiNode.Constructor; on later runs the existing node at this position is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // The measure policy and the current composition locals are written to the node
                // through Updater on every run of this slot.
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is pushed to the node only when inserting or when it
                // differs from the remembered one, so an unchanged position does no extra work.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, setCompositeKeyHash)
                }
                // Materializes the node's modifier chain before its children are emitted.
                columnContent(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                val label = model.label
                composer.startReplaceableGroup(1324842873)
                // A null label emits nothing, and the column starts directly with the field row.
                if (label != null) {
                    // The label is resolved to a string with the Android context from LocalContext
                    // and drawn white in medium weight with TextStyles.label.
                    val labelText = label.asString(composer.consume(LocalContext))
                    val labelModifier = Modifier.padding(start = spacing)
                    Text(
                        labelText, labelModifier, Color.White, 0L, null, FontWeight.Medium, null, 0L, null,
                        TextAlign.Start, 0L, 0, false, 0, 0, null, TextStyles.label, composer, 197040, 1572864, 64984
                    )
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(-492369756)
                // Remembered with no key, so model.backgroundColor is read only on the first
                // composition of this slot; a null color adds no background.
                var background = composer.rememberedValue()
                if (background === Composer.Empty) {
                    val backgroundColor = model.backgroundColor
                    background = if (backgroundColor != null) {
                        Modifier.background(backgroundColor, RectangleShape)
                    } else {
                        Modifier
                    }
                    composer.updateRememberedValue(background)
                }
                composer.endReplaceableGroup()
                val backgroundModifier = background as Modifier

                composer.startReplaceableGroup(-492369756)
                var modifierState = composer.rememberedValue()
                if (modifierState === Composer.Empty) {
                    // The derived state is created once for this slot and its value is read below
                    // as a Modifier; reading it during composition makes this slot recompose when
                    // that derived result changes.
                    modifierState = derivedStateOf(TextFieldStateLambda(model, 0))
                    composer.updateRememberedValue(modifierState)
                }
                composer.endReplaceableGroup()
                val stateModifier = modifierState as State<*>

                composer.startReplaceableGroup(-492369756)
                var clickModifier = composer.rememberedValue()
                // Also remembered without a key: onClick is read only the first time, and a null
                // handler leaves the field without a clickable area.
                if (clickModifier === Composer.Empty) {
                    clickModifier = if (onClick != null) {
                        Modifier.clickable { onClick() }
                    } else {
                        Modifier
                    }
                    composer.updateRememberedValue(clickModifier)
                }
                composer.endReplaceableGroup()
                val clickableModifier = clickModifier as Modifier

                // Order matters: clipping first keeps the background and click feedback inside
                // AppShapes.textField, and the padding added last insets the content, 16 dp
                // sideways and 14 dp vertically, inside that clickable, colored area.
                val fieldModifier = modifier.clip(AppShapes.textField)
                    .then(backgroundModifier)
                    .then(stateModifier.value as Modifier)
                    .then(clickableModifier)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                val rowArrangement = Arrangement.spacedBy(spacing)

                // Row: leading content, text field, trailing content
                composer.startReplaceableGroup(693286680)
                // Children of the row are centered vertically and spaced 8 dp apart.
                val rowPolicy = rowMeasurePolicy(rowArrangement, Alignment.CenterVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = modifierMaterializerOf(fieldModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    composer.updateRememberedValue(rowKeyHash)
                    composer.apply(rowKeyHash, setCompositeKeyHash)
                }
                rowContent(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(2079534208)
                leadingContent?.invoke(RowScopeInstance, composer, 6)
                composer.endReplaceableGroup()

                // Weight 1 with fill makes the box take all the row width left after the leading
                // and trailing content, so the field stretches between them.
                val boxModifier = with(RowScopeInstance) { Modifier.weight(1f, true) }
                composer.startReplaceableGroup(733328855)
                // Box content sits at the top start, and the box's minimum constraints are not
                // forced onto the field.
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = modifierMaterializerOf(boxModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, setCompositeKeyHash)
                }
                boxContent(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // Only the receiver bits of dirty are forwarded, so the inner field learns whether
                // its own instance changed.
                innerTextField.invoke(composer, dirty and 0xe)
                composer.endReplaceableGroup()
                // Closes the box node and its groups; the ends that follow must keep mirroring the
                // starts above, the row after the box and the column last.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(1324845065)
                trailingContent?.invoke(RowScopeInstance, composer, 6)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // supportingText is mutable state on the model, so setting it later recomposes
                // this part and shows or hides the caption.
                val supportingText = model.supportingText
                composer.startReplaceableGroup(-495060560)
                if (supportingText != null) {
                    val text = supportingText.asString(composer.consume(LocalContext))
                    val supportingModifier = Modifier.padding(start = spacing)
                    Text(
                        text, supportingModifier, ColorPalette.supportingText, 0L, null, null, null, 0L, null,
                        TextAlign.Start, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 432, 1572864, 65016
                    )
                }
                composer.endReplaceableGroup()
                // Closes the column node and its groups, matching the starts made before the
                // label.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return
            }
            else -> {
                // Unlike variant 0, the receiver is compared with equals through composer.changed,
                // not by instance.
                val itemScope = receiver as LazyItemScope
                var dirty = changed
                if (dirty and 0xe == 0) {
                    dirty = dirty or if (composer.changed(itemScope)) 4 else 2
                }
                // Same skip rule as variant 0: masked flags of exactly 18 with a skipping composer
                // keep the previous entry.
                if (dirty and 0x5b == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each item type uses its own action slot: firstAction for basic items,
                // secondAction for download items and thirdAction for icon-with-text items.
                val item = primary as ContextualMenuItem
                if (item is ContextualMenuBasicItemModel) {
                    composer.startReplaceableGroup(-675651022)
                    val menu = secondary as ContextualMenuModel
                    val selectedItem = menu.selectedItem
                    composer.startReplaceableGroup(1157296644)
                    // The background is recomputed whenever the menu's selected item changes, so
                    // only the selected entry gets ColorPalette.selectedItemBackground and every
                    // other entry gets a bare Modifier.
                    val selectionChanged = composer.changed(selectedItem)
                    var background = composer.rememberedValue()
                    if (selectionChanged || background === Composer.Empty) {
                        background = if (menu.selectedItem == item) {
                            Modifier.background(ColorPalette.selectedItemBackground, RectangleShape)
                        } else {
                            Modifier
                        }
                        composer.updateRememberedValue(background)
                    }
                    composer.endReplaceableGroup()
                    val backgroundModifier = background as Modifier
                    // fillParentMaxWidth stretches the entry to the list's width; the background
                    // comes before clickable so it covers the whole area of at least 44 dp height,
                    // and the 12 dp padding insets the content inside the click area.
                    val itemModifier = with(itemScope) { Modifier.then(backgroundModifier).fillParentMaxWidth() }
                        .clickable(onClick = ClickDispatchAction(firstAction as (ContextualMenuItem) -> Unit, item, 0))
                        .heightIn(min = 44.dp)
                        .padding(horizontal = 12.dp)

                    composer.startReplaceableGroup(693286680)
                    // The row itself aligns to the top, so the text and the check mark each center
                    // themselves vertically with align.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val rowContent = modifierMaterializerOf(itemModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setCompositeKeyHash)
                    }
                    rowContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val itemText = item.text.asString(composer.consume(LocalContext))
                    // Weight 1 gives the text the leftover width, pushing the check mark to the
                    // row's end.
                    val textModifier = with(RowScopeInstance) {
                        Modifier.align(Alignment.CenterVertically).weight(1f, true)
                    }
                    val fontSize = 13.sp
                    Text(
                        itemText, textModifier, Color.White, fontSize, null, null, null, 0L, null,
                        TextAlign.Start, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130544
                    )
                    composer.startReplaceableGroup(-675649355)
                    // Check mark on the selected item
                    if (menu.selectedItem == item) {
                        val checkModifier = with(RowScopeInstance) {
                            Modifier.align(Alignment.CenterVertically)
                        }.size(20.dp)
                        // A null content description leaves the icon without spoken text.
                        Image(
                            painterResource(2131231061, composer), null, checkModifier, null, null, 0.0f,
                            null, composer, 56, 120
                        )
                    }
                    composer.endReplaceableGroup()
                    // Closes the row node, its groups and the basic-item group opened at the start
                    // of this branch.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else if (item is DownloadIndicatorMenuItem) {
                    composer.startReplaceableGroup(-675648648)
                    val downloadState = item.downloadState
                    composer.startReplaceableGroup(-675648418)
                    val text = item.text
                    var label: String? = null
                    if (text != null) {
                        label = text.asString(composer.consume(LocalContext))
                    }
                    composer.endReplaceableGroup()
                    // A null item text is passed as an empty string, the entry fills the list
                    // width, and clicks go through secondAction with this item.
                    DownloadIndicatorItem(
                        downloadState, label ?: "", with(itemScope) { Modifier.fillParentMaxWidth() },
                        ClickDispatchAction(secondAction as (ContextualMenuItem) -> Unit, item, 1), composer, 0, 0
                    )
                    composer.endReplaceableGroup()
                } else if (item is IconWithTextMenuItem) {
                    composer.startReplaceableGroup(-675648063)
                    // Only NOT_HIGHLIGHTED items get a white tint; any other type passes a null
                    // tint to IconWithTextButton.
                    val tint: Color? = if (item.type == IconWithTextButtonModel.Type.NOT_HIGHLIGHTED) {
                        Color.White
                    } else {
                        null
                    }
                    val icon = painterResource(item.iconRes, composer)
                    composer.startReplaceableGroup(-675647634)
                    val text = item.text
                    var label: String? = null
                    if (text != null) {
                        label = text.asString(composer.consume(LocalContext))
                    }
                    composer.endReplaceableGroup()
                    // Same fallback as for download items: missing text becomes an empty string.
                    val buttonText = label ?: ""
                    IconWithTextButton(
                        8, 0, composer, with(itemScope) { Modifier.fillParentMaxWidth() }, tint, icon, buttonText,
                        ClickDispatchAction(thirdAction as (ContextualMenuItem) -> Unit, item, 2)
                    )
                    composer.endReplaceableGroup()
                } else {
                    // Items of any other type emit only an empty group with their own key, so
                    // nothing is drawn for them.
                    composer.startReplaceableGroup(-675647258)
                    composer.endReplaceableGroup()
                }
                return
            }
        }
    }
}
