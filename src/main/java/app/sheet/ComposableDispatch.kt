/*
 * Stores three untyped arguments and two integer flag words in one Function2 object, and uses kind
 * to decide at invocation time which of 25 composable call shapes receives them. The primary
 * constructor takes the fields directly. The two secondary constructors fix kind at 0 or 1 and
 * accept their arguments in the order the matching call uses. When invoked with a Composer, invoke
 * forwards to dispatch, which casts the fields, makes exactly one call and passes that Composer
 * through.
 */
package app.sheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.a_2
import app.compose.player.DiscountCouponsEmptyState
import app.compose2.LayoutState
import app.compose2.MeasurePolicy
import app.content.ui.ContentItemCardKt
import app.dialog.DialogOptions
import app.dispatch.BindingAdapters
import app.download.indicator.ContentTagModel
import app.download.indicator.ContentTypeItem
import app.download.indicator.LibraryCardModel
import app.download.indicator.NamedSelectable
import app.download.indicator.SectionModel
import app.interop.ViewInterop
import app.lists.CoroutineScopeFactory
import app.onboarding.BaseSection
import app.content.ui.CallToActionCardModel
import app.content.ui.ConsumptionProgressModel
import app.content.ui.ContentItemCardKt2
import app.ui.content.PlanCardKt
import app.ui.content.PlanModel
import app.content.ui.SubscriptionPlanItemComposables
import app.content.ui.SubscriptionPlanItemModifiableModel
import app.content.ui.TabRowModel
import app.ui.screens.ComposeScreensKt
import app.window.DialogHost
import app.work.IndicatorScreensKt
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import com.quadevo.voxa.compose.molecules.ConsumptionProgressType
import com.quadevo.voxa.data.models.ContentItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2
import ui.compose.ComposeComponents
import ui.state.SurfaceStyle

/**
 * Recomposition callback that re-invokes one of several composables, chosen by [kind],
 * with the captured arguments.
 */
class ComposableDispatch(
    val target: Any?,
    val argOne: Any?,
    val argTwo: Any?,
    val changed: Int,
    val defaultBits: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds a kind 0 instance. Its parameters arrive in the order BindingAdapters.ItemContent
     * takes them, with changed between argOne and argTwo, and are reordered into the primary
     * fields.
     */
    constructor(
        provider: ItemProvider,
        argOne: Any?,
        changed: Int,
        argTwo: Any?,
        defaultBits: Int,
    ) : this(provider, argOne, argTwo, changed, defaultBits, 0)

    /**
     * Builds a kind 1 instance. It keeps state in target and content in argTwo, which dispatch
     * later casts back to UiState and to the content function type.
     */
    constructor(
        argOne: Any?,
        changed: Int,
        state: UiState,
        content: Function2<Composer, Int, Unit>,
        defaultBits: Int,
    ) : this(state, argOne, content, changed, defaultBits, 1)

    /**
     * Each branch casts the fields to the types its callee expects, so an instance whose kind was
     * paired with arguments of another class fails at the cast when invoked.
     */
    fun dispatch(composer: Composer, changedBits: Int) {
        // Only kinds 0 and 1 read bits. They pass defaultBits with bit 0 set as the trailing flag
        // word and hand changed over as an ordinary argument; later kinds put changed in that slot
        // and pass defaultBits last, unchanged.
        val bits = defaultBits
        // Kinds 0 to 23 each pick one call, and any other value, negatives included, reaches
        // ComposeComponents.ContinueButtonSection.
        when (kind) {
            // For defaultBits 4, l_2.z receives 4 or 1 = 5; for defaultBits 1 it stays 1.
            0 -> BindingAdapters.ItemContent(
                target as ItemProvider, argOne, changed, argTwo, composer, l_2.z(bits or 1)
            )
            1 -> BindingAdapters.IndexedItem(
                argOne, changed, target as UiState, argTwo as Function2<Composer, Int, Unit>, composer, l_2.z(bits or 1)
            )
            // From this branch on, argOne is usually the Modifier: kind 3 takes it from target,
            // kinds 15, 17 and 22 take it from argTwo, and kind 6 takes none.
            2 -> CoroutineScopeFactory.ItemsLayout(
                target as List<Any?>, argOne as Modifier, argTwo as Function2<Composer, Int, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            3 -> a_2.a(
                target as Modifier, argOne as Function2<Composer, Int, Unit>, argTwo as MeasurePolicy, composer, l_2.z(changed or 1), defaultBits
            )
            4 -> a_2.d(
                target as LayoutState, argOne as Modifier, argTwo as Function2<Composer, Int, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            5 -> ViewInterop.HostedView(
                target as Function1<Any?, Unit>, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            6 -> DialogHost.DialogWindow(
                target as Function0<Unit>, argOne as DialogOptions, argTwo as Function2<Composer, Int, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            7 -> ContentItemCardKt.LibraryCard(
                target as LibraryCardModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            8 -> ContentTypeItem.Item(
                target as NamedSelectable, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            9 -> ComposeComponents.TagChip(
                target as ContentTagModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            10 -> IndicatorScreensKt.ComponentsPanel(
                target as ComposeComponents, argOne as Modifier, argTwo as Function0<Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            11 -> ContentItemCardKt.Section(
                target as SectionModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            12 -> ComposeComponents.CallToActionCard(
                target as MiniCallToActionCardModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            // Here target must be a String rather than a model object.
            13 -> ComposeComponents.DismissibleBanner(
                target as String, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            14 -> IndicatorScreensKt.CallToActionItem(
                target as CallToActionCardModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            // The ConsumptionProgressType occupies argOne, which leaves the Modifier in argTwo.
            15 -> ComposeScreensKt.ConsumptionProgress(
                target as ConsumptionProgressModel, argOne as ConsumptionProgressType, argTwo as Modifier, composer, l_2.z(changed or 1), defaultBits
            )
            16 -> PlanCardKt.PlanCard(
                target as PlanModel, argOne as Modifier, argTwo as Function0<Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            // Both texts are cast to String, so swapping target and argOne at construction still
            // runs but swaps them in the call.
            17 -> PlanCardKt.LabeledText(
                target as String, argOne as String, argTwo as Modifier, composer, l_2.z(changed or 1), defaultBits
            )
            18 -> ContentItemCardKt2.ContentItemCard(
                target as ContentItem, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            19 -> SubscriptionPlanItemComposables.SubscriptionPlanItem(
                target as SubscriptionPlanItemModifiableModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            20 -> ComposeComponents.TabRow(
                target as TabRowModel, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            21 -> ComposeComponents.TitledButton(
                target as DiscountCouponsEmptyState, argOne as Modifier, argTwo as Function1<Any?, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            22 -> ComposeComponents.ClickableSurface(
                target as Function0<Unit>, argOne as SurfaceStyle, argTwo as Modifier, composer, l_2.z(changed or 1), defaultBits
            )
            23 -> ContentItemCardKt.TitledContent(
                target as String, argOne as Modifier, argTwo as Function2<Composer, Int, Unit>, composer, l_2.z(changed or 1), defaultBits
            )
            else -> ComposeComponents.ContinueButtonSection(
                target as BaseSection, argOne as Modifier, argTwo as Function0<Unit>, composer, l_2.z(changed or 1), defaultBits
            )
        }
    }

    /**
     * Called through the Function2 interface; changedBits goes to dispatch, which alone selects
     * and issues the composable call.
     */
    override fun invoke(composer: Composer, changedBits: Int) {
        dispatch(composer, changedBits)
    }
}
