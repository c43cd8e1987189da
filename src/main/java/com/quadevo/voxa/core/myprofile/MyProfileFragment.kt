/*
 * Profile screen built on a recycler list. setupViews attaches the sections adapter, fills it with
 * the view model's profile items and forwards the view model's events to DispatchLambda with
 * selector 4. It then switches off item animations and starts a sync.
 */
package com.quadevo.voxa.core.myprofile

import app.contentsection.viewmodel.DispatchLambda
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import app.ui.binding2.RecyclerListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import myprofile.sections.ProfileSectionsAdapter
import myprofile.sections.ProfileViewModel
import myprofile.sections.launchSync
import util.setupRecyclerView

class MyProfileFragment : BaseFragment(R.layout.fr_my_profile) {

    private val profileViewModel by viewModel<ProfileViewModel>()

    val adapter by lazy {
        ProfileSectionsAdapter()
    }

    override fun getViewModel(): BaseViewModel = profileViewModel

    override fun setupToolbar() {
        BaseFragment.setupToolbarInsets((binding as RecyclerListBinding?)?.toolbar?.container)
    }

    override fun setupViews() {
        (binding as RecyclerListBinding?)?.recyclerView?.adapter = adapter
        adapter.submitItems(profileViewModel.profileItems)

        profileViewModel.eventsSource.observe(viewLifecycleOwner) { event ->
            DispatchLambda(4, this).invoke(event)
        }

        (binding as RecyclerListBinding?)?.recyclerView?.apply {
            // With no item animator, changes to the list appear without animated transitions.
            itemAnimator = null
            setupRecyclerView()
        }
        // The sync starts only after the adapter and the event observer are attached.
        profileViewModel.launchSync()
    }
}
