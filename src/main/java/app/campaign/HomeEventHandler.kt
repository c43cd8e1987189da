package app.campaign

import app.home.HomeContainerEvent
import app.home.HomeEmptyState
import app.home.ProfileReloadTask
import app.main.events.OpenUrlInAppWithFallbackToExternalBrowser
import app.main.events.SelectTab
import app.util.SdkLogger

/**
 * Kind 0 handles home actions from the view model. Any other kind handles container events and
 * acts only on HomeEmptyState.
 */
class HomeEventHandler(private val owner: HomeFragment2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val fragment = owner
        val integer: Int? = null
        if (kind == 0) {
            // Null and unknown action types are ignored.
            val action = o as HomeActionItem?
            if (action is DismissCampaignAction) {
                val viewModel = fragment.mainViewModel
                viewModel.events.value = SelectTab()
            } else if (action is SnoozeCampaignAction) {
                val viewModel = fragment.homeViewModel
                viewModel.launchWithLoader(false, ProfileReloadTask(viewModel, null))
            } else if (action is OpenCampaignUrl) {
                val viewModel = fragment.mainViewModel
                val url = action.url
                viewModel.events.value = OpenUrlInAppWithFallbackToExternalBrowser(url)
            }
            return
        }
        if ((o as HomeContainerEvent?) is HomeEmptyState) {
            val viewModel = fragment.viewModel
            val collection = viewModel.sections.value as Collection<*>?
            if (collection != null && collection.isNotEmpty()) {
                val profile = viewModel.profileRepository.currentProfile()
                var hash: Int? = integer
                if (profile != null) {
                    val subscription = profile.subscription
                    // Combines like a data-class hash: subscription hash times 31 plus profile
                    // hash, with null parts as 0. No profile leaves hash null.
                    val i1 = (subscription?.hashCode() ?: 0) * 31
                    val profile1 = profile.profile
                    hash = i1 + (profile1?.hashCode() ?: 0)
                }
                val changed = viewModel.lastProfileHash != hash
                SdkLogger.log()
                if (!changed) {
                    return
                }
            }
            viewModel.pager.refresh()
        }
    }
}
