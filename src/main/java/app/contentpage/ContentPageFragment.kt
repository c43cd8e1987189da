package app.contentpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.binding.ComposeOverlayBinding
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent

abstract class ContentPageFragment : BaseFragment<ComposeOverlayBinding>(R.layout.compose_fragment) {

    /**
     * A null default means a missing argument leaves these null instead of throwing; each is read
     * on first access.
     */
    val contentItemId by lazy(FragmentArgumentGetter(this, "content_item_id", null, type = "String"))
    val contentItemSlug by lazy(FragmentArgumentGetter(this, "content_item_slug", null, type = "String"))
    val welrezoId by lazy(FragmentArgumentGetter(this, "welrezo_id", null, type = "String"))

    private val contentEventObserver: (ContentPageViewModel.ContentPageEvent) -> Unit = { event ->
        if (event is ContentPageViewModel.ContentPageEvent.LoadContent) onContentReady()
    }

    /**
     * Final so every page forwards onStart; baseViewModel must be a ContentPageViewModel or the
     * cast throws.
     */
    final override fun onStart() {
        super.onStart()
        (baseViewModel as ContentPageViewModel).onStart()
    }

    final override fun setupViews() {
        // Disposal follows the fragment's lifecycle, not the view's.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this))
        binding.composeView.setContent(pageContent(this))
        observeLiveEvents()
    }

    @Composable
    abstract fun RenderContent()
    open fun onContentReady() {}

    open fun observeLiveEvents() {
        // Bound to viewLifecycleOwner, so events stop once the view is destroyed.
        LiveEvent((baseViewModel as ContentPageViewModel).events, viewLifecycleOwner, contentEventObserver)
    }
}
