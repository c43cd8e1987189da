package com.quadevo.voxa.core.myprofile.audioPermissions

import android.net.ConnectivityManager
import app.ui.binding.RecyclerBinding
import com.quadevo.voxa.core.myprofile.ProfileEntriesAdapter
import com.quadevo.voxa.core.myprofile.ProfileSectionEntry
import extensions.hideKeyboard
import extensions.registerLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.AudioPermissionsActions
import app.permissions.DataModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel

class AudioPermissionsFragment: BaseFragment(2131558477) {
  private val viewModel: DataModel by viewModel()
  private val adapter by lazy { ProfileEntriesAdapter() }

  private val settingsLauncher = registerLauncher { }

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as RecyclerBinding?)?.toolbarBinding?.leftIcon)
  }

  override fun setupViews() {
    (binding as RecyclerBinding?)?.recyclerView?.adapter = adapter
    adapter.submitItems(viewModel.sections)
    (binding as RecyclerBinding?)?.recyclerView?.hideKeyboard()
    viewModel.backgroundDrmScheme.observe(viewLifecycleOwner) { settingsLauncher.launch(it) }
  }

  /**
   * Runs on every resume, including the return from the screen opened by settingsLauncher, so the
   * switches pick up changes made there.
   */
  override fun onResume() {
    super.onResume()
    // Bring the switches in line with the current system settings
    with(viewModel) {
      val manager = sourceDestinationTypeConverter.powerManager.value
      val isIgnoring = manager.isIgnoringBatteryOptimizations("com.quadevo.voxa")
      // The cast throws if this entry's config is not Switchable.
      val batteryConfig = provisionInputKey.value as ProfileSectionEntry.Field.Config.Switchable
      // Values are written only when they differ, so configureDrm is set only for a row that
      // actually changed.
      if (isIgnoring != batteryConfig.value) {
        batteryConfig.value = isIgnoring
        configureDrm.value = AudioPermissionsActions(sections.indexOf(provisionInputKey))
      }
      val manager1 = sourceDestinationTypeConverter.connectivityManager.value
      // Background data counts as allowed unless restriction is fully enabled; whitelisted and
      // disabled both give true.
      val isAllowed = manager1.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
      val backgroundConfig = configureOfflineDrm.value as ProfileSectionEntry.Field.Config.Switchable
      if (isAllowed != backgroundConfig.value) {
        backgroundConfig.value = isAllowed
        configureDrm.value = AudioPermissionsActions(sections.indexOf(configureOfflineDrm))
      }
    }
  }

  companion object {
    const val initialStep = 0
  }
}
