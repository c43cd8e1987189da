package com.quadevo.voxa.core.myprofile.notificationSettings

import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import base.hideView
import app.ui.binding.RecyclerToolbarBindingBase
import com.quadevo.voxa.R
import app.network.StringResource
import app.notifications.NotificationSettingsViewModel
import app.notifications.UpdateSections
import org.koin.androidx.viewmodel.ext.android.viewModel
import myprofile.sections.ProfileSectionEntry
import myprofile.sections.ProfileSectionsAdapter
import myprofile.sections.TitleSectionEntry

class NotificationSettingsFragment :
    BaseFragment<RecyclerToolbarBindingBase>(R.layout.recycler_toolbar_layout) {

    private val viewModel by viewModel<NotificationSettingsViewModel>()
    private val settingsAdapter by lazy { ProfileSectionsAdapter() }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * Sections are rebuilt on every start, so the email section follows the current
     * systemNotifications.isEnabled value.
     */
    override fun onStart() {
        super.onStart()

        val sections = buildList<ProfileSectionEntry> {
            // Email marketing options appear only while system notifications are disabled. Push
            // options always appear.
            if (!viewModel.systemNotifications.isEnabled) {
                add(TitleSectionEntry(StringResource(R.string.email_marketing_title, null)))
                add(viewModel.emailMarketingOptions)
            }

            add(TitleSectionEntry(StringResource(R.string.push_notifications, null)))
            add(viewModel.pushOptions)
        }

        // The list is stored before posting, so the posted update matches what the view model
        // holds.
        viewModel.sectionList = sections
        viewModel.emailMarketingState.post(UpdateSections(sections))
    }

    override fun setupObservers() {
        binding?.toolbarLayout?.container.hideView()
    }

    override fun setupViews() {
        binding?.recyclerView?.adapter = settingsAdapter
        binding?.recyclerView?.setupRecyclerView()

        // Push options are enabled only when the preference equals NO_MARKETING_COMMUNICATIONS.
        viewModel.emailMarketingPreference.observe(viewLifecycleOwner) { currentPref ->
            viewModel.pushOptions.isEnabled = currentPref == NO_MARKETING_COMMUNICATIONS
        }
    }

}
