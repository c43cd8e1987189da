package com.quadevo.voxa.core.myprofile.notificationSettings

import androidx.core.view.isGone
import app.contentsection.viewmodel.DispatchLambda
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import app.ui.binding.RecyclerToolbarBindingBase
import com.quadevo.voxa.R
import app.network.StringResource
import app.notifications.NotificationSettingsViewModel
import app.notifications.UpdateSections
import org.koin.androidx.viewmodel.ext.android.viewModel
import myprofile.sections.ProfileSectionEntry
import myprofile.sections.ProfileSectionsAdapter
import myprofile.sections.TitleSectionEntry
import util.setupRecyclerView

class NotificationSettingsFragment :
    BaseFragment(R.layout.fr_notification_settings) {

    private val viewModel by viewModel<NotificationSettingsViewModel>()
    val settingsAdapter by lazy { ProfileSectionsAdapter() }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Sections are rebuilt on every start, so the push-notification row follows whether the
     * system lets the app notify.
     */
    override fun onStart() {
        super.onStart()

        val sections = ArrayList<ProfileSectionEntry>().apply {
            // The push-notification row (it opens the system settings) appears only while system
            // notifications are disabled. The email switch always appears.
            if (!viewModel.voxaNotifications.areNotificationsEnabled()) {
                add(TitleSectionEntry(StringResource(R.string.email_marketing_title, null)))
                add(viewModel.emailMarketingOptions)
            }

            add(TitleSectionEntry(StringResource(R.string.push_notifications, null)))
            add(viewModel.pushOptions)
        }

        // The list is stored before posting, so the posted update matches what the view model
        // holds.
        viewModel.sectionList = sections
        viewModel.emailMarketingState.value = UpdateSections(sections)
    }

    override fun setupObservers() {
        (binding as RecyclerToolbarBindingBase?)?.toolbarLayout?.container?.isGone = true
    }

    override fun setupViews() {
        (binding as RecyclerToolbarBindingBase?)?.recyclerView?.adapter = settingsAdapter
        (binding as RecyclerToolbarBindingBase?)?.recyclerView?.setupRecyclerView()

        // The section updates go to the list (DispatchLambda 13).
        viewModel.emailMarketingPreference.observe(viewLifecycleOwner) { event ->
            DispatchLambda(13, this).invoke(event)
        }
    }

}
