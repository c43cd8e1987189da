/*
 * Binds a reader screen's title and an included toolbar binding to a reader view model. The title
 * shows a formatted page-of-total string, the loading LiveData drives the title and toolbar
 * visibility, and the reader-init LiveData enables the toolbar icons. onFieldChange maps slot 0 to
 * loading, 1 to reader init, 2 to the included toolbar, 3 to current page and 4 to total, each
 * with its own dirty bit. The included toolbar is kept in step: invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner all reach into it as well.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;
import app.util.BindingAdapters;
import app.util.DrawableUtils;
import com.quadevo.voxa.R;
import reader.NavigateEvent;
import reader.ReaderViewModel;
import reader.ShowSystemUi;
import reader.HideSystemUi;
import reader.ToolbarBackEvent;
import app.util.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding for a title text with an included toolbar. The four toolbar icon clicks post
 * reader events to the view model: 1 -> NavigateEvent, 2 -> HideSystemUi, 3 -> ShowSystemUi,
 * 4 -> ToolbarBackEvent.
 */
public final class ToolbarLayoutBinding extends TextActionBinding implements ClickHandler {

    /**
     * Within the view at slot 0, a layout_toolbar include is bound into slot 2 of a four-slot
     * array.
     */
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray viewsWithIds;

    static {
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[] {"layout_toolbar"},
                new int[] {2},
                new int[] {R.layout.layout_toolbar});

        viewsWithIds = new SparseIntArray();
        // The status bar spacer fills slot 3 and reaches the base class as the FrameLayout.
        viewsWithIds.put(R.id.statusBarSpacer, 3);
    }

    /**
     * Built with id 4 and set on the end icon, so that click posts ToolbarBackEvent.
     */
    public final CallbackListener toolbarCallback;
    /**
     * Built with id 2 and set on the center icon, so that click posts HideSystemUi.
     */
    public final CallbackListener profileCallback;
    /**
     * Built with id 3 and set on the right icon, so that click posts ShowSystemUi.
     */
    public final CallbackListener settingsCallback;
    /**
     * Built with id 1 and set on the left icon, so that click posts NavigateEvent.
     */
    public final CallbackListener logoutCallback;
    /**
     * Bit 0x1 is loading, 0x2 reader init, 0x4 the included toolbar, 0x8 current page, 0x10 total,
     * 0x20 a new view model and 0x40 a full invalidate. The -1 start value is replaced by the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ToolbarLayoutBinding(View root) {
        this(root, mapBindings(root));
    }

    private ToolbarLayoutBinding(View root, Object[] bindings) {
        super(null, root,
                (FrameLayout) bindings[3],
                (TextView) bindings[1],
                (ToolbarBindingBase) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        // Registering the included binding as contained makes its rebind requests go through this
        // binding.
        ViewDataBinding includedActionView = (ViewDataBinding) this.actionView;
        if (includedActionView != null) {
            setContainedBinding(includedActionView);
        }
        setRootTag(root);
        // These must exist before invalidateAll so the first pass can hand them to the toolbar.
        toolbarCallback = new CallbackListener(4, 1, this);
        profileCallback = new CallbackListener(2, 1, this);
        settingsCallback = new CallbackListener(3, 1, this);
        logoutCallback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    private static Object[] mapBindings(View v) {
        return mapBindings(null, v, 4, INCLUDES, viewsWithIds);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted and the value is cast to ReaderViewModel; a value of another
        // type throws ClassCastException.
        this.viewModel = (ReaderViewModel) value;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int id) {
        switch (id) {
            case 1: {
                final ReaderViewModel vm = viewModel;
                if (vm != null) vm.getEvents().setValue(NavigateEvent.INSTANCE);
                break;
            }
            case 2: {
                final ReaderViewModel vm = viewModel;
                if (vm != null) vm.getEvents().setValue(HideSystemUi.INSTANCE);
                break;
            }
            case 3: {
                final ReaderViewModel vm = viewModel;
                if (vm != null) vm.getEvents().setValue(ShowSystemUi.INSTANCE);
                break;
            }
            case 4: {
                final ReaderViewModel vm = viewModel;
                if (vm != null) vm.getEvents().setValue(ToolbarBackEvent.INSTANCE);
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String titleTextValue = null;
        Integer titleCurrentPage = null;
        Integer titleProgressTotal = null;
        LiveData<Integer> vmCurrentPage = null;
        LiveData<Integer> vmProgressTotal = null;
        Boolean loading = null;
        MutableLiveData<Boolean> vmLoading = null;
        Boolean readerInit = null;
        LiveData<Boolean> vmReaderInit = null;
        final ReaderViewModel vm = viewModel;
        // 0x7b is every bit except the toolbar's 0x4, so a toolbar-only change skips reading view
        // model data.
        if ((0x7bL & flags) != 0L) {
            // 0x61 covers a full invalidate, a new view model or a loading change.
            if ((flags & 0x61L) != 0L) {
                if (vm != null) vmLoading = vm.getLoading();
                updateLiveDataRegistration(0, vmLoading);
                loading = vmLoading != null ? vmLoading.getValue() : null;
            }
            if ((flags & 0x62L) != 0L) {
                if (vm != null) vmReaderInit = vm.getReaderInit();
                updateLiveDataRegistration(1, vmReaderInit);
                readerInit = vmReaderInit != null ? vmReaderInit.getValue() : null;
            }
            // 0x78 covers a full invalidate, a new view model, or a page or total change. Both
            // LiveData are read together because the title needs both: a change only to the
            // current page (0x8) still re-reads the total. When either LiveData is missing, null
            // is passed as that format argument.
            if ((flags & 0x78L) != 0L) {
                if (vm != null) {
                    vmCurrentPage = vm.getCurrentPage();
                    vmProgressTotal = vm.getProgressTotal();
                }
                updateLiveDataRegistration(3, vmCurrentPage);
                updateLiveDataRegistration(4, vmProgressTotal);
                titleCurrentPage = vmCurrentPage != null ? vmCurrentPage.getValue() : null;
                titleProgressTotal = vmProgressTotal != null ? vmProgressTotal.getValue() : null;
                titleTextValue = this.titleView.getResources().getString(
                        R.string.reader_page_of_total, titleCurrentPage, titleProgressTotal);
            }
        }
        if ((flags & 0x78L) != 0L) {
            BindingAdapters.setText(this.titleView, titleTextValue);
        }
        if ((flags & 0x61L) != 0L) {
            // The title and the toolbar root both take the same loading value.
            BindingAdapters.setVisible(this.titleView, loading);
            BindingAdapters.setVisible(this.actionView.getRoot(), loading);
        }
        // Only a full invalidate sets the icons, listeners and tint; these never change, so later
        // passes leave them alone.
        if ((0x40L & flags) != 0L) {
            this.actionView.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
            this.actionView.setLeftClickListener(logoutCallback);
            this.actionView.setCenterIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_toc));
            this.actionView.setCenterClickListener(profileCallback);
            this.actionView.setRightIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_reader_settings));
            this.actionView.setRightClickListener(settingsCallback);
            this.actionView.setEndIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_bookmark_add));
            this.actionView.setEndClickListener(toolbarCallback);
            this.actionView.setIconsVisible(Boolean.TRUE);
            this.actionView.setIconsTinted(Boolean.TRUE);
            this.actionView.setIconTint(getRoot().getContext().getColor(R.color.reader_toolbar_icon_tint));
        }
        if ((flags & 0x62L) != 0L) {
            // With no view model or no value yet, null is passed as the enabled state.
            this.actionView.setIconsEnabled(readerInit);
        }
        // Runs last and on every pass, so the toolbar's own pending bindings apply the values set
        // above in this same pass.
        executeBindingsOn(this.actionView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        // A pending change in the included toolbar also counts, so callers waiting on bindings
        // wait for both.
        if (actionView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // Invalidating the child as well makes a full rebind redo the toolbar's own bindings, not
        // only the setters this class calls.
        actionView.invalidateAll();
        requestRebind();
    }

    /** Marks the dirty bit of the observable at {@code localFieldId} when it reports a change. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<?>) object, fieldId);
            case 1:
                return onChangeReaderInit((LiveData<?>) object, fieldId);
            case 2:
                return onChangeActionView((ToolbarBindingBase) object, fieldId);
            case 3:
                return onChangeCurrentPage((LiveData<?>) object, fieldId);
            case 4:
                return onChangeProgressTotal((LiveData<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<?> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x1L; }
        return true;
    }

    private boolean onChangeReaderInit(LiveData<?> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x2L; }
        return true;
    }

    private boolean onChangeActionView(ToolbarBindingBase object, int fieldId) {
        // Bit 0x4 is in none of the masks in executeBindings; it only makes a pass run so that
        // executeBindingsOn updates the toolbar.
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x4L; }
        return true;
    }

    private boolean onChangeCurrentPage(LiveData<?> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x8L; }
        return true;
    }

    private boolean onChangeProgressTotal(LiveData<?> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x10L; }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData bound inside the included toolbar observe with the same
        // lifecycle owner.
        actionView.setLifecycleOwner(lifecycleOwner);
    }
}
