/*
 * Shows the navigator's Settings composable, taken from the activity's ReaderViewModel, in a
 * themed bottom sheet with a light dim and a fixed height.
 */
package app.preferences2

import reader.ReaderViewModel
import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ui.fragment.ComposeFragment
import app.ui.theme.ThemeCards
import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

class SettingsBottomSheet: ComposeFragment(true) {
    private val lazyState: ReaderViewModel by activityViewModel()

    @Composable
    override fun renderContent() {
        // Throws IllegalStateException if the sheet renders before the view model has a navigator.
        val navigator = this.lazyState.navigator ?: error("Required value was null.")
        val content: @Composable () -> Unit = { navigator.Settings() }
        // ThemedSurface is compiled code: the content goes in as the composer's lambda it is.
        @Suppress("UNCHECKED_CAST")
        ThemeCards.ThemedSurface(content as (Composer, Int) -> Unit, currentComposer, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast needs the superclass dialog to be a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.window?.let {
            val p = it
            // Dim amount ranges from 0 (none) to 1 (opaque); the step is skipped when there is no
            // window.
            val q = 0.1f
            p.setDimAmount(q) }
        val behavior = dialog.behavior
        behavior.apply  { 
            // Both values are pixels, not density-independent units.
            setPeekHeight(1000)
            maxHeight = 1000
        }
        return dialog
    }
    
}
