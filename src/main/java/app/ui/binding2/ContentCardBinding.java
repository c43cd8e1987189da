/*
 * Keeps a search card in step with a CardViewModel. Three LiveData values (enabled, query text and
 * loading) drive the leading icon, a loading animation and a close icon. setVariable,
 * invalidateAll and onFieldChange record what changed as bits in dirtyFlags, and setVariable and
 * invalidateAll also call requestRebind. executeBindings later takes and clears those bits under
 * the instance lock. It re-reads only the values whose masks are hit, re-registers each LiveData
 * in its slot and writes only the views those values feed. Every read and write of dirtyFlags is
 * synchronized on the instance, so setting bits and taking them never interleave.
 */
package app.ui.binding2;

import app.util.BindingAdapters;
import app.util.DrawableUtils;
import app.search.CardViewModel;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.quadevo.voxa.R;

public final class ContentCardBinding extends OnboardingBinding {
    /**
     * Static table from view id to index, filled once when the class loads: the search bar, field
     * card, input, tabs and compose host map to 4 through 8.
     */
    public static final SparseIntArray viewsWithIds;
    // One bit per observed field (0x1..0x4), 0x8 for the view model, 0x10 for a full rebind
    public long dirtyFlags;
    
    static {
        viewsWithIds = new SparseIntArray();
        ContentCardBinding.viewsWithIds.put(R.id.search_bar, 4);
        ContentCardBinding.viewsWithIds.put(R.id.search_field_card, 5);
        ContentCardBinding.viewsWithIds.put(R.id.search_input, 6);
        ContentCardBinding.viewsWithIds.put(R.id.search_tabs, 7);
        ContentCardBinding.viewsWithIds.put(R.id.search_compose, 8);
    }
    
    public ContentCardBinding(final Object o, final View view, final ImageView imageView, final LottieAnimationView lottieAnimationView, final ImageView imageView2, final LinearLayout linearLayout, final ConstraintLayout constraintLayout, final ComposeView composeView, final MaterialCardView materialCardView, final TextInputEditText textInputEditText, final TabLayout tabLayout) {
        super(o, view, imageView, lottieAnimationView, imageView2, linearLayout, constraintLayout, composeView, materialCardView, textInputEditText, tabLayout);
    }
    
    /**
     * The id n is ignored, and every call stores o as the view model. A value that is not a
     * CardViewModel throws ClassCastException before any bit is set, while null is accepted and
     * later binds false and null defaults. Bit 0x8 is inside every mask in executeBindings, so all
     * three values are re-read from the new model, and notifyPropertyChanged(23) runs before the
     * rebind is requested.
     */
    @Override
    public final boolean setVariable(final int n, final Object o) {
        super.viewModel = (CardViewModel)o;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
        return true;
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Taking and clearing the bits in one locked step means a change flagged after this point
        // waits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CardViewModel viewModel = super.viewModel;
        boolean enabled;
        Drawable icon;
        int hasQuery;
        boolean notEmpty;
        // 0x1F covers every bit that can be set from outside, so when none is set all locals keep
        // their false or null defaults.
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            // 0x19 is the enabled bit plus the view-model and full-rebind bits, so a change to
            // only the query or loading (0x2 or 0x4) leaves the icon alone.
            final long enabledFlags = mDirtyFlags & 0x19L;
            if (enabledFlags != 0x0L) {
                LiveData enabledData;
                if (viewModel != null) {
                    enabledData = viewModel.getEnabled();
                }
                else {
                    enabledData = null;
                }
                // Re-registering slot 0 on each pass points the observer at the enabled LiveData
                // of the current model, or at nothing when there is no model. A null value unboxes
                // to false, which selects ic_search and, further down, makes the icon unclickable.
                this.updateLiveDataRegistration(0, enabledData);
                enabled = ViewDataBinding.safeUnbox(enabledData != null ? (Boolean)enabledData.getValue() : null);
                final boolean disabled = !enabled;
                if (enabledFlags != 0x0L) {
                    mDirtyFlags |= disabled ? 64L : 32L;
                }
                icon = DrawableUtils.getDrawable(this.iconView.getContext(), disabled ? R.drawable.ic_search : R.drawable.ic_arrow_back);
            }
            else {
                icon = null;
                enabled = false;
            }
            final long queryFlags = mDirtyFlags & 0x1EL;
            if (queryFlags != 0x0L) {
                MutableLiveData queryData;
                if (viewModel != null) {
                    queryData = viewModel.getQueryText();
                }
                else {
                    queryData = null;
                }
                // Slot 1 matches the 0x2 bit that onFieldChange sets for this LiveData.
                this.updateLiveDataRegistration(1, queryData);
                String query;
                if (queryData != null) {
                    query = (String)queryData.getValue();
                }
                else {
                    query = null;
                }
                // A null query counts as not empty, so notEmpty is true both for real text and for
                // a missing value, and hasQuery tells them apart. For example, "" gives notEmpty
                // false and hasQuery 1, while null gives notEmpty true and hasQuery 0.
                final boolean empty = query != null ? query.isEmpty() : false;
                if (query != null) {
                    hasQuery = 1;
                }
                else {
                    hasQuery = 0;
                }
                if (queryFlags != 0x0L) {
                    mDirtyFlags |= hasQuery != 0 ? 4096L : 2048L;
                }
                notEmpty = !empty;
                // 0x400 marks a query that is not an empty string (text or null) and gates the
                // first loading read below, and 0x200 marks "".
                if ((mDirtyFlags & 0x1EL) != 0x0L) {
                    if (notEmpty) {
                        mDirtyFlags |= 0x400L;
                    }
                    else {
                        mDirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                hasQuery = 0;
                notEmpty = false;
            }
        }
        else {
            icon = null;
            hasQuery = 0;
            notEmpty = false;
            enabled = false;
        }
        Boolean loading;
        boolean showAnimation;
        MutableLiveData loadingData;
        // Loading is read and slot 2 registered here only when the query is not an empty string;
        // otherwise showAnimation stays false.
        if ((0x400L & mDirtyFlags) != 0x0L) {
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            }
            else {
                loadingData = null;
            }
            this.updateLiveDataRegistration(2, loadingData);
            if (loadingData != null) {
                loading = (Boolean)loadingData.getValue();
            }
            else {
                loading = null;
            }
            showAnimation = ViewDataBinding.safeUnbox(loading);
        }
        else {
            showAnimation = false;
            loading = null;
            loadingData = null;
        }
        final long textFlags = mDirtyFlags & 0x1EL;
        boolean hasText;
        if (textFlags != 0x0L) {
            // hasText needs a query that is both non-null and non-empty: "abc" gives true, while
            // "" and null give false. Its 0x100 bit gates the second loading read below.
            if (hasQuery != 0) {
                hasText = notEmpty;
            }
            else {
                hasText = false;
            }
            if (textFlags != 0x0L) {
                if (hasText) {
                    mDirtyFlags |= 0x100L;
                }
                else {
                    mDirtyFlags |= 0x80L;
                }
            }
        }
        else {
            hasText = false;
        }
        final long visibilityFlags = 0x1EL & mDirtyFlags;
        // Forces the animation off when the query values were not recomputed on this pass or the
        // query is an empty string.
        if (visibilityFlags == 0x0L || !notEmpty) {
            showAnimation = false;
        }
        boolean notLoading;
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            }
            // Registers slot 2 again and inverts loading, so the close icon hides while loading is
            // true; a missing value counts as not loading.
            this.updateLiveDataRegistration(2, loadingData);
            notLoading = !ViewDataBinding.safeUnbox(loadingData != null ? (Boolean)loadingData.getValue() : loading);
        }
        else {
            notLoading = false;
        }
        // Worked cases: query "abc" with loading true shows the animation and hides the close
        // icon, and with loading false it is the reverse. Query "" hides both, and a null query
        // shows the animation only while loading and never shows the close icon.
        final boolean showClose = visibilityFlags != 0x0L ? hasText ? notLoading : false : false;
        // Icon views are written only when the enabled value was recomputed, so a query-only or
        // loading-only change leaves their drawable and clickability as they were.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.iconView.setClickable(enabled);
            this.iconView.setImageDrawable(icon);
        }
        if (visibilityFlags != 0x0L) {
            BindingAdapters.setVisible(this.animationView, showAnimation);
            BindingAdapters.setVisible(this.closeIcon, showClose);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        boolean b = false;
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final LiveData data = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        b = true;
                    }
                }
                return b;
            }
            case 1: {
                final MutableLiveData data = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        b = true;
                    }
                }
                return b;
            }
            case 0: {
                final LiveData data = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        b = true;
                    }
                }
                return b;
            }
        }
    }
}
