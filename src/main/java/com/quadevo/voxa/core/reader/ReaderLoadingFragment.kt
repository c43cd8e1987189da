/*
 * Starts opening a content item for the reader each time this screen resumes. The item id comes
 * from navigation arguments, and the item itself from an injected in-memory cache. When the item
 * is found, opening runs in the activity-scoped ReaderViewModel's scope and its job is kept in
 * pendingJobD, so resuming again while that job is active starts no second open. When the item is
 * missing, the back stack is popped.
 */
package com.quadevo.voxa.core.reader

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.cache.VolatileMemoryCache
import app.navigation.findNavControllerOrNull
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import reader.ReaderLoadingFragmentArgs
import reader.ReaderViewModel

class ReaderLoadingFragment :
    BaseFragment(
        R.layout.fr_reader_loading,
    ) {

    private val loadingViewModel: ReaderLoadingFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so the opening job and its state outlive this fragment.
     */
    private val readerViewModel: ReaderViewModel by activityViewModel()

    override fun getViewModel(): ReaderViewModel = readerViewModel

    private val contentItemRepository: VolatileMemoryCache by inject()

    override fun onResume() {
        super.onResume()
        val requestedItemId = loadingViewModel.internalParams.contentItemId
        val contentItem = contentItemRepository[requestedItemId]
        if (contentItem != null) {
            val currentViewModel = viewModel
            val pendingJob = currentViewModel.pendingJobD
            // Only start opening the item when no opening is already running.
            if (pendingJob == null || !pendingJob.isActive) {
                currentViewModel.pendingJobD = currentViewModel.viewModelScope.launch {
                    currentViewModel.openContentItemAction(contentItem)
                }
            }
        } else {
            findNavControllerOrNull()?.popBackStack()
        }
    }

    override fun setupViews() = Unit

    val baseViewModel: BaseViewModel
        get() = viewModel
}
