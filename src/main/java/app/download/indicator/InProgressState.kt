package app.download.indicator

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import com.quadevo.voxa.compose.atoms.DownloadIndicatorState

/**
 * Indicator state of a running download. The builder passes true everywhere but in the library
 * list (highlighted drawing); the progress (0..1) is written in place as the download reports it,
 * and Compose redraws from it.
 */
class InProgressState(@JvmField val highlighted: Boolean) : DownloadIndicatorState() {
    var progress by mutableFloatStateOf(0f)

    override fun toString(): String = "InProgress(highlighted=$highlighted, progress=$progress)"
}
