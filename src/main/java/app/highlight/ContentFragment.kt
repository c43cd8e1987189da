package app.highlight

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeViewBindingBase
import app.ui.fragment.BaseFragment
import reader.ReaderViewModel
import com.quadevo.voxa.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContentFragment : BaseFragment<ReaderViewModel, ComposeViewBindingBase>(R.layout.highlight_content_fragment) {

    /**
     * Resolved lazily by Koin on first access and shared with getBaseViewModel.
     */
    val viewModel: ReaderViewModel by viewModel()

    override fun getBaseViewModel(): ReaderViewModel {
        return viewModel
    }

    override fun setupViews() {
        val view = requireBinding()
        // The composition is disposed when the fragment's lifecycle is destroyed, not when the
        // view detaches.
        val compositionStrategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this)
        val composeView = view.composeView
        composeView.setViewCompositionStrategy(compositionStrategy)
        composeView.setContent {
            // Kind 1 wraps the screen in ThemedSurface.
            ViewContentLambda(this, 1).renderContent()
        }
    }
}
