/*
 * Holds final references to a card layout's views, each passed in once by a concrete subclass's
 * constructor, along with a card view model slot that is left unset here. It binds nothing itself;
 * observing and setting values are left to the subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search.CardViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/** Base binding for a card screen with an animation, tabs and a text input. */
public abstract class OnboardingBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    public final ImageView closeIcon;
    public final LinearLayout tabContainer;
    public final ConstraintLayout rootLayout;
    public final ComposeView composeView;
    public final MaterialCardView cardView;
    public final TextInputEditText inputField;
    public final TabLayout tabLayout;
    /**
     * Not final and not assigned by the constructor, so it is null until a subclass or caller sets
     * it.
     */
    public CardViewModel viewModel;
    public OnboardingBinding(Object bindingComponent, View root, ImageView iconView, LottieAnimationView animationView, ImageView closeIcon, LinearLayout tabContainer, ConstraintLayout rootLayout, ComposeView composeView, MaterialCardView cardView, TextInputEditText inputField, TabLayout tabLayout) {
        // Three local observable slots, indexed 0 to 2, are reserved for LiveData that a subclass
        // registers.
        super(bindingComponent, root, 3);
        this.iconView = iconView;
        this.animationView = animationView;
        this.closeIcon = closeIcon;
        this.tabContainer = tabContainer;
        this.rootLayout = rootLayout;
        this.composeView = composeView;
        this.cardView = cardView;
        this.inputField = inputField;
        this.tabLayout = tabLayout;
    }
}
