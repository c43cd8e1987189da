package app.permissions

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.device.BatteryOptimizationManager
import app.network.EventLiveData
import app.network.StringResource
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import myprofile.sections.FieldSectionEntry
import myprofile.sections.ProfileSectionEntry
import myprofile.sections.SwitchableItem
import myprofile.sections.TitleSectionEntry

/**
 * The audio permissions screen's view model (AudioPermissionsFragment; fr_audio_permissions'
 * ToolbarRecyclerBinding2, whose back icon calls navigateBack). It exists nowhere else: this holds
 * what its callers use. The two switch rows start off; the fragment sets them from the device's
 * state on every resume. A switch's change goes through BatteryOptimizationCheck (kind 1 the
 * battery row, kind 0 the background data row).
 */
class DataModel(val systemServices: BatteryOptimizationManager) : BaseViewModel() {
    /** The fragment's actions (AudioPermissionsActions kind 1). */
    val actions = EventLiveData()

    /** A settings screen to open for a result (the fragment's settingsLauncher); nothing posts one yet. */
    val backgroundDrmScheme = MutableLiveData<Intent>()

    /** The battery optimization row: on while the app is exempt. */
    val provisionInputKey = FieldSectionEntry(
        StringResource(R.string.audio_permissions_battery, null), StringResource(R.string.audio_permissions_battery_description, null),
        SwitchableItem(BatteryOptimizationCheck(1, this), false))

    /** The background data row: on unless data saver restricts the app. */
    val configureOfflineDrm = FieldSectionEntry(
        StringResource(R.string.audio_permissions_background_data, null), StringResource(R.string.audio_permissions_background_data_description, null),
        SwitchableItem(BatteryOptimizationCheck(0, this), false))

    val sections: List<ProfileSectionEntry> = listOf(
        TitleSectionEntry(StringResource(R.string.audio_permissions_battery_title, null)), provisionInputKey,
        TitleSectionEntry(StringResource(R.string.audio_permissions_background_data_title, null)), configureOfflineDrm)
}
