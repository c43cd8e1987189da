package app.ui.options

import android.os.Bundle
import app.ui.fragment.BaseBindingBottomSheet

abstract class OptionsDialog<T: OptionItem>(val optionsCallback: ((OptionItem) -> Unit)? = null) :
    BaseBindingBottomSheet() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A dialog without a callback cannot report a choice, so it dismisses itself during
        // creation.
        if (optionsCallback == null) {
            dismiss()
        }
        super.onCreate(savedInstanceState);
    }

    abstract fun labelOf(item: OptionItem): String
    abstract fun selectedItem(): OptionItem
}
