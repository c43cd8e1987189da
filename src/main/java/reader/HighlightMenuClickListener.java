/*
 * Click listener for the highlight popup's buttons, dispatching by kind. Kinds 0 to 3 apply the
 * color bound to the clicked view through ShowHighlightPopupCoroutine.applyHighlightColor. Any
 * other kind deletes the highlight and closes the popup.
 */
package reader;

import android.view.View;
import android.widget.PopupWindow;

public final class HighlightMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Long $highlightId;
    public final BaseReaderFragment this$0;

    public HighlightMenuClickListener(BaseReaderFragment baseReaderFragment, Long l, int i) {
        this.kind = i;
        this.this$0 = baseReaderFragment;
        this.$highlightId = l;
    }

    /**
     * This two-argument form always sets kind 4, which falls through to the delete branch.
     */
    public HighlightMenuClickListener(Long l, BaseReaderFragment baseReaderFragment) {
        this.kind = 4;
        this.$highlightId = l;
        this.this$0 = baseReaderFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseReaderFragment baseReaderFragment = this.this$0;
        Long l = this.$highlightId;
        switch (i) {
            // The four color kinds run identical code; the color comes from the clicked view's id,
            // not from the kind.
            case 0:
                ShowHighlightPopupCoroutine.applyHighlightColor(view, baseReaderFragment, l);
                return;
            case 1:
                ShowHighlightPopupCoroutine.applyHighlightColor(view, baseReaderFragment, l);
                return;
            case 2:
                ShowHighlightPopupCoroutine.applyHighlightColor(view, baseReaderFragment, l);
                return;
            case 3:
                ShowHighlightPopupCoroutine.applyHighlightColor(view, baseReaderFragment, l);
                return;
            default:
                // A null id skips the delete, but the popup is still dismissed. Deletion runs as
                // DeleteHighlightCoroutine in the view model's scope, not the fragment view's.
                if (l != null) {
                    ReaderViewModel readerViewModel = baseReaderFragment.getViewModel();
                    long longValue = l;
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(readerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteHighlightCoroutine(readerViewModel, longValue, null));
                }
                PopupWindow popupWindow = baseReaderFragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
        }
    }
}
