/*
 * Base bottom sheet whose content is a ComposeView drawing the subclass's renderContent,
 * optionally wrapped in a NestedScrollView. Once the view exists, the dialog's window is handed to
 * WindowUtils.configureWindow along with the activity.
 */
package app.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import helpers.WindowUtils

public abstract class ComposeFragment(
    private val scrollable: Boolean = false,
) : BottomSheetDialogFragment() {
    @Composable
    public abstract fun renderContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context: Context = requireContext()
        val view = ComposeView(context)
        // group1 starts as the ComposeView and is replaced by the scroll wrapper only when
        // scrollable, so the returned root is one or the other.
        var group1: ViewGroup = view
        view.setContent {
            renderContent()
        }
        if (scrollable) {
            val view1 = NestedScrollView(context, null)
            // -1 for width and height is MATCH_PARENT, so the ComposeView fills the scroll
            // container.
            view1.addView(group1, FrameLayout.LayoutParams(-1, -1))
            group1 = view1
        }
        return group1
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getDialog is null when the fragment is not shown as a dialog, and the window can be null
        // too; in either case window setup is skipped.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                WindowUtils.configureWindow(window, getActivity())
            }
        }
    }
}
