package myprofile.sections

import androidx.navigation.ActionOnlyNavDirections
import app.main.events.RestartApp
import app.ui.fragment.NavigateEvent
import app.ui.fragment.OpenCustomTab
import app.ui.fragment.OpenExternalUrl
import app.ui.fragment.OpenPageViewer
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams

/**
 * What a row of the profile menu does, by the row's kind: open one of the account screens, open
 * one of the store's pages (help and terms in the app's page viewer, the others in a Custom Tab),
 * write to the store's contact address, or log out and restart.
 */
class ProfileMenuAction(private val viewModel: ProfileViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val links = viewModel.localizationManager.getLinks()
        val events = viewModel.events
        when (kind) {
            0 -> events.value = navigate(R.id.action_myProfileFragment_to_discountCouponsFragment)
            1 -> events.value = OpenPageViewer(PageViewerParams(links.termsAndConditions, PageTypes.WEB))
            2 -> viewModel.runWithLoading(false) {
                viewModel.logoutUseCase.execute(false)
                events.value = RestartApp
            }
            3 -> events.value = navigate(R.id.action_myProfileFragment_to_myAccountFragment)
            4 -> events.value = navigate(R.id.action_myProfileFragment_to_notificationSettingsFragment)
            5 -> events.value = navigate(R.id.action_myProfileFragment_to_audioPermissionsFragment)
            6 -> events.value = navigate(R.id.action_myProfileFragment_to_deleteAccountFragment)
            7 -> events.value = OpenPageViewer(PageViewerParams(links.faq, PageTypes.WEB))
            8 -> events.value = OpenExternalUrl("mailto:" + links.contactEmail)
            9 -> events.value = OpenCustomTab(links.websiteBase)
            10 -> events.value = OpenCustomTab(links.referralTerms)
            12 -> events.value = navigate(R.id.action_myProfileFragment_to_changePasswordFragment)
            // The referral card's button.
            else -> events.value = navigate(R.id.action_myProfileFragment_to_sendReferralLinkFragment)
        }
    }

    private fun navigate(actionId: Int) = NavigateEvent(ActionOnlyNavDirections(actionId))
}
