/*
 * Packages a composable call and its arguments so it can be run later as a (Composer?, Int) ->
 * Unit. Constructors store up to five values in untyped slots plus a kind, and invoke casts each
 * slot to the type that kind's target expects before calling it with the composer and the stored
 * flags. Which slot holds which value differs by kind, so a constructor and its branch must agree
 * on the layout.
 */
package app.ui4

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.animation.LabelAnimationState
import app.filters.FilterSection
import app.foundation.LabelLayoutState
import app.material.SlotLayout
import app.material.TypeLabelRow
import app.model.FilterOption
import app.model.RatingOption
import app.preferences.PreferenceBinder
import app.rating.RatingItem
import reflect.TextBinder
import app.viewinterop.IconHelper
import org.readium.r2.navigator.preferences.EnumPreference

class RenderLambda : (Composer?, Int) -> Unit {
    /**
     * Selects the branch in invoke; 0 to 6 each map to one call, and every other value reaches the
     * enum-preference branch.
     */
    val kind: Int
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Function<*>?
    val flags: Int
    /**
     * Second flag word, passed to every target unchanged, unlike flags, which is updated first.
     */
    val extraFlags: Int

    /**
     * Builds the kind 7 form: the label goes to arg3 and the preference to arg0, the slots the
     * else branch reads them from.
     */
    constructor(
        label: String?,
        preference: EnumPreference<*>?,
        arg1: Function0<*>?,
        arg2: Function1<*, *>?,
        arg4: Function1<*, *>?,
        flags: Int,
        extraFlags: Int,
    ) {
        this.kind = 7
        this.arg3 = label
        this.arg0 = preference
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg4 = arg4
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Builds the kind 2 form; the Modifier comes fourth here but is stored in arg1, which branch 2
     * passes to TypeLabelRow after arg3.
     */
    constructor(
        arg0: LabelAnimationState?,
        arg2: MutableState<*>?,
        arg3: LabelLayoutState?,
        arg1: Modifier?,
        arg4: Function3<*, *, *, *>?,
        flags: Int,
        extraFlags: Int,
    ) : this(
        arg0 = arg0,
        arg1 = arg1,
        arg2 = arg2,
        arg3 = arg3,
        arg4 = arg4,
        flags = flags,
        extraFlags = extraFlags,
        kind = 2,
    )

    /**
     * General form: the caller picks kind and must fill each slot with the type its branch casts
     * to, or invoke throws when a cast fails.
     */
    constructor(
        arg0: Any?,
        arg1: Modifier?,
        arg2: Any?,
        arg3: Any?,
        arg4: Function<*>?,
        flags: Int,
        extraFlags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.flags = flags
        this.extraFlags = extraFlags
    }

    /**
     * Runs the stored call for kind, forwarding the composer as given, which may be null.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // The stored flags are forwarded, not the ones given to this call.
        val mergedFlags = updateChangedFlags(flags or 1)
        // mergedFlags is flags with its lowest bit set, passed through updateChangedFlags; stored
        // flags of 6 become 7 before that call.
        when (kind) {
            0 -> {
                // arg0 is passed without a cast, so this branch takes a target state of any type.
                TextBinder.crossfade(
                    arg0,
                    arg1 as Modifier,
                    arg2 as FiniteAnimationSpec<Float>,
                    arg3 as String,
                    arg4 as Function3<*, *, *, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            1 -> {
                // Same slots as kind 0, except arg0 must be a Transition and arg3 a function
                // instead of a String label.
                TextBinder.crossfadeTransition(
                    arg0 as Transition<*>,
                    arg1 as Modifier,
                    arg2 as FiniteAnimationSpec<Float>,
                    arg3 as Function1<*, *>,
                    arg4 as Function3<*, *, *, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            2 -> {
                TypeLabelRow(
                    arg0 as LabelAnimationState,
                    arg2 as MutableState<*>,
                    arg3 as LabelLayoutState,
                    arg1 as Modifier,
                    arg4 as Function3<*, *, *, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            // arg0 is the receiver here, not an argument, and all three content slots must be
            // two-argument functions.
            3 -> {
                (arg0 as SlotLayout).render(
                    arg1 as Modifier,
                    arg2 as Function2<*, *, *>,
                    arg3 as Function2<*, *, *>,
                    arg4 as Function2<*, *, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            4 -> {
                IconHelper.hostView(
                    arg0 as Function1<*, *>,
                    arg1 as Modifier,
                    arg2 as Function1<*, *>,
                    arg3 as Function1<*, *>,
                    arg4 as Function1<*, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            5 -> {
                // Both arg1 and arg2 must be Modifiers in this branch.
                FilterSection.show(
                    arg0 as FilterOption,
                    arg1 as Modifier,
                    arg2 as Modifier,
                    arg3 as Function1<*, *>,
                    arg4 as Function1<*, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            6 -> {
                // arg2 and arg3 must be no-argument callbacks here.
                RatingItem.show(
                    arg0 as RatingOption,
                    arg1 as Modifier,
                    arg2 as Function0<*>,
                    arg3 as Function0<*>,
                    arg4 as Function1<*, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
            else -> {
                // Any kind outside 0 to 6 lands here, so a general-constructor instance with such
                // a kind must also use the kind 7 slot layout.
                PreferenceBinder.enumPreference(
                    arg3 as String,
                    arg0 as EnumPreference<*>,
                    arg1 as Function0<*>,
                    arg2 as Function1<*, *>,
                    arg4 as Function1<*, *>,
                    composer,
                    mergedFlags,
                    extraFlags,
                )
            }
        }
    }
}
