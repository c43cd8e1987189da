/*
 * Holds the captured arguments of one composable call in five untyped fields plus two Int masks.
 * When Compose invokes it with a Composer and a changed mask, it replays that call or draws an
 * inline body, chosen by tag. Each constructor fixes which field carries which argument, and
 * render casts the fields back in the same roles, so a constructor and its branch must agree. A
 * mismatch surfaces only as a ClassCastException at recomposition. Most tags re-call a composable
 * with the stored masks, while tags 8 and 12 are content bodies that check skipping themselves and
 * derive child masks from the incoming and stored flags.
 */
package app.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.action.LabeledAction
import app.card.ActionCard
import app.content.ContentSectionBlock
import app.content.SectionContainer
import app.controls.Controls
import app.feed.FeedEntry
import app.feed.FeedList
import app.font.Fonts
import app.graphics.loadPainter
import app.item.ItemModel
import app.layout.LayoutHostState
import app.list.ListItemRow
import app.material.SheetLayoutColors
import app.material.SheetLayoutConfig
import app.material.SheetLayoutState
import app.material.StyledText
import app.media.MediaImage
import app.model.ListItemModel
import app.paint.OutlineShape
import app.paint.Outlines
import app.paint.Tint
import app.popup.PopupHost
import app.popup.PopupOptions
import app.popup.PopupPlacement
import app.res.loadString
import app.scaffold.SheetLayout
import app.screens.EntryState
import app.screens.HeaderState
import app.screens.PairConstraint
import app.screens.RefConstraint
import app.screens.SectionState
import app.section.SectionModel
import app.shape.roundedShape
import app.theme.Palette
import app.ui.theme.TextStyles
import app.ui.BackgroundPanel
import app.widgets.ImageBox
import app.widgets.ImagePairBox
import app.widgets.ItemBox
import app.widgets.SectionPanel
import app.widgets.loadDimension
import com.quadevo.voxa.data.models.ContentSection
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composables: [tag] selects which composable is invoked
 * again with the captured arguments.
 */
class ComposableSlotLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read by render; 0 to 15 each have their own branch, and any other value
     * falls through to the ItemBox call.
     */
    val tag: Int
    /**
     * Usually the Modifier, but it holds the ConstraintLayoutScope for tag 8, the HeaderState for
     * tag 12 and the PopupPlacement for tag 3.
     */
    val subject: Any?
    val model: Any?
    val option: Any?
    val flags: Int
    /**
     * For tag 5 this is the label String, and for tag 15 and the fallback it is an Alignment;
     * elsewhere it is a callback or slot lambda.
     */
    val content: Any?
    val changed: Int

    /**
     * Builds the tag-8 body: the scope goes into subject, onDismiss into model, the two click
     * handlers into option and content, and the parent's changed mask into flags. changed stays 0
     * because that branch reads the incoming mask and flags instead.
     */
    constructor(
        scope: ConstraintLayoutScope,
        onDismiss: Function0<*>,
        onPrimaryClick: Function0<*>,
        parentChanged: Int,
        onSecondaryClick: Function0<*>
    ) : super(2) {
        tag = 8
        subject = scope
        model = onDismiss
        option = onPrimaryClick
        flags = parentChanged
        content = onSecondaryClick
        changed = 0
    }

    /**
     * Dispatches on tag. Restart branches ignore changedFlags and call their composable with
     * updateChangedFlags(changed or 1) and the stored flags. ORing in bit 0 hands the replayed
     * call a mask that Compose reads as forced rather than skippable.
     */
    fun render(composer: Composer, changedFlags: Int) {
        // Bare Modifier used as the start of every constrained child chain in tags 8 and 12.
        val modifier = Modifier
        when (tag) {
            0 -> {
                // Argument order differs per branch, so these casts are the contract each
                // constructor must match; here model is the click handler and subject the
                // Modifier.
                ActionCard(model as Function0<*>, subject as Modifier, option as SlotStyle, content as Function2<*, *, *>, composer, updateChangedFlags(changed or 1), flags)
                return
            }
            1 -> {
                SheetLayout(model as SheetLayoutState, subject as SheetLayoutConfig, option as SheetLayoutColors, content as Function2<*, *, *>, composer, updateChangedFlags(changed or 1), flags)
                return
            }
            2 -> {
                androidx.compose.ui.layout.a_2.e(model as LayoutHostState, subject as Modifier, content as Function2<*, *, *>, option as Function2<*, *, *>, composer,
                        updateChangedFlags(changed or 1), flags)
                return
            }
            3 -> {
                PopupHost(subject as PopupPlacement, model as Function0<*>, option as PopupOptions, content as Function2<*, *, *>, composer, updateChangedFlags(changed or 1), flags)
                return
            }
            4 -> {
                ListItemRow(subject as Modifier, model as ListItemModel, option as Function1<*, *>, content as Function2<*, *, *>, composer, updateChangedFlags(changed or 1), flags)
                return
            }
            5 -> {
                // Only branch that reads content as a String, passed as the label.
                LabeledAction(option as Controls, content as String, subject as Modifier, model as Function0<*>, composer, updateChangedFlags(changed or 1), flags)
                return
            }
            6 -> {
                FeedEntry(model as EntryState, subject as Modifier, option as Function1<*, *>, content as Function1<*, *>, composer, updateChangedFlags(changed or 1), flags)
                return
            }
            7 -> {
                ContentSectionBlock(model as ContentSection, subject as Modifier, option as Function1<*, *>, content as Function1<*, *>, composer,
                        updateChangedFlags(changed or 1), flags)
                return
            }
            8 -> {
                // Infix and and xor share one precedence and associate left, so this is
                // ((changedFlags and 0xb) xor 2) == 0, the same test as tag 12. It requires bit 1
                // set with bits 0 and 3 clear. Example: 2 may skip when composer.skipping is true,
                // while 3 always composes.
                if ((changedFlags and 0xb xor 2) == 0) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val scope = subject as ConstraintLayoutScope
                // Resets the scope before this pass creates its references, so each recomposition
                // declares the layout from scratch.
                scope.reset()
                // Destructured in order as panel, title, primary button, secondary button and
                // icon; what matters is which constrainAs call receives each ref.
                val refs = scope.createRefs()
                val panelRef = refs.component1()
                val titleRef = refs.component2()
                val primaryRef = refs.component3()
                val secondaryRef = refs.component4()
                val iconRef = refs.component5()
                // Each constraint lambda is remembered in its own replaceable group. It is rebuilt
                // only when a ref it depends on reports changed or the slot still holds
                // Composer.Empty on first composition. The groups must keep this fixed order,
                // because remembered slots are matched by position.
                composer.startReplaceableGroup(1157296644)
                val panelKeyChanged = composer.changed(primaryRef)
                var panelConstraints = composer.rememberedValue()
                val empty = Composer.Empty
                // The panel constraints are keyed on primaryRef, the ref handed to RefConstraint,
                // so they are reused across passes unless that ref changes.
                if (panelKeyChanged || panelConstraints == empty) {
                    panelConstraints = RefConstraint(primaryRef, 1)
                    composer.updateRememberedValue(panelConstraints)
                }
                composer.endReplaceableGroup()
                BackgroundPanel(androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.h(with(scope) {
                    modifier.constrainAs(panelRef, panelConstraints as ConstrainScope.() -> Unit)
                }, 8, roundedShape(28), 28), Palette.SheetBackground, Outlines.Plain), composer, 0)
                val title = loadString(2132017450, composer)
                val titleColor = Tint.withAlpha(Tint.Neutral, 0.4F)
                val titleStyle = TextStyles.Caption
                composer.startReplaceableGroup(1157296644)
                val titleKeyChanged = composer.changed(panelRef)
                var titleConstraints = composer.rememberedValue()
                if (titleKeyChanged || titleConstraints == empty) {
                    titleConstraints = RefConstraint(panelRef, 2)
                    composer.updateRememberedValue(titleConstraints)
                }
                composer.endReplaceableGroup()
                StyledText(title, with(scope) {
                    modifier.constrainAs(titleRef, titleConstraints as ConstrainScope.() -> Unit)
                }, titleColor, 0L, null, null, Fonts.Body, 0L, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 384, 1572864, 65464)
                val primaryLabel = loadString(2132017449, composer)
                val onPrimaryClick = option as Function0<*>
                composer.startReplaceableGroup(511388516)
                // Uses `or` rather than `||`, so both changed calls always run and the composer
                // records both keys on every pass. Short-circuiting would skip a slot and shift
                // every later remembered value.
                val primaryKeyChanged = composer.changed(titleRef) or composer.changed(panelRef)
                var primaryConstraints = composer.rememberedValue()
                if (primaryKeyChanged || primaryConstraints == empty) {
                    primaryConstraints = PairConstraint(titleRef, panelRef, 0)
                    composer.updateRememberedValue(primaryConstraints)
                }
                composer.endReplaceableGroup()
                // The primary handler's change bits already sit in the 0x70 slot of flags and are
                // copied through, with 0x180 ORed in. Example: flags 0x50 gives 0x50 or 0x180 =
                // 0x1D0.
                Controls.ActionButton(primaryLabel, onPrimaryClick, true, with(scope) {
                    modifier.constrainAs(primaryRef, primaryConstraints as ConstrainScope.() -> Unit)
                }, composer, (flags and 0x70) or 0x180, 0)
                val secondaryLabel = loadString(2132017448, composer)
                val onSecondaryClick = content as Function0<*>
                composer.startReplaceableGroup(1157296644)
                val secondaryKeyChanged = composer.changed(primaryRef)
                var secondaryConstraints = composer.rememberedValue()
                if (secondaryKeyChanged || secondaryConstraints == empty) {
                    secondaryConstraints = RefConstraint(primaryRef, 3)
                    composer.updateRememberedValue(secondaryConstraints)
                }
                composer.endReplaceableGroup()
                // Shifting flags right by 3 brings the secondary handler's bits into the 0x70
                // slot. Example: flags 0x280 shr 3 = 0x50, masked to 0x50, then OR 0x180 gives
                // 0x1D0. Apart from this mask, the false third argument is the only difference
                // from the primary button call.
                Controls.ActionButton(secondaryLabel, onSecondaryClick, false, with(scope) {
                    modifier.constrainAs(secondaryRef, secondaryConstraints as ConstrainScope.() -> Unit)
                }, composer, ((flags shr 3) and 0x70) or 0x180, 0)
                val iconPainter = loadPainter(2131231117, composer)
                composer.startReplaceableGroup(511388516)
                // The icon constraints depend on both the panel and primary button refs, so a
                // change to either rebuilds them.
                val iconKeyChanged = composer.changed(panelRef) or composer.changed(primaryRef)
                var iconConstraints = composer.rememberedValue()
                if (iconKeyChanged || iconConstraints == empty) {
                    iconConstraints = PairConstraint(panelRef, primaryRef, 1)
                    composer.updateRememberedValue(iconConstraints)
                }
                composer.endReplaceableGroup()
                androidx.compose.foundation.a_2.b(iconPainter, null, with(scope) {
                    modifier.constrainAs(iconRef, iconConstraints as ConstrainScope.() -> Unit)
                }, null, null, 0.0F, null,
                        composer, 56, 120)
                return
            }
            9 -> {
                SectionPanel(model as SectionState, subject as Modifier, option as Function1<*, *>, content as Function2<*, *, *>, composer, updateChangedFlags(1 or changed), flags)
                return
            }
            10 -> {
                FeedList(option as List<*>, subject as Modifier, model as Function0<*>, content as Function1<*, *>, composer, updateChangedFlags(1 or changed), flags)
                return
            }
            11 -> {
                SectionContainer(model as SectionModel, subject as Modifier, content as Function2<*, *, *>, option as Function1<*, *>, composer, updateChangedFlags(1 or changed), flags)
                return
            }
            12 -> {
                // Same skip rule as tag 8: the header is skipped only when (changedFlags and 0xb)
                // == 2 and composer.skipping is true.
                if ((changedFlags and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val header = subject as HeaderState
                val paddedModifier = androidx.compose.foundation.layout.a_2.x(modifier, loadDimension(2131165918, composer), 0.0F,
                        loadDimension(2131165918, composer), 14, 2)
                val onBack = model as Function0<*>
                val onAction = option as Function0<*>
                val onSelect = content as Function1<*, *>
                // Unlike the restart branches, the header mask is built from the stored changed
                // word. Bits 3 and up move into the 0xe slot, bits from 18 up land in 0x380 and
                // 0x1c00, and flags shifted left by 12 fills 0xe000. Example: changed 0x10 gives
                // (0x10 shr 3) and 0xe = 0x2; flags 0x3 gives 0x3000 and 0xe000 = 0x2000.
                val shiftedChanged = changed shr 18
                Controls.HeaderBar(header, paddedModifier, onBack, onAction, onSelect, composer,
                        (0xe and (changed shr 3)) or (shiftedChanged and 0x380) or (shiftedChanged and 0x1c00) or ((flags shl 12) and 0xe000), 0)
                return
            }
            13 -> {
                Controls.ShapedButton(model as Function0<*>, subject as Modifier, option as OutlineShape, content as Function2<*, *, *>, composer, updateChangedFlags(1 or changed), flags)
                return
            }
            14 -> {
                ImageBox(model as MediaImage, option as Alignment, subject as Modifier, content as Function2<*, *, *>, composer, updateChangedFlags(1 or changed), flags)
                return
            }
            15 -> {
                ImagePairBox(model as MediaImage, option as MediaImage, content as Alignment, subject as Modifier, composer, updateChangedFlags(1 or changed), flags)
                return
            }
            else -> {
                // Catch-all for every tag above 15 and any negative value. It casts option to
                // ItemModel, so any other field layout under such a tag throws ClassCastException
                // here.
                ItemBox(option as ItemModel, content as Alignment, subject as Modifier, model as Function0<*>, composer, updateChangedFlags(1 or changed), flags)
                return
            }
        }
    }

    /**
     * Entry point Compose calls. p1 must be the Composer and p2 the changed mask as a boxed
     * number, or the casts throw; the returned value is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = Unit
        render(p1 as Composer, (p2 as Number).toInt())
        return result
    }

    /**
     * Tag 14 layout: the image goes in model, alignment in option, modifier in subject and slot in
     * content, matching ImageBox's casts.
     */
    constructor(image: MediaImage, alignment: Alignment, modifier: Modifier, content: Function2<*, *, *>, changed: Int, flags: Int) : super(2) {
        tag = 14
        model = image
        option = alignment
        subject = modifier
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    /**
     * Tag 15 puts the second image in option and the alignment in content, so that branch reads
     * content as an Alignment rather than a lambda.
     */
    constructor(image: MediaImage, secondImage: MediaImage, alignment: Alignment, modifier: Modifier, changed: Int, flags: Int) : super(2) {
        tag = 15
        model = image
        option = secondImage
        content = alignment
        subject = modifier
        this.changed = changed
        this.flags = flags
    }

    /**
     * The caller supplies the tag. This field layout (model, Modifier in subject, Function2
     * content, lambda option) fits branches 2 and 11.
     */
    constructor(model: Any, modifier: Modifier, content: Function2<*, *, *>, option: Function<*>, changed: Int, flags: Int, tag: Int) : super(2) {
        this.tag = tag
        this.model = model
        subject = modifier
        this.content = content
        this.option = option
        this.changed = changed
        this.flags = flags
    }

    /**
     * Option and content accept any value, fitting tag 5 and the ItemBox fallback, where content
     * is a label or an Alignment and model is the click handler.
     */
    constructor(option: Any, content: Any, modifier: Modifier, model: Function0<*>, changed: Int, flags: Int, tag: Int) : super(2) {
        this.tag = tag
        this.option = option
        this.content = content
        subject = modifier
        this.model = model
        this.changed = changed
        this.flags = flags
    }

    /**
     * Plain model, subject, option, content layout with a caller-chosen tag, matching branches
     * such as 0, 1, 6, 7 and 9.
     */
    constructor(model: Any, subject: Any, option: Any, content: Function<*>, changed: Int, flags: Int, tag: Int) : super(2) {
        this.tag = tag
        this.model = model
        this.subject = subject
        this.option = option
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    /**
     * Stores the same fields as the previous constructor but takes subject first. The trailing Int
     * only distinguishes this overload from the previous one's otherwise identical parameter
     * types.
     */
    constructor(subject: Any, model: Any, option: Any, content: Function<*>, changed: Int, flags: Int, tag: Int, marker: Int) : super(2) {
        this.tag = tag
        this.subject = subject
        this.model = model
        this.option = option
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    /**
     * Tag 10: the list goes into option, which FeedList reads back as its first argument.
     */
    constructor(items: List<*>, modifier: Modifier, onClick: Function0<*>, onSelect: Function1<*, *>, changed: Int, flags: Int) : super(2) {
        tag = 10
        option = items
        subject = modifier
        model = onClick
        content = onSelect
        this.changed = changed
        this.flags = flags
    }
}
