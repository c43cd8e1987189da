/*
 * Renders one of several pieces of content as a (UiComposer, Int) lambda. It picks the composable
 * by id and casts the captured target to the type that branch needs. Ids 0 to 6 map to fixed
 * content functions, and any other id treats the target as a HostedScreen. invoke only forwards to
 * render, so the target must match the id's type or the cast throws ClassCastException.
 */
package app.rating2

import app.compose.UiComposer
import app.compose.UiComposerImpl
import app.compose.text.TextLabel
import app.ratinglist.RatingList
import app.ui.dialog.DialogContentState
import app.ui.dialogs.DialogContent
import app.ui.main.MainContentState
import app.ui.rating.MainContent
import app.ui.rating.RatingDetailsSection
import app.ui.screens.ScreenFragment
import app.ui.screens.ScrollableList
import app.ui.screens.ScrollableListState
import app.ui.sheet.HostedScreen
import app.util.toSp
import app.work.RatingListContent

public class ComposableLambda(
    private val changedFlags: Int,
    private val id: Int,
    private val target: Any
) : (UiComposer, Int) -> Unit {

    // Renders the content selected by id with the captured target.
    public fun render(composer: UiComposer, changed: Int) {
        when (id) {
            0 -> {
                // Setting the lowest bit changes the flags passed on, for example 4 becomes 5.
                RatingDetailsSection(target as RatingDetailsController, composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
            1 -> {
                RatingListContent(target as RatingList, composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
            2 -> {
                (target as ScreenFragment).Content(composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
            3 -> {
                // Bits 0, 1 and 3 are masked. For example, changed 6 gives 6 and 0xb = 2, so the
                // label is skipped when the composer reports it is skipping.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as UiComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The label is 12 sp. Its flags keep bits 1 to 3 of changedFlags and add 0xc00, so
                // changedFlags 7 gives 6 or 0xc00 = 0xc06.
                TextLabel(
                    target as String, null, 0L, toSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, changedFlags and 0xe or 0xc00, 0, 131062
                )
            }
            4 -> {
                ScrollableList(target as ScrollableListState, composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
            5 -> {
                DialogContent(target as DialogContentState, composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
            6 -> {
                MainContent(target as MainContentState, composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
            else -> {
                (target as HostedScreen).Content(composer, kotlin.jvm.internal.l_2.z(changedFlags or 1))
            }
        }
    }

    override fun invoke(composer: UiComposer, changed: Int) {
        render(composer, changed)
    }
}
