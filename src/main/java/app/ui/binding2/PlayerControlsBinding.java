/*
 * Abstract binding for the onboarding interests screen. It holds an image button, a ComposeView
 * for the list, one for the loading state, a continue button and the OnboardingInterestsViewModel
 * variable. ProfileEditBinding extends it to drive visibility and clicks.
 */
package app.ui.binding2;

import onboarding.OnboardingInterestsViewModel;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;

public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView playButton;
    /** The interests list. */
    public final ComposeView composeView;
    /** Shown while loading. */
    public final ComposeView composeContainer;
    public final MaterialButton continueButton;


    public OnboardingInterestsViewModel viewModel;

    public PlayerControlsBinding(Object bindingComponent, View view, ImageView playButton, ComposeView composeView, ComposeView composeContainer, MaterialButton continueButton) {
        // Reserves one observable slot, which ProfileEditBinding fills with the view model's
        // loading LiveData.
        super(bindingComponent, view, 1);
        this.playButton = playButton;
        this.composeView = composeView;
        this.composeContainer = composeContainer;
        this.continueButton = continueButton;
    }
}
