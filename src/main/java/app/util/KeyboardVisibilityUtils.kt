package app.util

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells when the soft keyboard of an activity's window shows or hides. */
object KeyboardVisibilityUtils {
    /**
     * [onToggle] gets true when the keyboard appears and false when it goes, checked after each
     * layout of the window's content. A null activity registers nothing. Returns the listener, for
     * the caller to remove from the window's decor view when it is done.
     */
    fun addKeyboardToggleListener(activity: Activity?, onToggle: (Boolean) -> Unit): ViewTreeObserver.OnGlobalLayoutListener? {
        val root = activity?.window?.decorView ?: return null
        var visible = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val nowVisible = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (nowVisible != visible) {
                visible = nowVisible
                onToggle(nowVisible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return listener
    }
}
