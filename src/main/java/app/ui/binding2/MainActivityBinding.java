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

/**
 * Base for the main screen layout with navigation, dock player controls, list and mini player
 * container. Both view-model fields are public and mutable.
 */
public abstract class MainActivityBinding extends androidx.databinding.j_2 {
    public final ImageView iconView;
    public final LinearLayout bottomBarContainer;
    public final BottomNavigationView bottomNavigation;
    public final FragmentContainerView fragmentContainer;
    public final VoxaDockPlayerControlView dockPlayerControls;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout miniPlayerContainer;

    public PlayerViewModel navViewModel;
    
    public BannerViewModel viewModel;

    /**
     * Takes views already mapped from the layout and only stores them. 2 is forwarded to super
     * unchanged.
     */
    public MainActivityBinding(Object bindingComponent, View view, ImageView iconView, LinearLayout bottomBarContainer, BottomNavigationView bottomNavigation, FragmentContainerView fragmentContainer, VoxaDockPlayerControlView dockPlayerControls, ConstraintLayout contentLayout, RecyclerView recyclerView, LinearLayout miniPlayerContainer) {
        super(view, 2, bindingComponent);
        this.iconView = iconView;
        this.bottomBarContainer = bottomBarContainer;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.dockPlayerControls = dockPlayerControls;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.miniPlayerContainer = miniPlayerContainer;
    }
}
