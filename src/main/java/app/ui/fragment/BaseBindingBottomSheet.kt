package app.ui.fragment

import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a data-binding layout and its view model (the options dialogs,
 * OptionsDialog). Written from its callers: the binding the dialog's views are read from and the
 * view model each sheet names.
 */
abstract class BaseBindingBottomSheet : BottomSheetDialogFragment() {
    var binding: ViewDataBinding? = null

    abstract val viewModel: BaseViewModel
}
