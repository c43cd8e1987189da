/*
 * Abstract binding for the main screen layout. It holds the views the activity reaches directly:
 * an icon, the bottom navigation and its container, the fragment host, the dock player and its
 * bar, a list and the mini player container. It also declares a player view model and a banner
 * view model for a subclass to bind.
 */
package app.ui.binding2;

import app.main.events.BannerViewModel;
import app.player.PlayerViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadevo.voxa.shared.utils.views.VoxaDockPlayerControlView;

public abstract class MainActivityBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout bottomBarContainer;
    public final BottomNavigationView mainBottomNav;
    public final FragmentContainerView fragmentContainer;
    /** The dock player (id playerControls) that MainActivity fills and stops. */
    public final VoxaDockPlayerControlView contentLayout;
    /** The bar around the dock player: a tap opens the player, shown while playing. */
    public final ConstraintLayout playerBar;
    public final RecyclerView recyclerView;
    public final LinearLayout miniPlayerContainer;

    /**
     * Bindable variables that start null. Nothing in this class reads or assigns them after
     * construction.
     */
    public PlayerViewModel navViewModel;
    
    public BannerViewModel viewModel;

    public MainActivityBinding(Object bindingComponent, View view, ImageView iconView, LinearLayout bottomBarContainer, BottomNavigationView mainBottomNav, FragmentContainerView fragmentContainer, VoxaDockPlayerControlView contentLayout, ConstraintLayout playerBar, RecyclerView recyclerView, LinearLayout miniPlayerContainer) {
        // Reserves two local observable slots in ViewDataBinding for whatever the concrete binding
        // registers.
        super(bindingComponent, view, 2);
        this.iconView = iconView;
        this.bottomBarContainer = bottomBarContainer;
        this.mainBottomNav = mainBottomNav;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.playerBar = playerBar;
        this.recyclerView = recyclerView;
        this.miniPlayerContainer = miniPlayerContainer;
    }
}
