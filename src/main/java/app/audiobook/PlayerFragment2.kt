/*
 * Hosts the audiobook content page. Koin creates its view model from the page parameters. The view
 * model's playerAction events go to a case-0 PlayerEventHandler while the view lifecycle is
 * active. When content is ready, the fragment launches the battery-exemption request, and its
 * result comes back through a case-1 handler.
 */
package app.audiobook

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import app.contentpage.ContentPageFragment
import app.main.events.SetKeepScreenOnEvent
import app.player.PlayerViewModel
import com.quadevo.voxa.core.MainActivity
import ui.compose.ComposeComponents.ViewModelScreen
import com.zhuinden.liveevent.LiveEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerFragment2 : ContentPageFragment() {

    override val baseViewModel: AudiobookContentPageViewModel by viewModel { pageParameters() }
    private val eventHandler = PlayerEventHandler(0, this)
    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            PlayerEventHandler(1, this).invoke(it)
        }

    override fun onStop() {
        // On stop, keep-screen-on is switched off and playback is reset before the superclass
        // stops.
        mainViewModel.events.value = SetKeepScreenOnEvent(false)
        baseViewModel.playbackHolder.resetPlayback()
        super.onStop()
    }

    @Composable
    override fun renderContent() {
        ViewModelScreen(baseViewModel)
    }

    override fun observeLiveEvents() {
        super.observeLiveEvents()
        // The event is bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
        LiveEvent(baseViewModel.playerAction, viewLifecycleOwner) { eventHandler(it) }
    }

    override fun onContentReady() {
        baseViewModel.requestBatteryExemption(activityResultLauncher)
    }

    /** The activity's player view model, which opens the player for the item. */
    val playerViewModel: PlayerViewModel get() = (requireActivity() as MainActivity).playbackViewModel
}
