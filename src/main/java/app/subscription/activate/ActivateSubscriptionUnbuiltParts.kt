// Branch 0 of ActivateSubscriptionActionHandler.runAction: a dialog set on the view model's
// dialogEvent with dismiss and action labels and a DialogActionCallback, none of which exist, and
// that nothing constructs. It can't compile, so it stays out of the build (README). Moved here as
// written.

package app.subscription.activate

import app.ui.fragment.AlertDialogConfig
import app.network.StringResource

            0 -> {
                val viewModel = fragment.baseViewModel
                // Assigning the event value shows the dialog. The action button is bound to branch
                // 0 of DialogActionCallback.
                viewModel.dialogEvent.value =
                    AlertDialogConfig(
                        title = null,
                        message = StringResource(2132017972, null),
                        dismissLabel = 2132017974,
                        actionLabel = 2132017973,
                        onActionClick = DialogActionCallback(viewModel, 0)
                    )
            }
