package app.cancelsubscription

import app.content.ui.ToolbarButtonModel

/**
 * Method reference on [receiver]: arity 0 forwards a toolbar button click to the view model,
 * 1 selects a cancel reason and any other arity updates the reason details text.
 */
class CancelReasonFunctionRef(private val receiver: Any, private val arity: Int) : (Any?) -> Unit {

    /**
     * Each cast throws if the receiver or value type does not match the arity.
     */
    override fun invoke(value: Any?) {
        when (arity) {
            0 -> {
                receiver as OfferViewModel
                receiver.onToolbarButtonClick(value as ToolbarButtonModel)
            }
            1 -> {
                receiver as SurveyStep
                // A null value fails this cast too.
                receiver.selectedReason.value = value as String
            }
            else -> {
                receiver as SurveyStep
                receiver.toolbarState.text = value as String
            }
        }

    }
}
