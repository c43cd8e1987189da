/*
 * Clears the view model's session timer value to null whenever the highlight popup closes, undoing
 * the highlight id stored when it was shown.
 */
package reader;

import android.widget.PopupWindow;

public final class HighlightPopupDismissListener implements PopupWindow.OnDismissListener {
    public final BaseReaderFragment this$0;

    public HighlightPopupDismissListener(BaseReaderFragment baseReaderFragment) {
        this.this$0 = baseReaderFragment;
    }

    @Override
    public final void onDismiss() {
        this.this$0.getViewModel().getSessionTimer().setValue(null);
    }
}
