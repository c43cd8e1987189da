/*
 * Abstract data-binding base for a tabbed layout that exposes Compose header and footer views, a
 * container, a logo, a tab layout and a view pager, bound to a HomeViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends androidx.databinding.ViewDataBinding {
  public HomeViewModel mViewModel;

  public final ComposeView composeHeader;

  public final ComposeView composeFooter;

  public final FrameLayout container;

  public final ImageView logo;

  public final TabLayout tabs;

  public final ViewPager2 viewPager;

  public MainTabsBinding(Object _bindingComponent, View _root,
      ComposeView composeHeader, ComposeView composeFooter, FrameLayout container, ImageView logo,
      TabLayout tabs, ViewPager2 viewPager) {
    // Declares one observable local field, matching id 0, the only case that
    // MainTabsBindingImpl.onFieldChange handles.
    super(_bindingComponent, _root, 1);
    this.composeHeader = composeHeader;
    this.composeFooter = composeFooter;
    this.container = container;
    this.logo = logo;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }
}
