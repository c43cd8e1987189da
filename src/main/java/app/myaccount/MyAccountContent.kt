package app.myaccount

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.myprofile.myAccount.MyAccountFragment

class MyAccountContent(
    private val fragment: MyAccountFragment,
    private val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // When the change flags masked with 11 equal 2 and the composer can skip, nothing
                // here changed, so the whole group is skipped.
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composeContent(composer, i)
                }
            }
            else -> {
                if ((i and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the account content (kind 0) in the themed card
                    ThemedCard(
                        composableLambda(composer, -2063112709, true, MyAccountContent(fragment, 0)),
                        composer,
                        6
                    )
                }
            }
        }
    }

    private fun composeContent(composer: Composer, i: Int) {
        // Both handlers are rebuilt on each composition. Kind 0 opens the support dialog and kind
        // 1 restores purchases.
        val restoreInfo = RestoreActions(0, fragment.viewModel)
        val restorePurchase = RestoreActions(1, fragment.viewModel)
        RestorePurchaseSection(null, restoreInfo, restorePurchase, composer, 0, 1)
    }
}
