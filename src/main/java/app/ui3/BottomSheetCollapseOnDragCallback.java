package app.ui3;

import android.view.View;

import bottomsheet.BottomSheetCallbackBase;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseOnDragCallback extends BottomSheetCallbackBase {
    public final BottomSheetBehavior behavior;
    public final boolean collapseOnDrag;

    public BottomSheetCollapseOnDragCallback(BottomSheetBehavior<?> bottomSheetBehavior, boolean collapseOnDrag) {
        this.collapseOnDrag = collapseOnDrag;
        this.behavior = bottomSheetBehavior;
    }

    @Override // bottomsheet.BottomSheetCallbackBase
    public final void onSlide(View view) {
    }

    @Override // bottomsheet.BottomSheetCallbackBase
    public final void onStateChanged(View view, int newState) {
        // 1 is BottomSheetBehavior.STATE_DRAGGING; when the flag is off, drags are ignored.
        if (this.collapseOnDrag && newState == 1) {
            this.behavior.B(3);
        }
    }
}
