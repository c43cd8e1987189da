/*
 * Shows either a PDFView or a WebView, chosen by the page type held in a PageViewerViewModel, and
 * drives an included toolbar whose left icon navigates back. setVariable, invalidateAll and
 * onFieldChange set bits in dirtyFlags. executeBindings consumes those bits, re-registers an
 * observer on the pageType LiveData, toggles the two views and runs the toolbar's own pass.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the toolbar.
 */
package app.ui.binding;

import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.barteksc.pdfviewer.PDFView;
import com.quadevo.voxa.data.models.PageTypes;

import app.ui.callback.ClickHandler;
import app.ui.CallbackListener;
import app.util.DrawableUtils;
import app.util.BindingAdapters;
import pageviewer.PageViewerViewModel;

public final class PdfWebBinding extends PdfWebBindingBase implements ClickHandler {

    /**
     * Describes one included layout, layout_toolbar, placed inside slot 0 (the root) and stored in
     * slot 3 of the four-slot binding array.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);

    /**
     * Bit 0x1 is a toolbar change, 0x2 a pageType value change, 0x4 a new view model and 0x8 a
     * full invalidation; starting at -1 sets them all.
     */
    public long dirtyFlags = -1L;

    public final CallbackListener backClickListener;

    static {
        String[] layouts = {"layout_toolbar"};
        sIncludes.setIncludes(0, layouts, new int[]{3}, new int[]{2131558549});
    }

    @Override
    public void executeBindings() {
        boolean pageTypeIsPdf = false;
        long lastDirtyFlags;
        boolean pageTypeIsWeb;

        synchronized (this) {
            lastDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PageViewerViewModel viewModel = webViewModel;

        // Mask 0xe covers bits 0x2, 0x4 and 0x8, so a change to the toolbar alone skips the
        // page-type work.
        if ((lastDirtyFlags & 0xeL) != 0) {
            PageTypes pageType = null;
            MutableLiveData pageTypeGet;
            if (viewModel != null) {
                pageTypeGet = viewModel.pageType;
            } else {
                pageTypeGet = null;
            }
            // Registering on every such pass moves the observer to the current view model's
            // LiveData; later value changes come back through onFieldChange as field 1.
            updateLiveDataRegistration(1, pageTypeGet);

            if (pageTypeGet != null) {
                pageType = (PageTypes) pageTypeGet.getValue();
            }

            // A null page type, from a missing view model or an unset LiveData, leaves both flags
            // false and hides both views. PDF shows only pdfView and WEB shows only webView.
            pageTypeIsWeb = (pageType) == (PageTypes.WEB);
            if ((pageType) == (PageTypes.PDF)) {
                pageTypeIsPdf = true;
            }
        } else {
            pageTypeIsWeb = false;
        }

        if ((lastDirtyFlags & 0xeL) != 0) {
            BindingAdapters.setVisible(this.pdfView, pageTypeIsPdf);
            BindingAdapters.setVisible(this.webView, pageTypeIsWeb);
        }
        // The back icon and listener depend only on 0x8, so invalidateAll sets them and a change
        // of view model or page type alone does not; onClick reads the view model when the click
        // happens.
        if ((lastDirtyFlags & 0x8L) != 0) {
            this.toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231074));
            this.toolbarBinding.setLeftClickListener(this.backClickListener);
        }
        // Runs the toolbar binding's pending work on every pass, so the icon and listener set
        // above reach its views now.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted; only 0x4 is set, so the next pass re-reads pageType without
        // resetting the toolbar.
        this.webViewModel = (PageViewerViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
        return true;
    }

    public PdfWebBinding(View root) {
        // Four slots are filled from the root's tags and the include table; no views are mapped by
        // id alone.
        this(root, mapBindings(null, root, 4, sIncludes, null));
    }

    private PdfWebBinding(View root, Object[] bindings) {
        super(null, root, (PDFView) bindings[2], (ToolbarBindingBase) bindings[3], (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pdfView.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbarBinding);
        this.webView.setTag(null);
        setRootTag(root);
        // This is the only callback; onClick ignores the index, so every index navigates back.
        backClickListener = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment wipes bits 0x1 to 0x4, which does no harm because 0x8 alone passes
            // the 0xe check; the toolbar is invalidated too, so its own pass redoes everything.
            dirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar and field 1 is the pageType LiveData registered in
        // executeBindings; each reacts only to fieldId 0 and returns true to report a change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding(((ToolbarBindingBase) object), fieldId);
            case 1 :
                return onChangeWebViewModelPageTypeGet(((LiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelPageTypeGet(LiveData webViewModelPageTypeGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included toolbar binding gets the same lifecycle owner as this binding, which the
        // pageType LiveData observer depends on.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void onClick(int privateCallbackIndex) {
        PageViewerViewModel viewModel = webViewModel;

        // With no view model the click does nothing.
        if (viewModel != null) {
            viewModel.navigateBack();
        }
    }
}
