/*
 * Reacts to bottom sheet state changes. When the flag is set and the sheet enters STATE_DRAGGING
 * (1), it asks the behavior for STATE_EXPANDED (3), so a drag snaps the sheet open. With the flag
 * off it does nothing.
 */
package app.ui3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;
    public final boolean collapseOnDrag;

    public BottomSheetCollapseOnDragCallback(BottomSheetBehavior<?> bottomSheetBehavior, boolean collapseOnDrag) {
        this.collapseOnDrag = collapseOnDrag;
        this.behavior = bottomSheetBehavior;
    }

    @Override // BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
    }

    @Override // BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
        if (this.collapseOnDrag && newState == 1) {
            this.behavior.setState(3);
        }
    }
}
