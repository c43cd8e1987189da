package app.myaccount

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.myprofile.myAccount.MyAccountFragment

/**
 * Composable content of the my account screen's restore-purchase section; kind 1 wraps the
 * account content (kind 0) in the themed card.
 */
class MyAccountContent(
    private val fragment: MyAccountFragment,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> composeContent()
            // Wraps the account content (kind 0) in the themed card
            else -> ThemedCard { MyAccountContent(fragment, 0)() }
        }
    }

    @Composable
    private fun composeContent() {
        // Both handlers are rebuilt on each composition. Kind 0 opens the support dialog and kind
        // 1 restores purchases.
        val restoreInfo = RestoreActions(0, fragment.viewModel)
        val restorePurchase = RestoreActions(1, fragment.viewModel)
        RestorePurchaseSection(onInfoClick = restoreInfo, onRestoreClick = restorePurchase)
    }
}
