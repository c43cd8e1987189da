package app.ui.args

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** A fragment's argument [key] (Bundle value of type T), or [default] when it has none. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.argument(key: String, default: T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ ->
        val arguments = fragment.arguments
        if (arguments != null && arguments.containsKey(key)) arguments.get(key) as T else default
    }
