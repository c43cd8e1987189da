package app.subscription

// Moved as written out of SubscriptionLambda.kt (its tags 0 and 1); this file stays out of the build
// (not-yet-built.txt, README): both tags are library code that R8 merged into the project's checkout
// lambda (tag 2), SideEffect lambdas of the same shape. Tag 0 is compose-material's
// rememberPullRefreshState SideEffect, PullRefreshStateKt$rememberPullRefreshState$3$1 in the served
// material 1.7.6 jar (javap: setRefreshing, setThreshold, setRefreshingOffset on PullRefreshState
// with two Ref$FloatRef.element reads), its setters inlined: SubscriptionStateHolder is
// androidx.compose.material.pullrefresh.PullRefreshState (active = _refreshing, progress =
// distancePulled, volume = _threshold, player = _refreshingOffset, animateTo = animateIndicatorTo),
// A_2 is kotlin.jvm.internal.Ref.FloatRef (C = element). Tag 1 is compose-ui 1.4/1.5's
// Modifier.pointerHoverIcon SideEffect, pointerIconModifierLocal.updateValues(icon,
// overrideDescendants, onSetIcon) inlined: the holder named SwitchLambda here is that version's
// private PointerIconModifierLocal (icon, isHovered, isPaused, overrideDescendants, onSetIcon),
// IconModel is PointerIcon, OnSetIconCallback its onSetIcon lambda (pointerIconService.setIcon);
// the served compose-ui 1.7.6 no longer has PointerIconModifierLocal (pointerHoverIcon is now
// PointerHoverIconModifierNode). No project file constructs SubscriptionLambda with tag 0 or 1.

import app.callbacks.OnSetIconCallback
import app.core.dispatch.IconModel
import app.core.dispatch.SwitchLambda
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// constructors of SubscriptionLambda
    constructor(holder: SubscriptionStateHolder, volume: A_2, level: A_2) :
        this(0, false, holder, volume, level)

    constructor(holder: SwitchLambda, icon: IconModel, flag: Boolean, onSetIcon: OnSetIconCallback) :
        this(1, flag, holder, icon, onSetIcon)

// branches of SubscriptionLambda.invoke
            0 -> updateSubscriptionState()
            1 -> updateIcon()

    private fun updateSubscriptionState() {
        val holder = first as SubscriptionStateHolder
        val scope: CoroutineScope = holder.scope
        val currentState = holder.isActive()
        // Progress is reset and an animation started only when the active state changes. The
        // target is the player level when turning on and 0 when turning off.
        if (currentState != flag) {
            holder.active.value = flag
            holder.progress.set(0.0f)
            val target = if (flag) holder.player.level() else 0.0f
            scope.launch { holder.animateTo(target) }
        }
        // Volume is set on every call, even when the state did not change.
        val newValue = (second as A_2).C
        holder.volume.set(newValue)
        val nextValue = (third as A_2).C
        // The player level changes only when it differs, and it animates only while active. An
        // inactive holder keeps the new level without animating.
        if (holder.player.level() != nextValue) {
            holder.player.set(nextValue)
            if (holder.isActive()) {
                scope.launch { holder.animateTo(nextValue) }
            }
        }
    }

    private fun updateIcon() {
        val holder = first as SwitchLambda
        val icon = second as IconModel
        val onSetIcon = third as Function1<IconModel, Unit>
        // The callback fires only for a new icon on an enabled holder with nothing pending. The
        // fields below are stored in every case, so the next call compares against this icon.
        if (holder.icon != icon && holder.enabled && !holder.pending) {
            onSetIcon(icon)
        }
        holder.icon = icon
        holder.flag = flag
        holder.callback = onSetIcon
    }

