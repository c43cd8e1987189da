/*
 * Builds the contextual menu of one rating row from a single flag. When notRated is true, the menu
 * holds one delete entry; otherwise it holds two report entries. Each entry carries a
 * RatingContextualMenuAction, which the caller uses to tell the choices apart.
 */
package app.content.ui

import app.download.indicator.IconWithTextButtonModel
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type as ButtonType
import com.quadevo.voxa.compose.molecules.RatingContextualMenuAction

/**
 * The menu of one rating row: the user's own rating ([notRated]) can be deleted, anybody else's
 * rating or its author can be reported.
 */
class RatingMenuBuilder(private val notRated: Boolean) {
    fun build(): ContextualMenuModel {
        val items = if (notRated) {
            listOf(
                IconWithTextButtonModel(
                    R.drawable.ic_delete, StringResource(R.string.rating_menu_delete, null),
                    ButtonType.HIGHLIGHTED, RatingContextualMenuAction.DELETE_RATING
                )
            )
        } else {
            // Both report entries share the ic_report icon and button type, and differ only in
            // label and action, so a listener has to switch on the action.
            listOf(
                IconWithTextButtonModel(
                    R.drawable.ic_report, StringResource(R.string.rating_menu_report_rating, null),
                    ButtonType.HIGHLIGHTED, RatingContextualMenuAction.REPORT_RATING
                ),
                IconWithTextButtonModel(
                    R.drawable.ic_report, StringResource(R.string.rating_menu_report_user, null),
                    ButtonType.HIGHLIGHTED, RatingContextualMenuAction.REPORT_USER
                ),
            )
        }
        // The first argument is passed as null, so the model is made from the entries alone.
        return ContextualMenuModel(null, items)
    }
}
