/*
 * Fills the dialog's radio group with one radio button per option and checks the button whose
 * option equals the dialog's selected item. A click on a button passes its option to the dialog's
 * callback and then dismisses the dialog.
 */
package app.ui.options

import android.content.Context
import android.content.res.ColorStateList
import app.ui.binding.RadioOptionBinding
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import com.quadevo.voxa.R
import kotlin.jvm.internal.FunctionReferenceImpl

class OptionViewsBuilder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<List<OptionItem>, Any?> {

    override fun invoke(options: List<OptionItem>) {
        @Suppress("UNCHECKED_CAST")
        val dialog = receiver as OptionsDialog<OptionItem>

        // Returns without adding any view when the dialog has no binding yet or the binding has no
        // option group.
        val binding = dialog.binding as RadioOptionBinding?
        val group = binding?.optionGroup ?: return

        options.forEachIndexed { index, option ->
            val radioButton = MaterialRadioButton(group.context, null).apply {
                text = dialog.labelOf(option)
                isChecked = option == dialog.selectedItem
                // The view id is the option's list position, so ids start at 0 and follow the
                // order of the list.
                id = index

                val ctx: Context = group.context
                buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131100307))

                setPadding(
                    resources.getDimensionPixelOffset(R.dimen.quality_option_padding),
                    resources.getDimensionPixelOffset(R.dimen.option_item_height),
                    paddingRight,
                    resources.getDimensionPixelOffset(R.dimen.option_item_height)
                )

                setOnClickListener {
                    // A null callback is skipped here, but the dialog is still dismissed.
                    dialog.optionsCallback?.invoke(option)
                    dialog.dismiss()
                }
            }

            group.addView(radioButton)
        }
    }
}
