/*
 * Lays out a full-width lazy list inside a constraint-aware box and overlays an indicator at its
 * top centre. Each pass first remembers whether the box's max height reaches
 * RecommendationConfig.CARD_WIDTH. It then remembers a derived state built by ContentBuilder from
 * the source, that flag and maxWidthDp. Last, it remembers a PlayerListContent built from the
 * slots, the callbacks and that derived state. Each stored value is rebuilt only when one of its
 * inputs reports a change, so the three groups must keep this order for their stored slots to line
 * up across recompositions.
 */
package app.compose.player

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.ui.ToolbarButtonModel
import app.work.IndicatorScreens
import app.recommendations.RecommendationConfig
import app.subscription.SubscriptionStateHolder
import ui.state.ColorPalette
import ui.state.ColorPalette as ColorPaletteState

/**
 * Carries every input the box body needs, so the body can be handed on as a function of scope,
 * composer and change flags.
 */
internal class BoxWithConstraintsContent2(
    private val state: ContentSource,
    private val flags: Int,
    private val shape: LazyListState,
    private val styleParams: PaddingValues,
    private val contentSlot: Function2<Composer, Int, Unit>,
    private val titleSlot: Function2<Composer, Int, Unit>,
    private val actionSlot: Function2<Composer, Int, Unit>,
    private val maxWidthDp: Dp,
    private val showDivider: Boolean,
    private val onSelect: (ToolbarButtonModel) -> Unit,
    private val onDismiss: (ToolbarButtonModel) -> Unit,
    private val iconSlot: Function2<Composer, Int, Unit>,
    private val labelSlot: Function2<Composer, Int, Unit>,
    private val colorScheme: SubscriptionStateHolder,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the bits under mask 0xe are unset, the scope's change status is unknown, so the
        // composer is asked: it adds 4 if the scope changed and 2 if not. For example, changed=0
        // with an unchanged scope gives dirty=2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The body is skipped only when the masked bits equal 18 and the composer allows skipping;
        // with dirty=2 the mask gives 2, so the body runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val maxHeight = scope.maxHeight
            composer.startReplaceableGroup(1157296644)
            val heightChanged = composer.changed(maxHeight)
            var isLarge = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on the first composition, so the flag
            // is computed then even without a height change.
            if (heightChanged || isLarge === Composer.Empty) {
                // The comparison is inclusive, so a box exactly CARD_WIDTH tall counts as large.
                isLarge = scope.maxHeight >= RecommendationConfig.CARD_WIDTH
                composer.updateRememberedValue(isLarge)
            }
            composer.endReplaceableGroup()
            val large = isLarge as Boolean

            composer.startReplaceableGroup(511388516)
            // Uses `or` rather than `||` so both changed calls always run, since each call also
            // records the new value for the next comparison.
            val contentChanged = composer.changed(large) or composer.changed(state)
            var content = composer.rememberedValue()
            if (contentChanged || content === Composer.Empty) {
                // Mode 0 selects ContentBuilder's first branch, and maxWidthDp.value is passed as
                // its scale. The derived state recomputes when state it reads changes, so it is
                // not recreated on every recomposition.
                content = derivedStateOf(ContentBuilder(state, large, scope, maxWidthDp.value, 0))
                composer.updateRememberedValue(content)
            }
            composer.endReplaceableGroup()

            @Suppress("UNCHECKED_CAST")
            val contentState = content as State<GoalOption>
            // These keys are the same values passed to PlayerListContent below, so any change to a
            // constructor argument invalidates the stored list content.
            val keys = arrayOf<Any?>(
                contentSlot,
                state,
                titleSlot,
                actionSlot,
                contentState,
                maxWidthDp,
                showDivider,
                onSelect,
                onDismiss,
                iconSlot,
                labelSlot,
            )
            composer.startReplaceableGroup(-568225417)
            var invalid = false
            // Every key is checked even after one reports a change, so each key's stored copy
            // stays current.
            for (key in keys) {
                invalid = invalid or composer.changed(key)
            }
            var listContent = composer.rememberedValue()
            if (invalid || listContent === Composer.Empty) {
                listContent = PlayerListContent(
                    contentSlot,
                    state,
                    titleSlot,
                    actionSlot,
                    contentState,
                    maxWidthDp,
                    showDivider,
                    onSelect,
                    onDismiss,
                    iconSlot,
                    labelSlot,
                )
                composer.updateRememberedValue(listContent)
            }
            composer.endReplaceableGroup()

            // The stored content is cast to the list-builder type LazyColumn expects. The flag
            // argument is derived from flags: for example, flags=0x1C00 shifts to 0x380, masks to
            // 0x380 and ORs to 0x386.
            @Suppress("UNCHECKED_CAST")
            LazyColumn(
                Modifier.fillMaxWidth(),
                shape,
                styleParams,
                false,
                null,
                null,
                null,
                false,
                listContent as (LazyListScope) -> Unit,
                composer,
                (flags shr 3) and 0x380 or 6,
                248,
            )
            // align is only available with a BoxWithConstraintsScope receiver, hence the
            // with(scope) block.
            val indicatorModifier = with(scope) { Modifier.align(Alignment.TopCenter) }
            IndicatorScreens.indicator(
                false,
                colorScheme,
                indicatorModifier,
                ColorPalette.background,
                ColorPaletteState.tint,
                false,
                composer,
                27718,
                32,
            )
        }
    }
}
