/*
 * Gives an options dialog a choice of playback speeds. It takes its view model from the Koin
 * viewModel delegate, labels each option from its value, and reads the preselected option from the
 * dialog arguments.
 */
package player.speed

import app.ui.fragment.BaseViewModel
import app.ui.options.OptionsDialog
import app.ui.options.PlaybackSpeedViewModel
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaybackSpeedSelector(
    onOptionSelected: ((PlaybackSpeedOptions) -> Unit)? = null
) : OptionsDialog<PlaybackSpeedOptions>(onOptionSelected) {

    override val viewModel: BaseViewModel by viewModel<PlaybackSpeedViewModel>()
    /**
     * The value is formatted with one decimal, for example 1.5 gives "1.5 x", and the decimal
     * separator follows the default locale.
     */
    override fun labelOf(option: PlaybackSpeedOptions): String = "%.1f x".format(option.value)
    /**
     * The safe cast yields null when the arguments or the "selected_option" entry are missing or
     * of another type.
     */
    override val selectedItem by lazy { arguments?.get("selected_option") as? PlaybackSpeedOptions }

}
