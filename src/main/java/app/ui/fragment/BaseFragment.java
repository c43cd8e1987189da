package app.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import com.quadevo.voxa.BR;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.main.events.BannerViewModel;
import app.player.PlayerViewModel;

import com.quadevo.voxa.core.MainActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the app's screens: inflates the fragment's data-binding layout, then runs the setup hooks
 * in order (toolbar, views, Compose content, observers, back press). The fragment's own view model
 * comes from getViewModel; the activity's is getMainViewModel. The view model's events go to
 * EventHandler (kind 0), and its loading counter shows or hides the loading dialog (kind 1).
 */
public abstract class BaseFragment extends Fragment {
    private final int layoutId;
    private ViewDataBinding binding;
    private OnBackPressedCallback backCallback;
    /** The root of the search screen's layout, kept by SearchFragment as its views are set up. */
    public static View rootLayout;
    /** The loading dialog, if the screen has one. */
    public Dialog dialog;
    /** Opens links in a Custom Tab (EventHandler's OpenCustomTab); built on first use. */
    public final Lazy<CustomTabsIntent> browserLauncher = LazyKt.lazy(() -> new CustomTabsIntent.Builder().build());
    /** The feedback e-mail's sender (SendFeedbackLambda), from Koin on first use (DependencyResolver kind 10). */
    public final Lazy<Object> feedbackEmailSender = LazyKt.lazy(new app.permissions.DependencyResolver(10, this));

    public BaseFragment(int layoutId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    public abstract BaseViewModel getViewModel();

    public ViewDataBinding getBinding() {
        return binding;
    }

    public BannerViewModel getMainViewModel() {
        return ((MainActivity) requireActivity()).getMainViewModel();
    }

    /**
     * The activity's player state (its playbackViewModel, from Koin), shared by the screens: the
     * player screen observes it and EventHandler's CloseSecondaryFlow posts on its commands.
     */
    public PlayerViewModel getSecondaryViewModel() {
        return ((MainActivity) requireActivity()).getPlaybackViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        if (binding == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupViews();
        setupCompose();
        setupObservers();
        setupBackPress();
        BaseViewModel viewModel = getViewModel();
        // The layout's viewModel variable is the screen's view model.
        if (binding != null) {
            binding.setVariable(BR.viewModel, viewModel);
        }
        viewModel.getEvents().observe(getViewLifecycleOwner(), new EventHandler(this, 0)::invoke);
        viewModel.getLoadingCounter().observe(getViewLifecycleOwner(), new EventHandler(this, 1)::invoke);
    }

    @Override
    public void onResume() {
        super.onResume();
        onShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void setupToolbar() {
    }

    protected void setupViews() {
    }

    protected void setupCompose() {
    }

    protected void setupObservers() {
    }

    protected void setupBackPress() {
    }

    /** The screen's Compose container, where it has one (its no-internet content goes there). */
    public ComposeView composeContainer() {
        return null;
    }

    /** Runs each time the screen comes to the front. */
    protected void onShown() {
    }

    /** Makes a back press run action while this screen's view lives, in place of one set before. */
    public void runWhenShown(Function0<Unit> action) {
        if (backCallback != null) {
            backCallback.remove();
        }
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                action.invoke();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    /** Shows or hides the screen's loading dialog (a purchase in progress). */
    public void showLoading(boolean visible) {
        setDialogVisible(visible);
    }

    public void setDialogVisible(boolean visible) {
        if (dialog == null) {
            return;
        }
        if (visible) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /** A toolbar's back icon goes one step up in the screen's navigation graph. */
    public static void setupBackButton(View backIcon) {
        if (backIcon != null) {
            backIcon.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        }
    }

    /** Keeps a toolbar below the status bar. */
    public static void setupToolbarInsets(View toolbar) {
        if (toolbar == null) {
            return;
        }
        int top = toolbar.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }
}
