/*
 * Shows a content section list with a sort popup. setupViews renders the Compose content, builds
 * the popup around the sort adapter, and routes the view model's destination events and sort
 * options. It then asks the view model to load the section data. The view model comes from Koin
 * with parameters built from the navigation arguments. Every use goes through getListViewModel,
 * which a subclass can override. sortMenu is assigned only in setupViews, so reading it earlier
 * throws.
 */
package com.quadevo.voxa.core.listFragment

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.contentsection.viewmodel.DispatchLambda
import app.contentsection.viewmodel.ListFragmentContent
import app.contentsection.viewmodel.ListFragmentLazy
import app.sort.SortOptionsAdapter
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import app.ui.binding2.FormHeaderBinding
import app.contentsection.viewmodel.ListFragmentArgs
import app.contentsection.viewmodel.SectionViewModel
import com.zhuinden.liveevent.LiveEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

open class ListFragment : BaseFragment(R.layout.fr_list) {

    lateinit var sortMenu: PopupWindow
    val activityViewModel by navArgs<ListFragmentArgs>()
    /**
     * Built from the navigation arguments: the params, then the deep-link item.
     */
    @get:JvmName("listViewModelValue")
    private val listViewModel by viewModel<SectionViewModel>(
        parameters = { ListFragmentLazy(this, 1).invoke() as ParametersHolder }
    )

    /**
     * Created on first use; the same adapter fills the popup's list and receives every sort
     * options update.
     */
    private val adapter by lazy { ListFragmentLazy(this, 0).invoke() as SortOptionsAdapter }
    override fun getViewModel(): BaseViewModel = getListViewModel()

    final override fun setupToolbar() {
        // If the binding is null or lacks a toolbar, the safe calls skip the inset setup.
        setupToolbarInsets((binding as FormHeaderBinding?)?.toolbar?.container)
    }

    override fun setupViews() {
        (binding as FormHeaderBinding?)?.composeContent?.apply {
            // Disposal follows the view's lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent { ListFragmentContent(this@ListFragment, 1).render() }
        }

        // A focusable popup, sized to wrap its inflated content.
        sortMenu = PopupWindow(
            layoutInflater.inflate(R.layout.list_sort_buttons_layout, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // The safe call leaves the list without an adapter when the layout has no view with
            // this id.
            contentView.findViewById<RecyclerView>(R.id.sort_options_rv)
                ?.adapter = adapter
        }

        // Destination events are tied to the view lifecycle owner and handed to DispatchLambda
        // with selector 0.
        LiveEvent(getListViewModel().destinationEvents, viewLifecycleOwner) { event ->
            DispatchLambda(0, this).invoke(event)
        }

        // Each emitted list of sort options replaces the adapter's contents.
        getListViewModel().sortOptions.observe(viewLifecycleOwner) { options ->
            adapter.submitList(options)
        }

        // Loading starts last, after both observers are attached, so they are in place before any
        // result arrives.
        getListViewModel().loadSectionData()
    }

    /**
     * Open so a subclass can supply another SectionViewModel; getViewModel and setupViews both
     * read it through here.
     */
    open fun getListViewModel(): SectionViewModel = listViewModel
}
