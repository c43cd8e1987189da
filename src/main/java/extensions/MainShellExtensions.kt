package extensions

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.notification.NotificationHelper
import com.quadevo.voxa.R

/* Helpers of MainActivity and its event handler. */

/** Opens [url] in the device's browser; throws ActivityNotFoundException when none can. */
fun Activity.openInExternalBrowser(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Navigates by [resId] (an action of the current destination or a destination of the graph) only
 * when the graph knows it, so a repeated tap or a stale event cannot crash the navigation.
 */
fun NavController.navigateSafely(resId: Int, args: Bundle?) {
    if (currentDestination?.getAction(resId) != null || graph.findNode(resId) != null) {
        navigate(resId, args)
    }
}

/** The app's look for a shown dialog's buttons: its accent colour, no capitals. */
fun AlertDialog.applyButtonStyle() {
    val color = ContextCompat.getColor(context, R.color.dialogButtonText)
    for (which in intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)) {
        getButton(which)?.apply {
            isAllCaps = false
            setTextColor(color)
        }
    }
}

/** The app's look for a shown dialog's message. */
fun AlertDialog.applyTextStyle() {
    findViewById<TextView>(android.R.id.message)?.setTextColor(ContextCompat.getColor(context, R.color.dialogText))
}

/**
 * Asks for the notification permission through [launcher]. Only Android 13 and later have that
 * permission; before, notifications need none and nothing is asked.
 */
fun NotificationHelper.requestPermission(activity: Activity, launcher: ActivityResultLauncher<String>) {
    if (Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED
    ) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
