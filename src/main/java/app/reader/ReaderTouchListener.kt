/*
 * Type 0 turns each finger release into a loadProfile call and records whether it came within 300
 * ms of the last one; other types hand the event to b.
 */
package app.reader

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.D_2
import org.readium.r2.navigator.pager.b

class ReaderTouchListener(
    val type: Int,
    val target: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val viewModel = target as ClearKeyDrm
                // Détection du tap : chaque relâchement déclenche loadProfile()
                if (event.action == MotionEvent.ACTION_UP) {
                    val currentTime = System.currentTimeMillis()
                    val timeDiff = currentTime - viewModel.lastTapTime

                    // Hors de la fenêtre de 300 ms, ce n'est pas un double-tap
                    if (timeDiff !in 0..300) {
                        viewModel.isDoubleTap = false
                    }
                    viewModel.loadProfile()
                    viewModel.isDoubleTap = true
                    viewModel.lastTapTime = System.currentTimeMillis()
                }
            }
            else -> {
                return b(target as D_2, v, event)
            }
        }
        // Type 0 never consumes the event, so the view still handles it.
        return false
    }
}
