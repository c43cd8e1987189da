package helpers

import android.app.Activity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat

/** Window styling shared by the app's dialog fragments. */
object WindowUtils {

    /**
     * Gives a dialog's [window] the whole screen and the look of [activity]'s system bars: their
     * colours and light or dark icons. Without an activity only the size is set.
     */
    fun configureWindow(window: Window, activity: Activity?) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val activityWindow = activity?.window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = activityWindow.statusBarColor
        @Suppress("DEPRECATION")
        window.navigationBarColor = activityWindow.navigationBarColor
        val activityBars = WindowCompat.getInsetsController(activityWindow, activityWindow.decorView)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = activityBars.isAppearanceLightStatusBars
            isAppearanceLightNavigationBars = activityBars.isAppearanceLightNavigationBars
        }
    }
}
