/*
 * Turns a button press in the rating details UI into an action, acting as a function reference
 * whose receiver is a RatingDetailsController. It reads the rating id and both targets from that
 * controller and passes them to the controller's action handler. It also passes a close callback,
 * an EventSender that posts Close to the controller's flow.
 */
package app.rating2

import app.action.handleAction
import app.download.indicator.StandardButtonModel
import com.quadevo.voxa.core.ratingDetails.`RatingDetailsViewModel$ButtonAction`
import kotlin.jvm.internal.FunctionReference

public class ButtonActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), (StandardButtonModel) -> Unit {

    override fun invoke(p0: StandardButtonModel) {
        val controller = this.receiver as RatingDetailsController
        val id = controller.details.id
        // Models that are not a ButtonAction are ignored.
        val action = p0 as? `RatingDetailsViewModel$ButtonAction`
        if (action != null) {
            val secondaryTarget = controller.secondaryTarget
            val primaryTarget = controller.primaryTarget
            // Ordinal 0 goes through handleAction, and ordinal 1 calls handle with the
            // controller's action data and extras. Any other ordinal does nothing.
            when (action.ordinal) {
                0 -> {
                    val closeCallback = EventSender(controller, 1)
                    handleAction(controller.actionHandler, id, primaryTarget, false, secondaryTarget, closeCallback, 4)
                }
                1 -> {
                    val closeCallback = EventSender(controller, 2)
                    controller.actionHandler.handle(
                        id,
                        controller.actionData,
                        controller.actionExtras,
                        primaryTarget,
                        secondaryTarget,
                        closeCallback
                    )
                }
                else -> {
                }
            }
        }
    }
}
