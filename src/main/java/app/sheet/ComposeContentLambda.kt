/*
 * Runs one of many composable bodies, picked by kind, so that one class can stand for many
 * (Composer, Int) lambdas. Each instance holds three untyped values (arg0, target, arg1) and an
 * int, extras, all fixed when it is built. invoke hands off to renderContent, which casts those
 * values to the types the chosen branch expects. Most branches then forward them with the composer
 * to another composable, while kinds 3, 4, 5 and 17 emit their content in place. Callers such as
 * SaveableStateHolder.registerContent create instances as restart blocks, so each caller's kind
 * and value order must match what its branch reads.
 */
package app.sheet

import app.closures.LayoutNodeSetters
import app.closures.Owner
import app.compose.Applier
import app.compose.Composer
import app.compose.ComposerCompanion
import app.compose.ComposerImpl
import app.compose.SkippableUpdater
import app.compose.State
import app.compose2.ModifierComponentsLambda
import app.composable.ComposableLambda
import app.constraints.LineConstraints
import app.constraints.RefConstraints
import app.core.ComposeSupport
import app.core.dispatch.Dispatch
import app.dispatch.BindingAdapters
import app.foundation.ScrollState
import app.graphics.Color
import app.input.ContentApplier
import app.items.ItemModel
import app.material.ContentColor
import app.material.ContentColorLambda
import app.material.MaterialDimens
import app.options.OptionEntry
import app.options.OptionList
import app.preferences2.Preferences
import app.res.ResourceHelpers
import app.saveable.SaveableStateHolderImpl
import app.screens.model.ScreenModel
import app.settings.SettingItem
import app.settings.SettingState
import app.shape.Shapes
import app.start.AuthSheetState
import app.subscription.activate.FreeTrialTimelineModel
import app.subscription.activate.PaywallCallbacks
import app.subscription.activate.PaywallKt
import ui.compose.ComposeComponents
import app.ui.Alignment
import app.ui.Modifier
import app.ui.ModifierCompanion
import app.ui.content.ArrangementDefaults
import app.ui.content.Boxes
import app.ui.content.ColumnMeasure
import app.ui.content.ItemScope
import app.ui.content.OutlinedButtonScope
import app.ui.content.RowLambda
import app.ui.screens.ComposeScreensKt
import app.ui.theme.ThemeGradients
import app.ui4.LongHashHelper
import app.util.CodeUtils
import app.util.Intrinsics
import app.work.IndicatorScreensKt
import android.content.Context
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.J0_2
import androidx.compose.ui.platform.P_2
import androidx.compose.ui.platform.Y_2
import androidx.compose.ui.platform.h0_2
import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel
import kotlin.jvm.internal.l_2
import org.readium.r2.navigator.preferences.RangePreference

class ComposeContentLambda : (Composer?, Int) -> Unit {
    /**
     * Picks the branch in renderContent. Kinds 0 through 18 each have their own branch, and any
     * other value, negative ones included, takes the else branch.
     */
    val kind: Int
    /**
     * Changed-flag bits captured at construction. The branches build the int they pass on from
     * these bits, not from the invocation argument.
     */
    val extras: Int
    val target: Any?
    val arg0: Any?
    val arg1: Any?

    constructor(extras: Int, kind: Int, arg0: Any?, target: Any?, arg1: Any?) {
        // The first constructor takes extras before kind. For example, SaveableStateHolder passes
        // (changed, 1, this, key, content), which gives kind 1 with arg0 the holder, target the
        // key and arg1 the content.
        this.kind = kind
        this.arg0 = arg0
        this.target = target
        this.arg1 = arg1
        this.extras = extras
    }

    /**
     * Takes the same five values in a different parameter order, and types target as a Function.
     */
    constructor(arg0: Any?, extras: Int, target: Function<*>?, arg1: Any?, kind: Int) {
        this.kind = kind
        this.arg0 = arg0
        this.extras = extras
        this.target = target
        this.arg1 = arg1
    }

    /**
     * invocation is read only by the skip tests in kinds 3, 4, 5, 8 and 17. Every other branch
     * ignores it and works from extras alone.
     */
    fun renderContent(newHead: Composer?, invocation: Int) {
        val refs = this.kind
        val flags = this.extras
        val target = this.target
        val arg1 = this.arg1
        val arg0 = this.arg0
        when (refs) {
            0 -> {
                // Forwarding branches like this one cast the stored values to the callee's
                // parameter types. A kind paired with values of other types fails with
                // ClassCastException before anything is composed. The int passed on is l_2.z
                // applied to extras with bit 0 set; for example, extras 0x10 becomes 0x11 before
                // that call.
                BindingAdapters.offsetContent(
                    arg0 as OffsetApply,
                    target as Int2,
                    arg1 as ModifierComponentsLambda,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            // Kind 1 is the restart block set by SaveableStateHolder.registerContent. It calls
            // registerContent again on the same holder with the same key and content, so a restart
            // of that group repeats the whole registration.
            1 -> {
                (arg0 as SaveableStateHolder).registerContent(
                    target,
                    arg1 as (Composer?, Int) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            2 -> {
                ResourceHelpers.modifierContent(
                    arg0 as Modifier,
                    target as ContentApplier,
                    arg1 as (Composer?, Int) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            // The skip mask keeps bits 0, 1 and 3. An invocation of 2 or 6 masks to 2 and may
            // skip. An invocation of 3 (bit 0 set) or 10 (bit 3 set) never skips, even when the
            // composer reports skipping.
            3 -> {
                // Skip when nothing changed and the composer is allowed to skip.
                if ((invocation and 0xb) == 2) {
                    val impl = newHead as ComposerImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The color is read out of the State on every run and bound to ContentColor.local
                // with provides. Then the ContentColorLambda built from target, arg1 and extras is
                // wrapped by composableLambda under a fixed key.
                val color = (arg0 as State<*>).value as Color
                l_2.b(
                    arrayOf(ContentColor.local.provides(Color.box(color.value))),
                    ComposeSupport.composableLambda(
                        newHead,
                        -1699085201,
                        ContentColorLambda(
                            target as RowLambda,
                            arg1 as Function3<Any?, Any?, Any?, Any?>,
                            flags,
                            1
                        )
                    ),
                    newHead,
                    56
                )
            }

            // Kind 4 emits a column layout in place: arg0 is the base modifier, target the
            // ScrollState folded into it, and arg1 the content run inside the column.
            4 -> {
                if ((invocation and 0xb) == 2) {
                    val impl = newHead as ComposerImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The modifier is built from the inside out. arg0 first gets
                // MaterialDimens.minHeight through layout a_2.v, the result goes through layout
                // a_2.E, and the ScrollState is applied last through foundation a_2.m.
                val modifier: Modifier = androidx.compose.foundation.a_2.m(
                    androidx.compose.foundation.layout.a_2.E(
                        androidx.compose.foundation.layout.a_2.v(arg0 as Modifier, 0.0f, MaterialDimens.minHeight, 1)
                    ),
                    target as ScrollState
                )
                val content = arg1 as Function3<Any?, Any?, Any?, Any?>
                // Only bits 13 to 15 of extras reach the content. For example, extras 0x7000 gives
                // 0xC00 here, and at the content call (0xC00 shr 6) and 0x70, or 6, gives 0x36.
                val shiftedFlags = flags shr 3 and 0x1c00
                val composeImpl = newHead as ComposerImpl
                // This branch opens three replaceable groups and one reusable node. No end call
                // for any of them appears here apart from the final CodeUtils.endLayout, so any
                // step added to the layout must stay before that call.
                composeImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnMeasure.columnMeasurePolicy(ArrangementDefaults.top, Alignment.start, newHead)
                composeImpl.startReplaceableGroup(-1323940314)
                val keyHash = composeImpl.compoundKeyHash
                val localMap = composeImpl.currentCompositionLocalMap()
                val factory = LayoutNodeSetters.constructor
                val materialized = androidx.compose.ui.layout.a_2.l(modifier)
                // Node creation needs an Applier. Without one, invalidApplier is called and a
                // NullPointerException is thrown, so nothing after this point runs.
                if (composeImpl.applier !is Applier<*>) {
                    ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                composeImpl.startReusableNode()
                // While inserting, a new node is built from LayoutNodeSetters.constructor;
                // otherwise the node already at this position is reused. Either step must come
                // before the setters below are applied.
                if (composeImpl.inserting) {
                    composeImpl.createNode(factory)
                } else {
                    composeImpl.useNode()
                }
                ComposeSupport.updaterSet(newHead, measurePolicy, LayoutNodeSetters.setMeasurePolicy)
                ComposeSupport.updaterSet(newHead, localMap, LayoutNodeSetters.setCompositionLocalMap)
                val setKeyHash = LayoutNodeSetters.setCompositeKeyHash
                // The key hash is written on first insertion, or when it differs from the
                // remembered value. An unchanged hash during recomposition skips the write.
                if (composeImpl.inserting || !Intrinsics.areEqual(composeImpl.rememberedValue(), keyHash)) {
                    LongHashHelper.setCompositeKeyHash(keyHash, composeImpl, keyHash, setKeyHash)
                }
                // The materialized modifier runs with a SkippableUpdater before the content group
                // is opened.
                materialized.invoke(SkippableUpdater(newHead), newHead, 0)
                composeImpl.startReplaceableGroup(2058660585)
                // The content receives OutlinedButtonScope.INSTANCE as its receiver, along with
                // the flags derived above.
                content.invoke(OutlinedButtonScope.INSTANCE, newHead, shiftedFlags shr 6 and 0x70 or 6)
                CodeUtils.endLayout(composeImpl, false, true, false, false)
            }

            // Kind 5 composes up to three slots in order: an optional leading lambda from arg0,
            // then target, then arg1. Each gets three bits of extras moved to bits 1 to 3: bits 13
            // to 15 for leading, 7 to 9 for target, and 10 to 12 for arg1. For example, extras
            // 0x2480 gives each of them 2.
            5 -> {
                if ((invocation and 0xb) == 2) {
                    val impl = newHead as ComposerImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = newHead as ComposerImpl
                // The leading slot sits in its own replaceable group, so a present or absent
                // leading lambda does not shift the slots of target and arg1. The group is closed
                // whether or not the lambda ran.
                impl.startReplaceableGroup(-755940677)
                val leading = arg0 as ((Composer?, Int) -> Unit)?
                if (leading != null) {
                    leading.invoke(newHead, flags shr 12 and 0xe)
                }
                impl.end(false)
                (target as (Composer?, Int) -> Unit).invoke(newHead, flags shr 6 and 0xe)
                (arg1 as (Composer?, Int) -> Unit).invoke(newHead, flags shr 9 and 0xe)
            }

            // Kind 6 checks that the composer is non-null first. Unlike the other forwarding
            // branches, it sets bit 0 on the result of l_2.z rather than on extras.
            6 -> {
                Intrinsics.checkNotNullParameter(newHead, "nc")
                (arg0 as ComposableLambda).invoke(target, arg1, newHead, l_2.z(flags) or 1)
            }

            // Kind 7 does what kind 1 does, but for a SaveableStateHolderImpl: it repeats that
            // holder's registration with the same key and content.
            7 -> {
                (arg0 as SaveableStateHolderImpl).registerContent(
                    target,
                    arg1 as (Composer?, Int) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            // Only bits 4 to 6 of extras pass through here, moved up to bits 7 to 9 and combined
            // with 0x48. For example, extras 0x30 gives 0x180, then 0x1C8.
            8 -> {
                if ((invocation and 0xb) == 2) {
                    val impl = newHead as ComposerImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                h0_2.a(
                    arg0 as AndroidComposeView,
                    target as Y_2,
                    arg1 as (Composer?, Int) -> Unit,
                    newHead,
                    flags shl 3 and 0x380 or 0x48
                )
            }

            // Kind 9 calls h0_2.a with an Owner and a J0_2 instead of the view types used by kind
            // 8. It has no skip test and uses the common l_2.z flag form.
            9 -> {
                h0_2.a(
                    arg0 as Owner,
                    target as J0_2,
                    arg1 as (Composer?, Int) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            // arg0 is the ItemScope receiver, target the String passed to textItem, and arg1 its
            // callback.
            10 -> {
                IndicatorScreensKt.textItem(
                    arg0 as ItemScope,
                    target as String,
                    arg1 as (Any?) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            // Kinds 11 to 16 share one shape. arg0 is the model or state object, and target and
            // arg1 are the two callbacks handed to the callee in that order.
            11 -> {
                ComposeComponents.notificationRationaleSheet(
                    arg0 as NotificationRationaleWithContentBottomSheetModel,
                    target as () -> Unit,
                    arg1 as () -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            12 -> {
                IndicatorScreensKt.actionSheet(
                    arg0 as AuthSheetState,
                    target as () -> Unit,
                    arg1 as () -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            13 -> {
                IndicatorScreensKt.itemSheet(
                    arg0 as ItemModel,
                    target as () -> Unit,
                    arg1 as (Any?) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            14 -> {
                ComposeScreensKt.screenContent(
                    arg0 as ScreenModel,
                    target as () -> Unit,
                    arg1 as (Any?) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            15 -> {
                ComposeScreensKt.optionListContent(
                    arg0 as OptionList,
                    target as (Any?) -> Unit,
                    arg1 as (Any?) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            16 -> {
                ComposeSupport.optionEntryContent(
                    arg0 as OptionEntry,
                    target as (Any?) -> Unit,
                    arg1 as (Any?) -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            // This is the same test as in the other branches, written with xor: (invocation and
            // 0xb) xor 2 is 0 exactly when the masked value is 2.
            17 -> {
                if ((invocation and 0xb xor 2) == 0) {
                    val impl = newHead as ComposerImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 17 lays out a timeline of steps. arg0 is the Dispatch that supplies
                // constraint refs, and arg1 the FreeTrialTimelineModel that holds the step texts.
                val dispatch = arg0 as Dispatch
                dispatch.reset()
                val localContext = P_2.b
                val impl = newHead as ComposerImpl
                // asString needs the Context read from the composition to turn the step bodies
                // into strings.
                val context = impl.consume(localContext) as Context
                // Ten refs are taken: two come from destructuring the createRefs result and eight
                // more from its scope. They cover the line plus an icon, title and body for each
                // of the three steps.
                val layoutRefs = dispatch.createRefs()
                val lineRef = layoutRefs.component1()
                val icon1Ref = layoutRefs.component2()
                val title1Ref = (layoutRefs.scope as Dispatch).createRef()
                val body1Ref = (layoutRefs.scope as Dispatch).createRef()
                val icon2Ref = (layoutRefs.scope as Dispatch).createRef()
                val title2Ref = (layoutRefs.scope as Dispatch).createRef()
                val body2Ref = (layoutRefs.scope as Dispatch).createRef()
                val icon3Ref = (layoutRefs.scope as Dispatch).createRef()
                val title3Ref = (layoutRefs.scope as Dispatch).createRef()
                val body3Ref = (layoutRefs.scope as Dispatch).createRef()
                val model = arg1 as FreeTrialTimelineModel
                val step2Title = model.step2Title
                val step3Title = model.step3Title
                // The line runs down to the last step that is shown.
                val lineEndRef = if (step2Title != null && step3Title != null) {
                    // For example, when step3Title is null the line ends at body2Ref and the third
                    // step below is not drawn.
                    body3Ref
                } else {
                    body2Ref
                }
                val modifierCompanion = ModifierCompanion.INSTANCE
                // Each constraint block is remembered. It is rebuilt and stored only on the first
                // pass, when rememberedValue returns the ComposerCompanion.empty sentinel, or when
                // a ref it depends on reports a change; otherwise the cached block is reused.
                impl.startReplaceableGroup(511388516)
                val lineChanged = impl.changed(icon1Ref) or impl.changed(lineEndRef)
                var lineBlock = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (lineChanged || lineBlock === empty) {
                    // The line's block spans from icon1Ref to lineEndRef, so it is rebuilt when
                    // either ref changes.
                    lineBlock = LineConstraints(icon1Ref, lineEndRef, 2)
                    impl.updateRememberedValue(lineBlock)
                }
                impl.end(false)
                Boxes.contentBox(
                    androidx.compose.foundation.a_2.c(
                        androidx.compose.foundation.layout.d_2.l(
                            Dispatch.constrainAs(modifierCompanion, lineRef, lineBlock as (Any?) -> Unit),
                            13
                        ),
                        ThemeGradients.accent,
                        Shapes.rounded(16),
                        4
                    ),
                    newHead,
                    0
                )
                // The first icon is constrained by the shared PaywallCallbacks.INSTANCE block
                // rather than a remembered one. Every later element is anchored to the ref placed
                // just before it.
                PaywallKt.timelineIcon(
                    2131231029,
                    Dispatch.constrainAs(modifierCompanion, icon1Ref, PaywallCallbacks.INSTANCE),
                    newHead,
                    6,
                    0
                )

                val title1 = ResourceHelpers.stringResource(2132017189, newHead)
                impl.startReplaceableGroup(1157296644)
                val icon1Changed = impl.changed(icon1Ref)
                var title1Block = impl.rememberedValue()
                if (icon1Changed || title1Block === empty) {
                    title1Block = RefConstraints(icon1Ref, 7)
                    impl.updateRememberedValue(title1Block)
                }
                impl.end(false)
                PaywallKt.timelineTitle(
                    title1,
                    Dispatch.constrainAs(modifierCompanion, title1Ref, title1Block as (Any?) -> Unit),
                    newHead,
                    0,
                    0
                )

                val body1 = model.step1Body.asString(context)
                impl.startReplaceableGroup(1157296644)
                val title1Changed = impl.changed(title1Ref)
                var body1Block = impl.rememberedValue()
                if (title1Changed || body1Block === empty) {
                    body1Block = RefConstraints(title1Ref, 8)
                    impl.updateRememberedValue(body1Block)
                }
                impl.end(false)
                val body1Modifier = Dispatch.constrainAs(modifierCompanion, body1Ref, body1Block as (Any?) -> Unit)
                // All three step bodies share this bottomSpacing, passed as the fourth float to
                // layout a_2.x.
                val bottomSpacing = 27f
                PaywallKt.timelineBody(
                    body1,
                    androidx.compose.foundation.layout.a_2.x(body1Modifier, 0.0f, 0.0f, 0.0f, bottomSpacing, 7),
                    newHead,
                    0,
                    0
                )

                // icon2's block is anchored to body1Ref, which chains the second step onto the
                // first.
                impl.startReplaceableGroup(1157296644)
                val body1Changed = impl.changed(body1Ref)
                var icon2Block = impl.rememberedValue()
                if (body1Changed || icon2Block === empty) {
                    icon2Block = RefConstraints(body1Ref, 9)
                    impl.updateRememberedValue(icon2Block)
                }
                impl.end(false)
                PaywallKt.timelineIcon(
                    2131231031,
                    Dispatch.constrainAs(modifierCompanion, icon2Ref, icon2Block as (Any?) -> Unit),
                    newHead,
                    6,
                    0
                )

                impl.startReplaceableGroup(1157296644)
                val icon2Changed = impl.changed(icon2Ref)
                var title2Block = impl.rememberedValue()
                if (icon2Changed || title2Block === empty) {
                    title2Block = RefConstraints(icon2Ref, 10)
                    impl.updateRememberedValue(title2Block)
                }
                impl.end(false)
                val title2Modifier = Dispatch.constrainAs(modifierCompanion, title2Ref, title2Block as (Any?) -> Unit)
                PaywallKt.timelineTitle(model.step2Body, title2Modifier, newHead, 0, 0)

                val body2 = model.step3Body.asString(context)
                impl.startReplaceableGroup(1157296644)
                val title2Changed = impl.changed(title2Ref)
                var body2Block = impl.rememberedValue()
                if (title2Changed || body2Block === empty) {
                    body2Block = RefConstraints(title2Ref, 11)
                    impl.updateRememberedValue(body2Block)
                }
                impl.end(false)
                PaywallKt.timelineBody(
                    body2,
                    androidx.compose.foundation.layout.a_2.x(
                        Dispatch.constrainAs(modifierCompanion, body2Ref, body2Block as (Any?) -> Unit),
                        0.0f,
                        0.0f,
                        0.0f,
                        bottomSpacing,
                        7
                    ),
                    newHead,
                    0,
                    0
                )

                // The third step sits in its own replaceable group, so its presence or absence
                // keeps later slots aligned. It is drawn under the same condition that picked
                // lineEndRef: both titles must be non-null.
                impl.startReplaceableGroup(1717082338)
                val thirdTitle = model.step2Title
                if (thirdTitle != null && step3Title != null) {
                    impl.startReplaceableGroup(1157296644)
                    val body2Changed = impl.changed(body2Ref)
                    var icon3Block = impl.rememberedValue()
                    if (body2Changed || icon3Block === empty) {
                        icon3Block = RefConstraints(body2Ref, 12)
                        impl.updateRememberedValue(icon3Block)
                    }
                    impl.end(false)
                    PaywallKt.timelineIcon(
                        2131231031,
                        Dispatch.constrainAs(modifierCompanion, icon3Ref, icon3Block as (Any?) -> Unit),
                        newHead,
                        6,
                        0
                    )

                    impl.startReplaceableGroup(1157296644)
                    val icon3Changed = impl.changed(icon3Ref)
                    var title3Block = impl.rememberedValue()
                    if (icon3Changed || title3Block === empty) {
                        title3Block = RefConstraints(icon3Ref, 13)
                        impl.updateRememberedValue(title3Block)
                    }
                    impl.end(false)
                    PaywallKt.timelineTitle(
                        thirdTitle,
                        Dispatch.constrainAs(modifierCompanion, title3Ref, title3Block as (Any?) -> Unit),
                        newHead,
                        0,
                        0
                    )

                    val body3 = step3Title.asString(context)
                    impl.startReplaceableGroup(1157296644)
                    val title3Changed = impl.changed(title3Ref)
                    var body3Block = impl.rememberedValue()
                    if (title3Changed || body3Block === empty) {
                        body3Block = RefConstraints(title3Ref, 6)
                        impl.updateRememberedValue(body3Block)
                    }
                    impl.end(false)
                    PaywallKt.timelineBody(
                        body3,
                        androidx.compose.foundation.layout.a_2.x(
                            Dispatch.constrainAs(modifierCompanion, body3Ref, body3Block as (Any?) -> Unit),
                            0.0f,
                            0.0f,
                            0.0f,
                            bottomSpacing,
                            7
                        ),
                        newHead,
                        0,
                        0
                    )
                }
                impl.end(false)
            }

            18 -> {
                Preferences.rangePreference(
                    arg0 as String,
                    target as RangePreference<*>,
                    arg1 as () -> Unit,
                    newHead,
                    l_2.z(flags or 1)
                )
            }

            else -> {
                // Any kind not matched above reaches this branch. Its casts fail unless the stored
                // values happen to be a SettingItem, a function and a SettingState.
                Intrinsics.settingRow(
                    arg0 as SettingItem,
                    target as (Any?) -> Unit,
                    arg1 as SettingState,
                    newHead,
                    l_2.z(flags or 1)
                )
            }
        }
    }

    /**
     * Forwards straight to renderContent, so an instance can be used wherever a (Composer?, Int)
     * -> Unit is expected, such as the block of a restart group.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        renderContent(p1, p2)
    }
}
