/*
 * Hosts the home feed as Compose content inside the fr_feed layout, using its own HomeViewModel,
 * the activity-scoped container view model and an injected ReviewBannerManager. setupViews renders
 * the themed feed and routes review banner callbacks through HomeCallbackAdapter kinds 2 to 4. It
 * also routes feed actions and container events through HomeEventHandler kinds 0 and 1, then
 * starts the first page load if one is needed.
 */
package app.campaign

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import app.home.HomeViewModel as HomeContainerViewModel
import review.banner.ReviewBannerManager
import app.ui.args.argument
import app.ui.binding2.ComposeBinding
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.HomeCategories
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.core.dispatch.SwitchLambda

class HomeCategoryFragment : BaseFragment(R.layout.fr_feed) {

    val categoryArg: HomeCategories? by argument("category", null)
    private val feedViewModel: HomeViewModel by viewModel(parameters = SwitchLambda(28, this) as () -> ParametersHolder)

    override fun getViewModel(): HomeViewModel = feedViewModel

    /**
     * This view model is shared with the other fragments of the same activity, so
     * shouldLoadContent and uiEventsPublic reflect the container rather than this feed.
     */
    val homeViewModel: HomeContainerViewModel by activityViewModel()
    val reviewBannerViewModel: ReviewBannerManager by inject()

    override fun setupViews() {
        (binding as ComposeBinding?)?.composeView?.run {
            // The composition is disposed with the fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { HomeContentLambda(this@HomeCategoryFragment, 1).Content() }
        }
        reviewBannerViewModel.run {
            onDismiss = HomeCallbackAdapter(2, this@HomeCategoryFragment)
            onShown = HomeCallbackAdapter(3, this@HomeCategoryFragment)
            onClosed = HomeCallbackAdapter(4, this@HomeCategoryFragment)
        }
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed,
        // and a recreated view does not stack duplicates.
        feedViewModel.navigation.observe(viewLifecycleOwner, Observer(HomeEventHandler(this, 0)))
        homeViewModel.uiEventsPublic.observe(viewLifecycleOwner, Observer(HomeEventHandler(this, 1)))
        val r = feedViewModel
        // The feed's requests read it to choose the image key.
        requireContext().run { r.targetImageHeight = this.resources.getDimensionPixelSize(R.dimen.home_cat_crossfade_image_width) }
        // Refreshes only when the container allows loading, the feed has no items (null counts as
        // empty) and no load is already running. A recreated view therefore keeps the items it
        // already has.
        if (homeViewModel.shouldLoadContent) {
            val r1 = feedViewModel
            val collection = r1.items as Collection<*>?
            if (collection == null || collection.isEmpty()) {
                val pager = r1.loadingController
                if (!pager.isLoading()) {
                    pager.refresh()
                }
            }
        }
    }
}
