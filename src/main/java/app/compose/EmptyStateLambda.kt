/*
 * Backs several composable lambdas with one class: each constructor fixes a switchIndex, and
 * invoke branches on it. Branch 0 provides a content alpha around row content. Branch 1 draws
 * LibraryEmptyState with horizontal padding. Branch 2 replays a ToggleButton call. Any other index
 * draws an ActionButton that opens a ModalDialog while the boolean state is true. subject and
 * action are untyped and are cast differently in each branch, so each index must be built with the
 * argument types that branch expects.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import kotlin.jvm.internal.Lambda
import ui.components.ActionButton
import ui.dialog.DialogContentLambda
import ui.menu.MenuLabelLambda
import ui.organisms.LibraryEmptyState
import ui.row.RowContentLambda
import ui.state.StateToggleLambda
import ui.theme.disabledContentAlpha
import ui.theme.highContentAlpha
import ui.util.ToggleButton
import ui.util.composableLambda
import ui.util.dimensionResource
import ui.window.ModalDialog

class EmptyStateLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke: the first constructor fixes it at 3 and the second at 1, so only
     * the general constructor reaches 0 or 2.
     */
    val switchIndex: Int
    val flags: Int
    /**
     * Holds row content, the empty-state model, a Modifier or the expanded MutableState, depending
     * on switchIndex.
     */
    val subject: Any?
    val enabled: Boolean
    /**
     * Holds a RowScope, a click callback or the selection callback, depending on switchIndex; the
     * as-casts in invoke throw ClassCastException on any other type.
     */
    val action: Any?
    val defaultFlags: Int

    /**
     * Dropdown form: index 3 takes the else branch, where flags is read as a color and
     * defaultFlags goes to the dialog content.
     */
    constructor(
        flags: Int,
        expandedState: MutableState<Boolean>,
        enabled: Boolean,
        onSelect: Function1<*, *>,
        defaultFlags: Int
    ) : super(2) {
        this.switchIndex = 3
        this.flags = flags
        this.subject = expandedState
        this.enabled = enabled
        this.action = onSelect
        this.defaultFlags = defaultFlags
    }

    /**
     * Empty-state form: index 1 passes model, enabled and onAction on to LibraryEmptyState.
     */
    constructor(
        model: LibraryEmptyStateModel,
        enabled: Boolean,
        onAction: Function0<Unit>,
        flags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.switchIndex = 1
        this.subject = model
        this.enabled = enabled
        this.action = onAction
        this.flags = flags
        this.defaultFlags = defaultFlags
    }

    constructor(
        enabled: Boolean,
        subject: Any?,
        action: Any?,
        flags: Int,
        defaultFlags: Int,
        switchIndex: Int
    ) : super(2) {
        this.switchIndex = switchIndex
        this.enabled = enabled
        this.subject = subject
        this.action = action
        this.flags = flags
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                // Nothing changed and the composer may skip: leave the group as it is
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each alpha source runs in its own replaceable group with its own key, so a
                // change in enabled swaps groups instead of reusing the other path's slots.
                val alpha: Float
                if (enabled) {
                    composer.startReplaceableGroup(-1945695304)
                    alpha = highContentAlpha(composer)
                } else {
                    composer.startReplaceableGroup(-1945695281)
                    alpha = disabledContentAlpha(composer, 6)
                }
                composer.endReplaceableGroup()
                val values = arrayOf<ProvidedValue<*>>(LocalContentAlpha provides alpha)
                // Branch 0 expects subject to be a three-argument row composable and action to be
                // the RowScope it runs in.
                val content = subject as Function3<RowScope, Composer, Int, Unit>
                val rowScope = action as RowScope
                kotlin.jvm.internal.l_2.b(
                    values,
                    composableLambda(composer, -1705995688, RowContentLambda(flags, defaultFlags, 5, content, rowScope)),
                    composer,
                    56
                )
            }
            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val model = subject as LibraryEmptyStateModel
                val modifier = Modifier.padding(horizontal = dimensionResource(2131165918, composer))
                val onAction = action as Function0<Unit>
                // Example: flags 3584 shifts to 7; 7 and 0x70 gives 0 and 7 and 0xe gives 6, so
                // with defaultFlags 0 LibraryEmptyState receives 6.
                val shifted = flags shr 9
                LibraryEmptyState(
                    model,
                    enabled,
                    modifier,
                    onAction,
                    composer,
                    shifted and 0x70 or (shifted and 0xe) or (defaultFlags shr 12 and 0x1c00),
                    0
                )
            }
            2 -> {
                val modifier = subject as Modifier
                val onClick = action as Function0<Unit>
                // This branch calls ToggleButton directly, passing flags ORed with 1 and
                // defaultFlags unchanged.
                ToggleButton(enabled, modifier, onClick, composer, kotlin.jvm.internal.l_2.z(flags or 1), defaultFlags)
            }
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Here the int argument carries an ARGB color
                val color = Color(flags).value.toLong()
                val expandedState = subject as MutableState<Boolean>
                // The click callback is remembered with expandedState as the key. It is rebuilt
                // only when that state object changes or nothing is stored yet; otherwise the
                // stored instance is reused on recomposition.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(expandedState)
                var onClick = composer.rememberedValue()
                if (stateChanged || onClick === Composer.Empty) {
                    onClick = StateToggleLambda(expandedState, 6)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                // The same color goes to the button colors and to the label lambda, which also
                // receives enabled.
                ActionButton(
                    onClick as Function0<Unit>,
                    false,
                    null,
                    dropdownButtonColors(color, 0L, 0L, 0L, composer, 0, 14),
                    composableLambda(composer, 1620969712, MenuLabelLambda(color, enabled)),
                    composer,
                    805306368,
                    382
                )
                // The dialog exists only while expandedState holds true. Its dismiss callback is
                // remembered the same way, using a separate StateToggleLambda.
                if (expandedState.value) {
                    composer.startReplaceableGroup(1157296644)
                    val stateChangedAgain = composer.changed(expandedState)
                    var onDismiss = composer.rememberedValue()
                    if (stateChangedAgain || onDismiss === Composer.Empty) {
                        onDismiss = StateToggleLambda(expandedState, 7)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceableGroup()
                    // In this branch action is the selection callback, which is handed to the
                    // dialog content together with expandedState.
                    val onSelect = action as Function1<*, *>
                    ModalDialog(
                        onDismiss as Function0<Unit>,
                        null,
                        composableLambda(composer, 2076478512, DialogContentLambda(expandedState, onSelect, defaultFlags, 23)),
                        composer,
                        384,
                        2
                    )
                }
            }
        }
    }
}
