/*
 * Wraps a single ComposeView and has no binding variables. invalidateAll sets bit 0x1 and asks for
 * a rebind, executeBindings clears the bit, and hasPendingBindings reports whether it is still
 * set. The constructor doesn't invalidate, so nothing is pending at first.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeOnlyBinding extends ComposeViewBindingBase6 {

  public long dirtyFlags;

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id and value is accepted, and the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }

  public ComposeOnlyBinding(Object component, View rootView, ComposeView view) {
    super(component, rootView, view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
