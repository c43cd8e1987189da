/*
 * Shows ContentScreen in the fragment's Compose view, backed by a ReaderViewModel taken from the
 * activity, so every fragment of that activity that asks for it gets the same instance and reader
 * state.
 */
package app.highlight

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeViewBindingBase
import app.ui.fragment.BaseFragment
import reader.ReaderViewModel
import com.quadevo.voxa.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContentFragment : BaseFragment(R.layout.fr_highlights) {

    private val readerViewModel: ReaderViewModel by activityViewModel()

    override fun getViewModel(): ReaderViewModel {
        return readerViewModel
    }

    override fun setupViews() {
        val view = binding as ComposeViewBindingBase
        // The composition is disposed when the fragment's view is destroyed, not when the view
        // detaches.
        val compositionStrategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        val composeView = view.composeView
        composeView.setViewCompositionStrategy(compositionStrategy)
        composeView.setContent {
            // Kind 1 makes ViewContentLambda wrap ContentScreen in ThemedSurface.
            ViewContentLambda(this, 1).renderContent()
        }
    }
}
