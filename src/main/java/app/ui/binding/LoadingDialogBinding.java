package app.ui.binding;

import android.view.View;

/**
 * The binding of loading_dialog (the mapper's LoadingDialogBinding; it stood as
 * ComposeStubBindingImpl): the dialog's progress view and no bound values. The mask exists only so
 * that hasPendingBindings reports an invalidateAll until the next executeBindings.
 */
public final class LoadingDialogBinding extends DataBindingBase {
    public long dirtyFlags;
    /** The dialog's progress indicator, set by the mapper. */
    public View progressView;

    public LoadingDialogBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and the value is ignored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
