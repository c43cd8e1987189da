/*
 * Base binding that exposes a TabLayout and a ViewPager2 supplied by the subclass, registering no
 * observable fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabBindingBase extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ViewPagerTabBindingBase(Object obj, View view, ViewPager2 pager, TabLayout tab) {
        super(obj, view, 0);
        this.viewPager = pager;
        this.tabLayout = tab;
    }
}
