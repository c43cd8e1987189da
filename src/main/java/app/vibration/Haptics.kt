/*
 * Looks up the device's default vibrator once, at construction, and keeps a fixed short timing
 * pattern alongside it.
 */
package app.vibration

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

class Haptics(appContext: Context) {
    val vibrator: Vibrator =
        if (Build.VERSION.SDK_INT > 31) {
            val vibratorManager =
                appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.getDefaultVibrator()
        } else {
            appContext.getSystemService(
                Context.VIBRATOR_SERVICE,
            ) as Vibrator
        }

    val pattern: LongArray = longArrayOf(0, 25, 25, 25, 25)
}
