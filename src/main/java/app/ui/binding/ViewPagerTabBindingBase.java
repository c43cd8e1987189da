package app.ui.binding;

import android.view.View;

import androidx.databinding.j_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The constructor takes the pager before the tab, and subclasses must pass them in that order.
 */
public abstract class ViewPagerTabBindingBase extends j_2 {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ViewPagerTabBindingBase(Object obj, View view, ViewPager2 pager, TabLayout tab) {
        super(view, 0, obj);
        this.viewPager = pager;
        this.tabLayout = tab;
    }
}
