/*
 * Three shared function objects that each build one fixed menu button: leave rating, mark as
 * finished, or share. The ordinal picks the button, and the private constructor limits instances
 * to the companion's three.
 */
package app.content.ui

import app.network.StringResource
import com.quadevo.voxa.R
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type as ButtonType
import com.quadevo.voxa.compose.molecules.ContentItemContextualMenuAction

/**
 * Implementing () -> IconWithTextButtonModel lets an instance be handed directly to lazy, which is
 * how ContextualMenuFactory caches the result.
 */
class MenuActionItemSupplier private constructor(val ordinal: Int) : () -> IconWithTextButtonModel {

    fun createMenuItem(): IconWithTextButtonModel {
        // Ordinal 0 gives rating and 1 gives mark as finished. Any other ordinal, including
        // share's 2, falls to the share branch.
        return when (ordinal) {
            0 -> IconWithTextButtonModel(
                R.drawable.ic_action_audiobook_ratings,
                StringResource(R.string.context_menu_leave_rating, null),
                ButtonType.HIGHLIGHTED,
                ContentItemContextualMenuAction.LEAVE_RATING
            )

            1 -> IconWithTextButtonModel(
                R.drawable.ic_mark_finished,
                StringResource(R.string.context_menu_mark_as_finished, null),
                ButtonType.HIGHLIGHTED,
                ContentItemContextualMenuAction.MARK_AS_FINISHED
            )

            else -> IconWithTextButtonModel(
                R.drawable.ic_share,
                StringResource(R.string.share_title, null),
                ButtonType.HIGHLIGHTED,
                ContentItemContextualMenuAction.SHARE
            )
        }
    }

    /**
     * Every call builds a new model; reuse of a model comes only from the caller's lazy.
     */
    override fun invoke(): IconWithTextButtonModel = createMenuItem()

    companion object {
        val share = MenuActionItemSupplier(2)
        val markAsFinished = MenuActionItemSupplier(1)
        val leaveRating = MenuActionItemSupplier(0)
    }
}
