package myprofile.sections

import android.view.View
import android.widget.CompoundButton

/**
 * A tap on a field row: a clickable row runs its onRootClick, a switch row flips its switch (which
 * then reports through FieldSwitchListener).
 */
class FieldSectionClickListener(
    private val field: FieldSectionEntry,
    private val holder: FieldSectionViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (val config = field.config) {
            is ClickableItem -> config.onRootClick.invoke()
            is SwitchableItem -> holder.binding.toggle.toggle()
        }
    }
}

/** The switch of a switch row: keeps the row's value and reports the change. */
class FieldSwitchListener(private val field: FieldSectionEntry) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val config = field.config as? SwitchableItem ?: return
        config.value = isChecked
        config.onSwitchChanged.invoke(isChecked)
    }
}
