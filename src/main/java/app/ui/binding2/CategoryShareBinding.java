package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.j_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.W_2;

import app.categorypage.CategoryPageViewModel;
import app.dispatch.IncludedLayouts;
import app.share.ShareModel;
import app.ui.CallbackListener;
import app.ui.binding.ToolbarBinding;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.ShareEvent;
import callbacks.ClickHandler;
import drawables.DrawableUtils;

import com.quadevo.voxa.data.models.Category;
import com.quadevo.voxa.shared.utils.share.ShareItemType;

/**
 * Binds the category page toolbar: back and share icons, with the category name as the title.
 * Dirty bits are 1 for a categoryState change, 2 for a toolbar change, 4 for a new viewModel and 8
 * for one-time setup.
 */
public final class CategoryShareBinding extends ComposeOverlayBindingBase implements ClickHandler {

    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final CallbackListener backCallback;

    public final CallbackListener shareCallback;

    public long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(3);
        String[] includedLayoutNames = {"layout_toolbar"};
        sIncludes.setIncludes(0, new int[]{1}, new int[]{2131558549}, includedLayoutNames);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362223, 2);
    }

    public CategoryShareBinding(View root) {
        this(root, j_2.t0(root, 3, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout; slot 0 is the root.
    private CategoryShareBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[2], (ToolbarBinding) bindings[1]);
        // Every bit starts set, but r0() at the end of this constructor replaces the mask with 8.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.toolbarBinding != null) {
            this.toolbarBinding.n = this;
        }
        z0(root);
        // The first argument is the id onClick switches on, so 2 must stay share and 1 must stay
        // back.
        shareCallback = new CallbackListener(2, 1, this);
        backCallback = new CallbackListener(1, 1, this);
        r0();
    }

    // 1 = toolbar back, 2 = share the category
    @Override
    public final void onClick(int index) {
        if (index != 1) {
            if (index == 2) {
                // Share does nothing while viewModel or its categoryState is null.
                CategoryPageViewModel viewModel = this.viewModel;
                if(viewModel != null){
                    Q_2<Category> categoryState = viewModel.categoryState;
                    if(categoryState != null){
                        Category category = categoryState.d();
                        hb.d_2.G(category, "category");
                        ShareEvent event = new ShareEvent(new ShareModel(category.getName(),category.getSlug(),ShareItemType.CATEGORY));
                        viewModel.events.j(event);
                    }
                }
            }
        } else {
            BaseViewModel vm = this.viewModel;
            if (vm != null) {
                vm.navigateBack();
            }
        }
    }

    @Override
    public final void m0() {
        Category category;

        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String category0 = null;
        W_2<Category> category1 = null;
        CategoryPageViewModel viewModel = this.viewModel;
        // 13 = 8|4|1, so the title is recomputed on setup, on a new view model or on a
        // categoryState change. A null view model or value leaves the title null.
        if ((dirtyFlags & 13L) != 0L) {
            if (viewModel != null) {
                category1 = viewModel.categoryState;
            }
            // Registers the holder under local field 0, which u0 routes to
            // onChangeViewModelCategoryState.
            B0(0, category1);
            category = category1 != null ? category1.d() : null;
            if (category != null) {
                category0 = category.getName();
            }
        }
        // Only r0() sets bit 8, so icons and listeners are applied once per full rebind.
        if ((dirtyFlags & 8L) != 0L) {
            this.toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(this.i.getContext(), 2131231099));
            this.toolbarBinding.setLeftClickListener(this.backCallback);
            this.toolbarBinding.setCenterIcon(DrawableUtils.getDrawable(this.i.getContext(), 2131231145));
            this.toolbarBinding.setCenterClickListener(this.shareCallback);
            this.toolbarBinding.setShowMenu(true);
        }
        if ((dirtyFlags & 13L) != 0L) {
            this.toolbarBinding.setTitle(category0);
        }
        // The included toolbar runs its own pending bindings after this pass has pushed values
        // into it.
        this.toolbarBinding.n0();
    }

    @Override
    public final boolean q0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbarBinding.q0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void r0() {
        synchronized (this) {
            // This assigns rather than ORs. Because 8 lies inside mask 13, the title branch still
            // runs on the next pass.
            mDirtyFlags = 8L;
        }
        toolbarBinding.r0();
        w0();
    }

    @Override
    public final boolean u0(int localFieldId, int state, Object obj) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelCategoryState((Q_2) obj, state);
            }
            case 1: {
                return onChangeToolbarBinding((ToolbarBinding) obj, state);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategoryState(Q_2<Category> ViewModelCategoryState, int fieldId) {
        // Only field id 0 sets bit 1. Any other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean A0(int variableId, Object variable) {
        boolean variableSet = true;
        // variableId is not checked, so every call stores the value. A value that is not a
        // CategoryPageViewModel throws ClassCastException.
        this.viewModel = (CategoryPageViewModel)variable;
        synchronized( this ) {
            mDirtyFlags |= 4;
        }
        U(23);
        w0();
        return variableSet;
    }

    @Override
    public final void y0(I_2 ownerHolder) {
        super.y0(ownerHolder);
        // The included toolbar is given the same owner as this binding.
        toolbarBinding.y0(ownerHolder);
    }
}
