package app.content.ui

import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel
import com.quadevo.voxa.compose.molecules.ContentItemContextualMenuAction

/**
 * Being a no-argument function type lets each instance go straight into lazy. Each call builds a
 * new model.
 */
class MenuActionItemSupplier private constructor(val ordinal: Int) : () -> IconWithTextButtonModel {

    fun createMenuItem(): IconWithTextButtonModel {
        // Ordinal 0 builds leave-rating and 1 builds mark-as-finished. Any other value, including
        // 2, builds share.
        return when (ordinal) {
            0 -> IconWithTextButtonModel(
                iconResId = R.drawable.ic_action_audiobook_ratings,
                title = StringResource(R.string.context_menu_leave_rating, null),
                style = IconWithTextButtonModel.Type.HIGHLIGHTED,
                action = ContentItemContextualMenuAction.LEAVE_RATING
            )

            1 -> IconWithTextButtonModel(
                iconResId = R.drawable.ic_mark_finished,
                title = StringResource(R.string.context_menu_mark_as_finished, null),
                style = IconWithTextButtonModel.Type.HIGHLIGHTED,
                action = ContentItemContextualMenuAction.MARK_AS_FINISHED
            )

            else -> IconWithTextButtonModel(
                iconResId = R.drawable.ic_share,
                title = StringResource(R.string.share_title, null),
                style = IconWithTextButtonModel.Type.HIGHLIGHTED,
                action = ContentItemContextualMenuAction.SHARE
            )
        }
    }

    override fun invoke(): IconWithTextButtonModel = createMenuItem()

    /**
     * The constructor is private, so only these three instances exist. Their ordinals must match
     * the when branches above.
     */
    companion object {
        val share = MenuActionItemSupplier(2)
        val markAsFinished = MenuActionItemSupplier(1)
        val leaveRating = MenuActionItemSupplier(0)
    }
}
