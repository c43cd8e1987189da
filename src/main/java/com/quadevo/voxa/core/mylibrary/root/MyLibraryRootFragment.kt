/*
 * Root library screen. Its view model comes from Koin without parameters, and its title is
 * refreshed on each start. Its content is shown inside the no-internet screen.
 */
package com.quadevo.voxa.core.mylibrary.root

import androidx.compose.runtime.Composable
import app.ui.fragment.BaseViewModel
import extensions.isTablet
import app.library.ui.LibraryFragment
import app.library.StartedLibraryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.NoInternetScreen

class MyLibraryRootFragment : LibraryFragment<StartedLibraryViewModel>() {

    private val rootViewModel by viewModel<StartedLibraryViewModel>()

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the title is redone each
        // time the fragment becomes visible.
        rootViewModel.refreshTitle()
    }

    override fun getViewModel(): BaseViewModel = rootViewModel

    @Composable
    override fun renderContent() {
        NoInternetScreen(rootViewModel, requireContext().isTablet()) {
            LibraryRootContent(rootViewModel)
        }
    }
}
