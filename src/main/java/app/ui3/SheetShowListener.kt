/*
 * When a BottomSheetDialog is shown, finds its sheet container, forces it expanded, sets the peek
 * height to the root view's bottom edge and attaches a BottomSheetCollapseOnDragCallback carrying
 * the expanded flag.
 */
package app.ui3

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SheetShowListener(private val rootView: View, private val expanded: Boolean) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val view = rootView
        // Throws ClassCastException unless the dialog is a BottomSheetDialog; a missing sheet view
        // leaves everything unchanged.
        val sheet = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (sheet != null) {
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = view.bottom
            val callback = BottomSheetCollapseOnDragCallback(behavior, expanded)
            behavior.addBottomSheetCallback(callback)
        }
    }
}
