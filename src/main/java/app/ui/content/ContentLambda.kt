/*
 * Builds one restart callback that can re-run any of eleven composables. Each secondary
 * constructor fixes or accepts a switchId and places its arguments into the shared modifier,
 * content, enabled and callback slots. When the callback is invoked with a Composer, it reads
 * switchId, casts those slots back to the types that branch's composable expects, and calls it
 * with the stored default mask. The composable therefore has to be built through the constructor
 * that matches its branch.
 */
package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.billing.RevenueCatPlan
import app.content.ui.ContentItemComposables
import app.content.ui.PlanComposables
import app.download.indicator.HighlightItem
import app.download.indicator.StandardButtonModel2
import app.download.indicator.TabModel
import app.onboarding.IconTextModel
import app.work.IndicatorEmptyState
import app.work.IndicatorIconText
import app.work.IndicatorLabel
import app.work.IndicatorTabRow
import com.quadevo.voxa.compose.molecules.ContentItemAlignment
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import com.quadevo.voxa.data.models.Highlight
import ui.compose.ComposeComponents
import ui.compose.ModelGridComposables

/**
 * Restart lambda shared by several composables; [switchId] selects which one is invoked again
 * with the captured arguments, the changed flags and the default mask.
 */
class ContentLambda private constructor(
    val switchId: Int,
    val modifier: Modifier,
    val content: Any?,
    val enabled: Boolean,
    val callback: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Box form: puts the alignment in the content slot and fixes switchId 0, so invoke passes the
     * BoxScope content lambda to Box.
     */
    constructor(
        modifier: Modifier,
        alignment: Alignment,
        enabled: Boolean,
        callback: Function3<BoxScope, Composer, Int, Unit>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, modifier, alignment, enabled, callback, changedFlags, defaultFlags)

    /**
     * General form: the caller picks switchId and must pass content and callback whose types match
     * that branch of invoke, or its casts throw ClassCastException.
     */
    constructor(
        content: Any?,
        enabled: Boolean,
        modifier: Modifier,
        callback: Function<*>,
        changedFlags: Int,
        defaultFlags: Int,
        switchId: Int,
    ) : this(switchId, modifier, content, enabled, callback, changedFlags, defaultFlags)

    /**
     * Switch 8 form: the ContentItemAlignment is stored in the callback slot, because that branch
     * takes no callback, and invoke casts it back from there.
     */
    constructor(
        content: List<*>,
        enabled: Boolean,
        alignment: ContentItemAlignment,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(8, modifier, content, enabled, alignment, changedFlags, defaultFlags)

    /**
     * Switch 6 form for DimmableText, which takes a no-argument callback rather than the (Any?) ->
     * Unit that most other branches cast to.
     */
    constructor(
        content: String,
        callback: () -> Unit,
        enabled: Boolean,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(6, modifier, content, enabled, callback, changedFlags, defaultFlags)

    /**
     * Switch 3 form for ItemActionButton, whose call takes modifier before enabled.
     */
    constructor(
        button: StandardButtonModel2,
        modifier: Modifier,
        enabled: Boolean,
        action: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(3, modifier, button, enabled, action, changedFlags, defaultFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedVal: Int) {
        // Sets bit 0 of the stored flags before the l_2.z call; for example, changedFlags 6
        // becomes 7 and 7 stays 7.
        val changed = kotlin.jvm.internal.l_2.z(changedFlags or 1)
        // Any switchId outside 0 through 9, negative values included, falls to
        // IndicatorEmptyState, whose content must then be a LibraryEmptyStateModel.
        when (switchId) {
            0 -> Box(
                modifier,
                content as Alignment,
                enabled,
                callback as Function3<BoxScope, Composer, Int, Unit>,
                composer,
                changed,
                defaultFlags,
            )

            1 -> IndicatorLabel(
                content as String,
                enabled,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            2 -> HighlightItem.render(
                content as Highlight,
                enabled,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            3 -> ComposeComponents.ItemActionButton(
                content as StandardButtonModel2,
                modifier,
                enabled,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            4 -> IndicatorTabRow(
                content as TabModel,
                enabled,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            5 -> ModelGridComposables.ModelGrid(
                content as List<*>,
                enabled,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            6 -> ComposeComponents.DimmableText(
                content as String,
                callback as () -> Unit,
                enabled,
                modifier,
                composer,
                changed,
                defaultFlags,
            )

            7 -> IndicatorIconText(
                content as IconTextModel,
                enabled,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            // Here the callback slot holds the alignment set by the switch 8 constructor, not a
            // function.
            8 -> ContentItemComposables.render(
                content as List<*>,
                enabled,
                callback as ContentItemAlignment,
                modifier,
                composer,
                changed,
                defaultFlags,
            )

            9 -> PlanComposables.PlanCard(
                content as RevenueCatPlan,
                enabled,
                modifier,
                callback as (Any?) -> Unit,
                composer,
                changed,
                defaultFlags,
            )

            else -> IndicatorEmptyState(
                content as LibraryEmptyStateModel,
                enabled,
                modifier,
                callback as () -> Unit,
                composer,
                changed,
                defaultFlags,
            )
        }
    }

}
