package dialogs

import androidx.fragment.app.DialogFragment
import viewers.ContentViewModel

/**
 * A content item's options dialog: app.core.dispatch.SwitchLambda's case 23 dismisses it and opens
 * the item's document through its view model. No file holds more of it, nor a class that extends it.
 */
abstract class ContentOptionsDialog : DialogFragment() {
    abstract val viewModel: Lazy<ContentViewModel>
}
