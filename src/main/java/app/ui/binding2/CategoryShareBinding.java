/*
 * Binds a toolbar-topped layout with a Compose view to a CategoryPageViewModel. It shows the
 * current category's name as the toolbar title and sends the toolbar's back and center taps to the
 * view model. Pending work is kept as bits in mDirtyFlags: the category LiveData sets 1, the
 * included toolbar binding sets 2, setVariable sets 4 and invalidateAll sets 8. executeBindings
 * takes and clears that mask under the object's lock, recomputes only the parts whose bits are
 * set, and then flushes the toolbar's own bindings. The constructor ends with invalidateAll, so
 * the first pass installs the icons and listeners.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import com.quadevo.voxa.R;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.categorypage.CategoryPageViewModel;
import app.share.ShareModel;
import app.ui.CallbackListener;
import app.ui.binding.ToolbarBindingBase;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.ShareItem;
import app.ui.callback.ClickHandler;
import app.util.DrawableUtils;

import com.quadevo.voxa.data.models.Category;
import com.quadevo.voxa.shared.utils.share.ShareItemType;

public final class CategoryShareBinding extends ComposeOverlayBindingBase implements ClickHandler {

    /**
     * Holds the single include: the toolbar layout sits under slot 0, and its binding is stored in
     * slot 1 of the three-slot array.
     */
    public static final IncludedLayouts sIncludes;

    /**
     * Maps the Compose view's id to slot 2, so mapBindings returns that view even though no
     * binding expression targets it.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Both callbacks are created once in the constructor and are attached to the toolbar only in
     * the full pass driven by bit 8.
     */
    public final CallbackListener backCallback;

    public final CallbackListener shareCallback;

    /**
     * Every read and write of this mask happens under synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(3);
        String[] includedLayoutNames = {"layout_toolbar"};
        sIncludes.setIncludes(0, includedLayoutNames, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_page_compose, 2);
    }

    public CategoryShareBinding(View root) {
        // Builds a three-entry slot array from the inflated root before delegating to the private
        // constructor.
        this(root, mapBindings(null, root, 3, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout; slot 0 is the root.
    private CategoryShareBinding(View root, Object[] bindings) {
        // Slot 2 is the Compose view and slot 1 is the included toolbar binding, matching the
        // indexes set in the static block.
        super(null, root, (ComposeView) bindings[2], (ToolbarBindingBase) bindings[1]);
        // Every bit starts set, but invalidateAll() at the end of this constructor replaces the mask with 8.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers the toolbar as a child binding, so its rebind requests pass through this
        // binding.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(root);
        // Share is built with 2 and back with 1, the same numbers onClick branches on.
        shareCallback = new CallbackListener(2, 1, this);
        backCallback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    // 1 = toolbar back, 2 = share the category
    @Override
    public final void onClick(int index) {
        // An index other than 1 or 2 does nothing.
        if (index != 1) {
            if (index == 2) {
                CategoryPageViewModel viewModel = this.viewModel;
                if(viewModel != null){
                    LiveData<Category> categoryState = viewModel.getCategoryState();
                    if(categoryState != null){
                        Category category = categoryState.getValue();
                        // Any null link in the chain from the view model to the category drops the
                        // tap without emitting an event. Otherwise the category's name and slug
                        // are wrapped as a CATEGORY share and posted to the view model's event
                        // LiveData.
                        if (category != null) {
                            ShareItem event = new ShareItem(new ShareModel(category.getName(),category.getSlug(),ShareItemType.CATEGORY));
                            viewModel.getEvents().setValue(event);
                        }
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
    public final void executeBindings() {
        Category category;

        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String category0 = null;
        LiveData<Category> category1 = null;
        CategoryPageViewModel viewModel = this.viewModel;
        // Mask 13 covers bits 1, 4 and 8. The category is re-read when its LiveData emits, when
        // the view model is replaced, or when everything is invalidated; a toolbar-only change
        // (bit 2) does not re-read it.
        if ((dirtyFlags & 13L) != 0L) {
            if (viewModel != null) {
                category1 = viewModel.getCategoryState();
            }
            // Moves observer field 0 onto the current LiveData. With no view model, category1
            // stays null, which drops the observation and leaves category0 null.
            updateLiveDataRegistration(0, category1);
            category = category1 != null ? category1.getValue() : null;
            if (category != null) {
                category0 = category.getName();
            }
        }
        // Only invalidateAll() sets bit 8, so icons and listeners are applied once per full rebind.
        if ((dirtyFlags & 8L) != 0L) {
            this.toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
            this.toolbarBinding.setLeftClickListener(this.backCallback);
            this.toolbarBinding.setCenterIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_share));
            this.toolbarBinding.setCenterClickListener(this.shareCallback);
            this.toolbarBinding.setShowMenu(true);
        }
        if ((dirtyFlags & 13L) != 0L) {
            // Uses the same 13 mask, so the title is written in exactly the passes that recomputed
            // category0, even when that value is null.
            this.toolbarBinding.setTitle(category0);
        }
        // Runs the toolbar's pending setters, including those queued just above, within this same
        // pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if either this mask or the toolbar's own state is dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Invalidating the child as well makes the next pass rewrite the whole toolbar, not only
        // the values set here.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int state) {
        // Field 0 is the category LiveData registered in executeBindings, and field 1 is the
        // included toolbar binding.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelCategoryState((LiveData) obj, state);
            }
            case 1: {
                return onChangeToolbarBinding((ToolbarBindingBase) obj, state);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategoryState(LiveData<Category> ViewModelCategoryState, int fieldId) {
        // Only property id 0 sets the bit and returns true, which asks for a rebind; other ids
        // return false and change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ToolbarBindingBase ToolbarBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        this.viewModel = (CategoryPageViewModel)variable;
        synchronized( this ) {
            // Bit 4 falls in mask 13, so the next pass re-registers and re-reads the category from
            // the new view model even if its LiveData has not emitted.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner ownerHolder) {
        super.setLifecycleOwner(ownerHolder);
        // Hands the same owner to the toolbar, so its LiveData observers follow the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(ownerHolder);
    }
}
