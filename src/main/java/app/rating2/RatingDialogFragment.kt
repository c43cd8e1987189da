package app.rating2

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.e_2
import app.compose.UiComposer
import app.compose.UiComposerImpl
import app.di.ParametersSupplier
import app.events.EventObserverAdapter
import app.lifecycle.ObserverAdapter
import app.restart.RestartLambda
import app.runtime.composableLambda
import app.theme.AppTheme
import app.ui.fragment.ComposeFragment
import app.viewmodel.OwnerSupplier
import app.viewmodel.ViewModelSupplier
import com.zhuinden.liveevent.LiveEvent

public class RatingDialogFragment : ComposeFragment(false) {

    companion object {
        public const val DEFAULT_STYLE: Int = 0
    }

    /**
     * The lazy value has no locking, so its first access must happen on one thread.
     */
    private val viewModel: RatingDetailsController by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplier(this, OwnerSupplier(this, 10), ParametersSupplier(17, this), 10)
    )

    /**
     * Handler with id 0, which dismisses this dialog when a KeyStatusListener event arrives.
     */
    public val closeEventHandler: DialogEventHandler = DialogEventHandler(this, 0)

    override fun Content(composer: UiComposer, changed: Int) {
        val composerImpl = composer as UiComposerImpl
        // Start and end of the restart group must pair; the update block is set only when a scope
        // is returned.
        composerImpl.startRestartGroup(-6530497)
        AppTheme(composableLambda(composerImpl, 2010394267, e_2(26, this)), composerImpl, 6)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Re-runs this content when the restart group is invalidated.
            scope.updateBlock = RestartLambda(changed, 29, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is created.
        setStyle(0, 2132082982)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val events = viewModel.events
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed rather
        // than the fragment.
        LiveEvent(events, viewLifecycleOwner, EventObserverAdapter(5, closeEventHandler))
        val uiState = viewModel.uiState
        uiState.observe(viewLifecycleOwner, ObserverAdapter(24, DialogEventHandler(this, 1)))
    }
}
