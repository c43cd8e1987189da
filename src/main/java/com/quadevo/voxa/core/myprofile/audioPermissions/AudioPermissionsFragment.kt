/*
 * Shows the profile's permission switch rows from the view model in a recycler list and keeps two
 * of them in step with system settings. setupViews hands viewModel.sections to the adapter, then
 * sends each backgroundDrmScheme value to the settings launcher and each actions value to
 * AudioPermissionsActions. On each onResume, the fragment reads battery-optimization exemption and
 * background-data restriction. For each switch that changed, it posts an UpdateItem carrying that
 * row's index to actions, which the observer from setupViews receives.
 */
package com.quadevo.voxa.core.myprofile.audioPermissions

import android.net.ConnectivityManager
import app.ui.binding.RecyclerBinding
import myprofile.sections.ProfileSectionsAdapter as ProfileEntriesAdapter
import myprofile.sections.SwitchableItem
import extensions.hideKeyboard
import extensions.registerLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.AudioPermissionsActions
import app.permissions.DependencyResolver
import app.permissions.UpdateItem
import device.PermissionsManager
import app.permissions.DataModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel

class AudioPermissionsFragment: BaseFragment(2131558477) {
  private val viewModel: DataModel by viewModel()
  val adapter by lazy { ProfileEntriesAdapter() }

  /**
   * Its result callback is empty, so any change made on the launched screen is picked up by
   * onResume when the fragment returns to the foreground.
   */
  private val settingsLauncher = registerLauncher { }

  val permissionsManager by lazy { DependencyResolver(0, this).invoke() as PermissionsManager }

  val permissionLauncher = registerLauncher(AudioPermissionsActions(0, this))

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as RecyclerBinding?)?.toolbar?.leftIcon)
  }

  override fun setupViews() {
    (binding as RecyclerBinding?)?.recyclerView?.adapter = adapter
    adapter.submitItems(viewModel.sections)
    (binding as RecyclerBinding?)?.recyclerView?.hideKeyboard()
    viewModel.backgroundDrmScheme.observe(viewLifecycleOwner) { settingsLauncher.launch(it) }
    viewModel.actions.observe(viewLifecycleOwner) { AudioPermissionsActions(1, this).invoke(it) }
  }

  override fun onResume() {
    super.onResume()
    // Bring the switches in line with the current system settings
    with(viewModel) {
      val manager = systemServices.powerManager.value
      val isIgnoring = manager.isIgnoringBatteryOptimizations("com.quadevo.voxa")
      val batteryConfig = provisionInputKey.config as SwitchableItem
      // Values are written only when they differ, so an update is posted only for a row that
      // actually changed.
      if (isIgnoring != batteryConfig.value) {
        batteryConfig.value = isIgnoring
        // indexOf compares against sections and yields -1 if provisionInputKey is not among them.
        actions.value = UpdateItem(sections.indexOf(provisionInputKey))
      }
      val manager1 = systemServices.connectivityManager.value
      // Only RESTRICT_BACKGROUND_STATUS_ENABLED counts as blocked; DISABLED and WHITELISTED both
      // give true, so a whitelisted app under Data Saver shows the switch on.
      val isAllowed = manager1.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
      val backgroundConfig = configureOfflineDrm.config as SwitchableItem
      if (isAllowed != backgroundConfig.value) {
        backgroundConfig.value = isAllowed
        actions.value = UpdateItem(sections.indexOf(configureOfflineDrm))
      }
    }
  }

  companion object {
    const val initialStep = 0
  }
}
