package app.ui.arguments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * The option a dialog opens with: the fragment's [key] argument, or [default] when it is absent
 * (SleepOptionsDialogViewModel's lazy "selected_option"). [kind] is the shared lambda class's
 * case. Written from its caller.
 */
class SelectedOption<T>(val fragment: Fragment, val key: String, val default: T?, val kind: Int) :
    Lambda<T?>(0), () -> T? {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): T? = (fragment.arguments?.get(key) as? T) ?: default
}
