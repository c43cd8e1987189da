package dialog

import androidx.lifecycle.ViewModel
import app.player.PlayerViewModel

/**
 * View model of the player dialog (EntityDialogFragment and its layout's binding): it holds the
 * player state the activity's screens share, which the dialog's nested screens act on.
 */
class DialogViewModel(val sharedState: PlayerViewModel) : ViewModel()
