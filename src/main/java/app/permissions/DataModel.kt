package app.permissions

import app.ui.fragment.BaseViewModel

/**
 * The audio permissions screen's view model (AudioPermissionsFragment; fr_audio_permissions'
 * ToolbarRecyclerBinding2, whose back icon calls navigateBack). It exists nowhere else: this holds
 * what the built callers use, and the screen's sections come in with its fragment.
 */
class DataModel : BaseViewModel()
