/*
 * Supplies ViewPager2 with one HomeCategoryFragment per HomeCategories constant, in enum
 * declaration order. Each fragment receives its category through an argument bundle under the key
 * "category", so the page count and order follow the enum.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.campaign.HomeCategoryFragment;
import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.HomeCategories;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        // Position maps directly to the enum ordinal: position 0 is the first declared category,
        // and a position outside getItemCount would throw ArrayIndexOutOfBoundsException.
        HomeCategories category = HomeCategories.values()[i];
        Intrinsics.checkNotNullParameter(category, "category");
        Bundle toBundle = BundleKt.bundleOf(new Pair<>("category", category));
        HomeCategoryFragment homeFragment = new HomeCategoryFragment();
        homeFragment.setArguments(toBundle);
        return homeFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return HomeCategories.values().length;
    }
}
