package app.preferences2

import reader.ReaderViewModel
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

class SettingsBottomSheet: ComposeFragment(true) {
    private val lazyState: ReaderViewModel by activityViewModels()

    @Composable
    override fun renderContent() {
        // Fails if the view model has no navigator when the content is drawn.
        val navigator = this.lazyState.navigator ?: error("Required value was null.")
        ThemeCards.ThemedSurface { navigator.Settings() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // With no window, dimming is skipped.
        dialog.window?.let {
            val p = it
            val q = 0.1f
            // Dims the content behind the sheet to a tenth of full strength.
            p.setDimAmount(q) }
        val behavior = dialog.behavior
        behavior.apply  { 
            // Peek height and max height are both 1000 px, so the sheet opens at its full height.
            setPeekHeight(1000)
            maxHeight = 1000
        }
        return dialog
    }
    
}
