/*
 * Base fragment for content pages: it reads the item's id, slug and Welrezo id from its arguments,
 * hosts the page in a Compose view, and connects the view model's start and one-shot events.
 * Subclasses supply the view model and renderContent, and may override onContentReady; onStart and
 * setupViews are final. The view model must be a ContentPageViewModel, because onStart and
 * observeLiveEvents cast it.
 */
package app.contentpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import org.koin.core.parameter.parametersOf
import app.ui.binding.ComposeOverlayBinding
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent

abstract class ContentPageFragment : BaseFragment(R.layout.fr_content_page) {

    /**
     * Read lazily on first access. A missing argument yields null rather than an exception,
     * because String arguments return the default before the null check.
     */
    val contentItemId by lazy(FragmentArgumentGetter(this, "content_item_id", null, type = "String"))
    val contentItemSlug by lazy(FragmentArgumentGetter(this, "content_item_slug", null, type = "String"))
    val welrezoId by lazy(FragmentArgumentGetter(this, "welrezo_id", null, type = "String"))

    /** The page's view model, which the subclass resolves (BaseFragment's getViewModel). */
    abstract val baseViewModel: BaseViewModel

    override fun getViewModel(): BaseViewModel = baseViewModel

    /** fr_content_page's binding: its Compose view. */
    override fun getBinding(): ComposeOverlayBinding = super.getBinding() as ComposeOverlayBinding

    /** The view model's parameters: the item's id or slug and its Welrezo id (Koin's parametersOf). */
    fun pageParameters() = parametersOf(contentItemId, contentItemSlug, welrezoId)

    /**
     * Only the SECOND sentinel calls onContentReady; any other event is ignored.
     */
    private val contentEventObserver: (ContentPageSentinel) -> Unit = { event ->
        if (event === ContentPageSentinel.SECOND) onContentReady()
    }

    final override fun onStart() {
        super.onStart()
        (baseViewModel as ContentPageViewModel).onStart()
    }

    final override fun setupViews() {
        // Disposal follows the view's lifecycle.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        binding.composeView.setContent(pageContent(this))
        observeLiveEvents()
    }

    @Composable
    abstract fun renderContent()
    open fun onContentReady() {}

    open fun observeLiveEvents() {
        LiveEvent((baseViewModel as ContentPageViewModel).pendingActionsFlow, viewLifecycleOwner, contentEventObserver)
    }
}
