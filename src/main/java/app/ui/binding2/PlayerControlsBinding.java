package app.ui.binding2;

import onboarding.OnboardingInterestsViewModel;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a layout with a play button, two ComposeViews and a controls button. viewModel is
 * public and is set by ProfileEditBinding.
 */
public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView playButton;
    public final ComposeView artworkView;
    public final ComposeView queueView;
    public final MaterialButton controlsButton;


    public OnboardingInterestsViewModel viewModel;

    public PlayerControlsBinding(Object bindingComponent, View view, ImageView playButton, ComposeView artworkView, ComposeView queueView, MaterialButton controlsButton) {
        super(bindingComponent, view, 1);
        this.playButton = playButton;
        this.artworkView = artworkView;
        this.queueView = queueView;
        this.controlsButton = controlsButton;
    }
}
