package picker

import androidx.fragment.app.Fragment

/**
 * A picker screen whose adapter takes the list of items to pick from (DispatchLambda 9 and 21,
 * which keep the previous items when the list is null). Written from those callers.
 */
class PickerFragment : Fragment() {

    val adapter = PickerAdapter()
}

/** The picker's items, as last submitted. */
class PickerAdapter {

    var items: List<Any?> = emptyList()
        private set

    fun submitList(items: List<Any?>) {
        this.items = items
    }
}
