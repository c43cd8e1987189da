/*
 * Handles back-key events for the entity bottom sheet: on key release it pops the navigation stack
 * of the fragment's child host, and dismisses the dialog only when that stack has nothing left to
 * pop.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

import androidx.navigation.fragment.NavHostFragment

import com.quadevo.voxa.R

import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogKeyListener(
    val fragment: EntityDialogFragment,
    dialog: BottomSheetDialog,
) : DialogInterface.OnKeyListener {
    val dialog: Dialog = dialog

    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        val flags = EntityDialogFragment.DEFAULT_FLAGS

        with(receiver = fragment) {
            with(receiver = this@DialogKeyListener.dialog) {
                // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the back key's
                // release is handled, and the press and every other key return false; `this` below
                // is the dialog, the innermost receiver.
                if (keyCode == 4 && event.action == 1) {
                    val hostFragment = childFragmentManager.findFragmentById(R.id.nav_host_container2) as NavHostFragment
                    // Dismiss only when the nested controller has nothing to pop; the back event
                    // is consumed either way.
                    if (!hostFragment.navController.popBackStack()) {
                        this.dismiss()
                    }
                    return true
                }
            }
        }

        return false
    }
}
