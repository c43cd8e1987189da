package app.rating2

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.ui.rating.RatingDetailsSection
import app.ui.fragment.ComposeFragment
import app.ui.theme.ThemedCard
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.Rating
import com.zhuinden.liveevent.LiveEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

public class RatingDialogFragment : ComposeFragment(false) {

    companion object {
        public const val DEFAULT_STYLE: Int = 0
    }

    /**
     * Koin's view model for the rating the screens' EventHandler put in the arguments: the rating,
     * whether it is the user's own, and the rated item's id and type.
     */
    private val viewModel: RatingDetailsController by viewModel {
        val arguments = requireArguments()
        @Suppress("DEPRECATION")
        parametersOf(
            arguments.get("rating") as Rating,
            arguments.getBoolean("own-rating"),
            arguments.getString("content-item-id"),
            arguments.get("content-item-type") as ContentType
        )
    }

    /**
     * Handler with id 0, which dismisses this dialog when a Close event arrives.
     */
    public val closeEventHandler: DialogEventHandler = DialogEventHandler(this, 0)

    @Composable
    override fun renderContent() {
        ThemedCard {
            RatingDetailsSection(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is created.
        setStyle(0, 2132082982)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        @Suppress("UNCHECKED_CAST")
        val events = viewModel.flow as events.EventChannel<Any?>
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed rather
        // than the fragment.
        LiveEvent(events, viewLifecycleOwner) { closeEventHandler(it) }
        val uiState = viewModel.events
        val alertHandler = DialogEventHandler(this, 1)
        uiState.observe(viewLifecycleOwner) { alertHandler(it) }
    }
}
