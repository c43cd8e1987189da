package app.campaign

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import app.home.HomeContainerViewModel
import review.banner.ReviewBannerManager
import app.ui.args.argument
import app.ui.binding2.ComposeBinding
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.HomeCategories
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeFragment2 : BaseFragment(R.layout.screen_home) {

    val categoryArg: HomeCategories? by argument("category", null)
    override val viewModel: HomeViewModel by viewModel { parametersOf(categoryArg) }
    val homeViewModel: HomeContainerViewModel by activityViewModel()
    val reviewBannerViewModel: ReviewBannerManager by inject()

    override fun setupViews() {
        (binding as ComposeBinding?)?.composeView?.run {
            // The composition is disposed with the fragment's lifecycle rather than on window
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@HomeFragment2))
            setContent { HomeContentLambda(this@HomeFragment2, 1).Content() }
        }
        // Banner callbacks use HomeCallbackAdapter kinds 2 to 4, which require this fragment as
        // owner.
        reviewBannerViewModel.run {
            onDismiss = HomeCallbackAdapter(2, this@HomeFragment2)
            onShown = HomeCallbackAdapter(3, this@HomeFragment2)
            onClosed = HomeCallbackAdapter(4, this@HomeFragment2)
        }
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and not stacked on recreation.
        viewModel.homeActions.observe(viewLifecycleOwner, Observer(HomeEventHandler(this, 0)))
        homeViewModel.events.observe(viewLifecycleOwner, Observer(HomeEventHandler(this, 1)))
        val r = viewModel
        // HomeSectionsLoader reads imageWidth to choose the image key.
        requireContext().run { r.imageWidth = this.resources.getDimensionPixelSize(R.dimen.home_cat_crossfade_image_width) }
        if (homeViewModel.shouldLoadContent) {
            val r1 = viewModel
            val collection = r1.sections.value as Collection<*>?
            if (collection == null || collection.isEmpty()) {
                val pager = r1.pager
                if (!pager.isStarted()) {
                    pager.start()
                }
            }
        }
    }
}
