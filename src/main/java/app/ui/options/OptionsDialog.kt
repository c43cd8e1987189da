/*
 * Bottom-sheet dialog that lists options of type T as radio buttons and passes the picked option
 * to a callback. Subclasses supply each option's label and the selected item, and action events
 * from the view model dismiss the dialog.
 */
package app.ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.observer.FunctionObserver
import app.ui.binding.RadioOptionBinding
import app.ui.fragment.BaseBindingBottomSheet
import com.quadevo.voxa.BR
import com.quadevo.voxa.R

abstract class OptionsDialog<T: OptionItem>(val optionsCallback: ((T) -> Unit)? = null) :
    BaseBindingBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a callback a choice could not be delivered, so the dialog is dismissed at once;
        // super.onCreate still runs afterwards.
        if (optionsCallback == null) {
            dismiss()
        }
        super.onCreate(savedInstanceState);
    }

    // The list of options (dialog_radio_list) on the dialog's view model: its title, the options
    // it publishes as radio buttons (OptionViewsBuilder), the close icon's action.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<RadioOptionBinding>(inflater, R.layout.dialog_radio_list, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = viewModel as BaseLifecycleViewModel
        // Each new screen state is cast to the option list and handed to OptionViewsBuilder, with
        // this dialog as its receiver.
        options.screenState.observe(viewLifecycleOwner) {
            OptionViewsBuilder(1, this, OptionsDialog::class.java, "setOptions", "setOptions(Ljava/util/List;)V", 0)(it as List<OptionItem>)
        }
        options.actionEvents.observe(viewLifecycleOwner, FunctionObserver(23) { dismiss() })
        options.release()
    }

    abstract fun labelOf(item: T): String
    abstract val selectedItem: T?
}
