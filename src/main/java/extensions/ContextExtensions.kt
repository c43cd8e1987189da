package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** A large screen (smallest width 600dp and up): screens centre their content and tabs there. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** Hides the soft keyboard if this view's window shows it. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** A launcher that starts an activity for its result and hands the result to [onResult]. */
fun Fragment.registerLauncher(onResult: (ActivityResult) -> Unit): ActivityResultLauncher<android.content.Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it) }
