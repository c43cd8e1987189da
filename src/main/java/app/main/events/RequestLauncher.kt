package app.main.events

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

/**
 * MainActivity's permission requests (PermissionRequestCoroutine's launch), written from that
 * call: a permission not yet granted is asked for, and [launch]'s callback runs when it is refused.
 * Registered while the activity is constructed, as activity results must be.
 */
class RequestLauncher(activity: ComponentActivity) {
    private var onRefused: (() -> Any?)? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) onRefused?.invoke()
        onRefused = null
    }

    fun launch(activity: ComponentActivity, onRefused: () -> Any?, key: String, options: ActivityOptionsCompat?) {
        if (ContextCompat.checkSelfPermission(activity, key) == PackageManager.PERMISSION_GRANTED) return
        this.onRefused = onRefused
        launcher.launch(key, options)
    }
}
