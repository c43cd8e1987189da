package com.quadevo.voxa.core.myprofile

import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import app.ui.binding2.RecyclerListBinding
import extensions.setupScrolling
import org.koin.androidx.viewmodel.ext.android.viewModel
import myprofile.sections.ProfileSectionsAdapter
import myprofile.sections.ProfileViewModel

class MyProfileFragment : BaseFragment(R.layout.frg_my_profile) {

    private val profileViewModel by viewModel<ProfileViewModel>()

    private val adapter by lazy {
        ProfileSectionsAdapter()
    }

    override fun getViewModel(): BaseViewModel = profileViewModel

    override fun setupToolbar() {
        initToolbar((binding as RecyclerListBinding?)?.toolbar?.toolbarContainer)
    }

    override fun setupViews() {
        (binding as RecyclerListBinding?)?.items?.adapter = adapter
        // The initial items are submitted before the state observer is attached.
        adapter.submitItems(profileViewModel.items)

        profileViewModel.sectionsState.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }

        (binding as RecyclerListBinding?)?.items?.apply {
            // With no item animator, updates redraw without change animations.
            itemAnimator = null
            setupScrolling()
        }
        // Sync is launched last, so its state events reach the observer above.
        profileViewModel.launchSync()
    }
}
