/*
 * Base for reader screens: it connects a navigator that each subclass supplies to the
 * activity-wide ReaderViewModel, and turns view-model events into navigation, bookmarks, a
 * publication-tabs overlay, settings and system-bar changes. Listeners added in setupViews are
 * removed in onDestroyView. Reading jobs run only between onResume and onPause. Back presses go
 * through one replaceable dispatcher callback, and whether the tabs overlay is present decides if
 * back closes it or ends the session.
 */
package reader

import android.graphics.PointF
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.fragment.BaseFragment
import app.ui.fragment.EventHandler
import app.ui.fragment.ViewModelCallbacks
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.HighlightColor
import com.quadevo.voxa.shared.utils.FlowObserver
import app.ui.binding2.TextActionBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.main.events.ToggleSystemUiEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.readium.r2.navigator.DecorableNavigator
import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.util.EdgeTapNavigation
import app.reader.ui.PublicationTabsFragment
import android.view.ActionMode
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import org.readium.r2.navigator.DecorableNavigator.Listener as HighlightListener

abstract class BaseReaderFragment : BaseFragment(R.layout.fr_reader), VisualNavigator.Listener {
    private val readerViewModel: ReaderViewModel by activityViewModel()

    override fun getViewModel(): ReaderViewModel = readerViewModel

    // The reader's view model, as its screens name it; one for the activity, shared with the loading screen.
    val baseViewModel: ReaderViewModel get() = viewModel

    /**
     * Narrows the base binding; a null binding stays null, so callers use safe calls around the
     * view's lifetime.
     */
    override fun getBinding(): TextActionBinding? = super.getBinding() as TextActionBinding?

    private val backStackListener: InsetsApplyingCallback = InsetsApplyingCallback(this)
    /**
     * Built on first access and then kept for this fragment instance; onTap and setupViews cast
     * them to the types they need.
     */
    private val edgeTapNavigation by lazy(ReaderComponentFactory(this, 2))
    private val decorationListener by lazy(ReaderComponentFactory(this, 1))

    // Highlight colour for each colour picker view id
    @JvmField val highlightColors: Map<Int, HighlightColor> = mapOf(Pair(0x7f0a0328, HighlightColor.RED), Pair(0x7f0a01db, HighlightColor.GREEN), Pair(0x7f0a00bb, HighlightColor.BLUE), Pair(0x7f0a040f, HighlightColor.YELLOW))
    val selectionActionModeCallback by lazy(ReaderComponentFactory(this, 0))
    @JvmField var popupWindow: PopupWindow? = null

    /**
     * Supplied by each subclass; setupViews casts it to Fragment to hide it under the tabs, so it
     * has to be a Fragment.
     */
    abstract val navigator: Navigator

    /**
     * With the tabs overlay present, back is passed on to the activity; otherwise the session
     * ends, e.g. no fragment under the tabs tag leads to endSession(SessionEndAction).
     */
    private fun onBackRequested() {
        if (isOverlayShowing()) {
            activity?.onBackPressed()
        } else {
            viewModel.endSession(SessionEndAction)
        }
    }

    open fun refreshReader() {
    }

    open fun onPreferencesDismissed() {
    }

    /**
     * Undoes what setupViews added, before super runs and while the binding is still reachable.
     */
    override fun onDestroyView() {
        binding?.root?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
        }
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    /**
     * Reading jobs run only while resumed; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()
        viewModel.cancelReadingJobs()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startReadingJobs()
    }

    /**
     * The edge navigation handles the tap first; any other tap flips the loading flag, e.g. a null
     * or false value becomes true. Every tap is reported as consumed.
     */
    override fun onTap(point: PointF): Boolean {
        if (!(edgeTapNavigation as EdgeTapNavigation).onTap(point, requireView())) {
            val current = viewModel.mutableLoading.value == true
            viewModel.setLoading(!current)
        }
        return true
    }

    /**
     * Each call replaces the earlier back callback through setOnBackPressed, so only one stays
     * registered.
     */
    override fun onShown() {
        setOnBackPressed(ReaderComponentFactory(this, 3))
    }

    override fun setupObservers() {
        BaseFragment.setupToolbarInsets(binding?.toolbar?.toolbarFrame)
        // Through APPLY_INSETS the status text gets the navigation-bar inset as top padding.
        binding?.statusText?.applyInsetter(EdgeInsetsConfigurer.APPLY_INSETS)
    }

    override fun setupViews() {
        // Sends each new locator from the navigator to onPositionChanged, bound to the view
        // lifecycle.
        val observer = FlowObserver(viewLifecycleOwner, navigator.currentLocator, viewModel::onPositionChanged)
        viewLifecycleOwner.lifecycle.addObserver(observer)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        // Posted, so the action runs later on the UI thread rather than inside setupViews.
        binding?.let { readerBinding ->
            readerBinding.container.post(DeferredViewAction(0, readerBinding))
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GoToLocator -> { navigator.go(event.locator) }
                is ReaderEventBack -> { activity?.onBackPressed() }
                is NavigateEvent -> { onBackRequested() }
                is HideSystemUi -> {
                    // Adds the tabs under their class-name tag, which is the tag isOverlayShowing
                    // looks for, and puts them on the back stack so that popping it shows the
                    // navigator again.
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    val fragment = PublicationTabsFragment()
                    val fragmentKey = PublicationTabsFragment::class.simpleName
                    fragmentTransaction.add(R.id.navigation_container, fragment, fragmentKey)
                    fragmentTransaction.hide(navigator as Fragment)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                }
                is ShowSystemUi -> { openSettings() }
                is ToolbarBackEvent -> {
                    val locator = navigator.currentLocator.value
                    // The bookmark title uses the locator's position, or 0 when it has none.
                    val formatted = getString(R.string.reader_tab_search_count, locator.locations.position ?: 0)
                    viewModel.addBookmark(locator, formatted)
                }
                is ToggleSystemUi -> {
                    mainViewModel.events.value = ToggleSystemUiEvent(event.show)
                }
                // The base commands (navigateBack's among them) that this observer takes first.
                is ViewModelCallbacks -> EventHandler(this, 0)(event)
                else -> {}
            }
        }
        viewModel.setLoading(false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs each time the view reaches STARTED; launchIn(this) ties the decoration
            // collection to this block, so it stops when the view drops below STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (navigator as? DecorableNavigator)?.let { decorableNavigator ->
                    decorableNavigator.addDecorationListener("highlights", decorationListener as HighlightListener)
                    viewModel.highlightDecorations
                        .onEach { decorableNavigator.applyDecorations(it, "highlights") }
                        .launchIn(this)
                }
            }
        }
    }

    /**
     * A tabs fragment that has been popped off the back stack is no longer found under the tag.
     */
    fun isOverlayShowing(): Boolean {
        return childFragmentManager.findFragmentByTag(PublicationTabsFragment::class.simpleName) is PublicationTabsFragment
    }

    // Written from their callers (EpubReaderFragment, InsetsApplyingCallback, ReaderComponentFactory).

    /** The text selection's menu (HighlightActionModeCallback), as the navigator takes it. */
    val customSelectionActionModeCallback: ActionMode.Callback get() = selectionActionModeCallback as ActionMode.Callback

    /** Opens the reader settings (EpubReaderFragment: SettingsBottomSheet). */
    open fun openSettings() {
    }

    /**
     * Kept so the next setOnBackPressed call can remove the callback it replaces.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * A back press while the reader is shown runs action; a back press that action itself passes on
     * (activity.onBackPressed, to close the tabs) goes to the screens below it.
     */
    fun setOnBackPressed(action: () -> Any) {
        backCallback?.remove()
        // Registered with the view lifecycle, so the dispatcher drops it when the view is
        // destroyed.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                action()
                isEnabled = true
            }
        }.also { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it) }
    }

    /** The reader is fullscreen while an overlay (the tabs) covers the navigator. */
    fun isFullscreen(): Boolean = isOverlayShowing()

    /** The system bars follow the reader: hidden in fullscreen. */
    fun updateSystemUi() {
        // E.g. tabs shown means fullscreen, which sends ToggleSystemUiEvent(false).
        mainViewModel.events.value = ToggleSystemUiEvent(!isFullscreen())
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0

        /** Back on the reader: the overlay closes, or the reading session ends. */
        @JvmStatic
        fun close(fragment: BaseReaderFragment) = fragment.onBackRequested()
    }
}
