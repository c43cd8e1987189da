/*
 * Library screen for a filtered list. The list type is read from the navigation arguments and
 * handed to Koin, which builds the filtered list view model with it. renderContent wraps the list
 * in the no-internet screen, which also receives whether the device is a tablet.
 */
package com.quadevo.voxa.core.mylibrary.filteredlist

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseViewModel
import extensions.isTablet
import filtering.FilterViewModel
import app.library.ui.LibraryFilteredListViewModel as FilteredListViewModel
import app.library.ui.LibraryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screens.NoInternetScreen

class MyLibraryFilteredListFragment : LibraryFragment<FilteredListViewModel>() {

    /**
     * Despite its type name, this holds the navigation arguments; only their type is read.
     */
    private val filterViewModel by navArgs<FilterViewModel>()

    private val filteredListViewModel by viewModel<FilteredListViewModel> {
        // The view model gets the list's type, the navigation's only argument.
        parametersOf(filterViewModel.type)
    }

    /**
     * The base fragment works with the filtered list view model through this.
     */
    override fun getViewModel(): BaseViewModel = filteredListViewModel

    @Composable
    override fun renderContent() {
        NoInternetScreen(filteredListViewModel, requireContext().isTablet()) {
            FilteredListContent(filteredListViewModel)
        }
    }
}
