package com.quadevo.voxa.core.listFragment

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.contentsection.viewmodel.ListCallbackRef
import app.contentsection.viewmodel.ListFragmentLazy
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import app.ui.binding2.FormHeaderBinding
import app.contentsection.viewmodel.ListFragmentArgs
import app.contentsection.viewmodel.SectionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sorting.AdapterRef

/**
 * Open so subclasses can swap the view model through getListViewModel; the toolbar setup is final.
 */
open class ListFragment : BaseFragment(R.layout.frg_list) {

    private var popupWindow: PopupWindow? = null
    private val activityViewModel by navArgs<ListFragmentArgs>()
    /**
     * Built from the navigation arguments, passing both data and deeplinkData.
     */
    private val listViewModel by viewModel<SectionViewModel> {
        parametersOf(
            activityViewModel.data,
            activityViewModel.deeplinkData
        )
    }

    private val lazyDependency by inject<ListCallbackRef>()

    private val adapter by lazy { AdapterRef(lazyDependency) }
    override fun getViewModel(): BaseViewModel = getListViewModel()

    final override fun setupToolbar() {
        initToolbar((binding as FormHeaderBinding?)?.toolbar?.toolbarContainer)
    }

    override fun setupViews() {
        (binding as FormHeaderBinding?)?.composeView?.apply {
            // Disposal follows the fragment's lifecycle rather than the view's.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@ListFragment)
            )
            setContent { ListFragmentLazy(listViewModel) }
        }

        // The last argument makes the popup focusable. Its sort list uses the same adapter that
        // the sortOptions observer fills.
        popupWindow = PopupWindow(
            layoutInflater.inflate(R.layout.list_sort_buttons_layout, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            contentView.findViewById<RecyclerView>(R.id.sort_options_rv)
                .adapter = adapter
        }

        // These observers are tied to the view lifecycle, so they are registered again each time
        // the view is recreated.
        getListViewModel().eventsFlow.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }

        getListViewModel().sortOptions.observe(viewLifecycleOwner) { options ->
            adapter.submitList(options)
        }

        // Loading starts only after both observers are attached, so anything the load emits has a
        // receiver.
        getListViewModel().loadSectionData()
    }

    open fun getListViewModel(): SectionViewModel = listViewModel
}
