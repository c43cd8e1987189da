package sendreferrallink

import androidx.compose.runtime.mutableStateOf
import app.locale2.StandardizedExternalPaths
import app.locale2.StoreLocaleManager
import app.main.events.ReferralShare
import app.ui.fragment.BaseViewModel

/**
 * The send-referral-link screen's view model (ViewModelFactories kind 27): the user's referral
 * code and link, from the profile that the backend returns, and sharing the link (ReferralShare,
 * which the main activity's share helper sends).
 */
class SendReferralLinkViewModel(private val localizationManager: StoreLocaleManager) : BaseViewModel() {
    val referralCode = mutableStateOf<String?>(null)
    val referralLink = mutableStateOf<String?>(null)

    init {
        showReferralCode()
        runWithLoading(false) { runIfSuccess { showReferralCode() } }
    }

    /** The saved profile's code and its link: the referral path, "/", then the code. */
    private fun showReferralCode() {
        val code = getProfileManager().getUserProfile()?.referralCode
        referralCode.value = code
        referralLink.value = code?.let { localizationManager.buildUrl(StandardizedExternalPaths().referral + "/" + it) }
    }

    fun shareReferralLink() {
        if (referralCode.value != null) events.post(ReferralShare)
    }
}
