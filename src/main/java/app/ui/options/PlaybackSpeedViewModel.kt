package app.ui.options

import androidx.lifecycle.MutableLiveData
import com.quadevo.voxa.R
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions

/**
 * The playback speed dialog's view model (PlaybackSpeedSelector): its title and the speeds it
 * lists, as SleepOptionsFragment does for the sleep timer. Written from its caller.
 */
class PlaybackSpeedViewModel : BaseLifecycleViewModel() {
    private val title = MutableLiveData(R.string.playback_speed_title)

    override fun getTitleRes(): MutableLiveData<*> = title

    override fun release() {
        _screenState.value = PlaybackSpeedOptions.values().toList()
    }
}
