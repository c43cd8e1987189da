package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadevo.voxa.R;

/**
 * The views of fragment_publication_tabs (the reader's tabs): the tab row and the pager. The layout
 * has no binding expressions, so the binding only finds its views (bind). Written from its caller,
 * PublicationTabsFragment.
 */
public final class FragmentPublicationTabsBinding extends androidx.databinding.ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentPublicationTabsBinding(View root) {
        super(null, root, 0);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static FragmentPublicationTabsBinding bind(View root) {
        return new FragmentPublicationTabsBinding(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
