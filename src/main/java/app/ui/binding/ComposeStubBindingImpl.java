package app.ui.binding;

import android.view.View;

/**
 * Binding with no bound views. The mask exists only so that hasPendingBindings reports an
 * invalidateAll until the next executeBindings.
 */
public final class ComposeStubBindingImpl extends DataBindingBase {
    public long dirtyFlags;

    public ComposeStubBindingImpl(View root, int localFieldCount, Object bindingComponent) {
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
