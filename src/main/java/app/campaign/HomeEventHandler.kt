/*
 * Turns campaign actions into main view model events or a container reload. After HomeLoaded, it
 * restarts the feed's loading only when the profile the feed was built for may have changed.
 */
package app.campaign

import app.home.ActionHomeFragmentToListFragment
import app.home.HomeLoaded
import app.main.events.OpenUrlInAppWithFallbackToExternalBrowser
import app.main.events.SelectTab
import app.ui.fragment.NavigateEvent
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SectionType

/**
 * Kind 0 handles home actions from the view model. Any other kind handles container events and
 * acts only on HomeLoaded (the container applied the profile again).
 */
class HomeEventHandler(private val owner: HomeCategoryFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val fragment = owner
        val integer: Int? = null
        if (kind == 0) {
            // This is a safe cast: null, a non-CampaignAction value or an unhandled CampaignAction
            // subtype does nothing.
            val action = o as? CampaignAction
            if (action is DismissCampaignAction) {
                val viewModel = fragment.mainViewModel
                viewModel.events.value = SelectTab()
            } else if (action is SnoozeCampaignAction) {
                fragment.homeViewModel.loadHome()
            } else if (action is OpenCampaignUrl) {
                val viewModel = fragment.mainViewModel
                val url = action.actionUrl
                viewModel.events.value = OpenUrlInAppWithFallbackToExternalBrowser(url)
            }
            return
        }
        // An empty or null item list always resets. With items present, the reset happens only
        // when the computed profile hash differs from viewModel.profileHash.
        if (o is HomeLoaded) {
            val viewModel = fragment.getViewModel()
            val collection = viewModel.items as Collection<*>?
            if (collection != null && collection.isNotEmpty()) {
                val profile = viewModel.getProfileManager().getUserProfile()
                var hash: Int? = integer
                if (profile != null) {
                    val subscription = profile.subscription
                    // The hash is the subscription hash times 31 plus the inner profile hash, with
                    // 0 for a missing part; hashes 2 and 5 give 67. A null user profile leaves the
                    // hash null.
                    val i1 = (subscription?.hashCode() ?: 0) * 31
                    val profile1 = profile.profile
                    hash = i1 + (profile1?.hashCode() ?: 0)
                }
                val changed = viewModel.profileHash != hash
                if (!changed) {
                    return
                }
            }
            viewModel.loadingController.reset()
        }
    }
}
