/*
 * Turns taps from the home feed into navigation or campaign actions. Each instance serves one
 * kind, fixed at construction, and invoke casts its argument to that kind's model: kind 0 a
 * Category, kinds 1 and 2 a ContentItem, 3 a call-to-action card type, 4 a display-unit id, 5 a
 * mini card model, and any other kind a ContentSection. Results are written to the owner's
 * navigationEvents or mutableHomeActions, so nothing happens until their observers react. An
 * argument of the wrong type makes the cast throw.
 */
package app.campaign

import androidx.navigation.ActionOnlyNavDirections
import app.home.HomeContainerDirections
import app.home.ActionHomeFragmentToCategoryPageFragment as HomeToCategoryPageAction
import app.home.ActionHomeFragmentToListFragment as HomeToListAction
import app.ui.fragment.NavigateEvent
import app.ui.fragment.OpenExternalUrl
import app.ui.fragment.RestorePurchases
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import com.quadevo.voxa.compose.molecules.CallToActionCardType
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionType

class HomeActionHandler(private val owner: HomeViewModel, private val kind: Int) : (Any?) -> Unit {
    /**
     * Kind 1 opens the content page only for audiobooks, ebooks and serials, and ignores every
     * other type without tracking the click. Every other kind tracks and opens any type. On both
     * paths the click is recorded before the navigation event is posted.
     */
    fun handleItem(item: ContentItem) {
        when (kind) {
            1 -> {
                when (item.type) {
                    ContentType.AUDIOBOOK, ContentType.EBOOK, ContentType.SERIAL -> {
                        owner.contentTracker.trackClick(item)
                        val r = NavigateEvent(HomeContainerDirections.actionToContentPage(
                            ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId))
                        )
                        owner.navigationEvents.value = r
                    }
                    else -> {}
                }
                return
            }
            else -> {
                owner.contentTracker.trackClick(item)
                val r = NavigateEvent(HomeContainerDirections.actionToContentPage(
                    ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId))
                )
                owner.navigationEvents.value = r
                return
            }
        }
    }

    override fun invoke(o: Any?) {
        val viewModel = owner
        when (kind) {
            0 -> {
                val category = o as Category
                val events = viewModel.navigationEvents
                val action = HomeToCategoryPageAction(category)
                events.value = NavigateEvent(action)
            }
            // Both content kinds share handleItem, which applies the kind 1 type filter itself.
            1, 2 -> handleItem(o as ContentItem)
            3 -> {
                val type = o as CallToActionCardType
                when (type) {
                    // Chooses by the current subscription. A subscription set to cancel at period
                    // end is sent to its own store's path. Every other case falls through to the
                    // trial screen or the subscription screen.
                    CallToActionCardType.SUBSCRIPTION -> {
                        val repository = viewModel.profileRepository
                        val profile = repository.currentProfile()
                        var subscription: Subscription? = null
                        val type1: SubscriptionType? =
                            if (profile != null && profile.subscription.also { subscription = it } != null) {
                                subscription!!.type
                            } else null
                        val events = viewModel.navigationEvents
                        if (type1 != null) {
                            // The profile is read again here and below instead of being reused, so
                            // each check sees what currentProfile returns at that moment.
                            val profile1 = repository.currentProfile()
                            if (profile1 != null) {
                                val subscription1 = profile1.subscription
                                // A subscription not set to cancel skips this block, and because
                                // it is not null it also skips the trial check below. For example,
                                // STRIPE with cancelAtPeriodEnd false ends in
                                // openSubscription(null).
                                if (subscription1 != null && subscription1.cancelAtPeriodEnd) {
                                    when (type1) {
                                        SubscriptionType.GOOGLE -> {
                                            events.value = RestorePurchases
                                            return
                                        }
                                        SubscriptionType.STRIPE -> {
                                            // Posts the same SnoozeCampaignAction that
                                            // HomeEventHandler kind 0 answers by reloading the
                                            // container's home.
                                            viewModel.mutableHomeActions.value = SnoozeCampaignAction.INSTANCE
                                            return
                                        }
                                        SubscriptionType.APPLE -> {
                                            events.value = OpenExternalUrl("https://support.apple.com/en-us/HT204939")
                                            return
                                        }
                                        else -> return
                                    }
                                }
                            }
                        }
                        val profile1 = repository.currentProfile()
                        // With no subscription, the trial screen is offered only when the trial is
                        // not marked consumed and canStartTrial agrees; a null flag counts as not
                        // consumed. Otherwise the subscription screen opens.
                        if ((profile1?.subscription) == null) {
                            val profile2 = repository.currentProfile()
                            if ((profile2 == null || profile2.isTrialConsumed != true) && viewModel.canStartTrial()) {
                                events.value = NavigateEvent(ActionOnlyNavDirections(2131361891))
                                return
                            }
                        }
                        viewModel.openSubscription(null)
                    }
                    CallToActionCardType.REFERRAL -> {
                        viewModel.navigationEvents.value = NavigateEvent(ActionOnlyNavDirections(2131361899))
                    }
                    else -> {}
                }
            }
            4 -> {
                val s2 = o as String?
                if (!viewModel.isDisplayUnitViewedSent && s2 != null) {
                    val cleverTapManager = viewModel.cleverTapManager
                    cleverTapManager.cleverTapApi.pushDisplayUnitViewedEventForID(s2)
                    // The flag limits the viewed event to one send. Once the first non-null id
                    // goes out, later ids are ignored while isDisplayUnitViewedSent stays true. A
                    // null id leaves the flag unchanged.
                    viewModel.isDisplayUnitViewedSent = true
                }
            }
            5 -> {
                val model = o as MiniCallToActionCardModel
                if (model == MiniCallToActionCardModel.SEND_REFERRAL_LINK) {
                    viewModel.navigationEvents.value = NavigateEvent(ActionOnlyNavDirections(2131361899))
                }
            }
            else -> {
                val section = o as ContentSection
                val contentType = section.contentType
                // A category section opens no list. It posts DismissCampaignAction, which
                // HomeEventHandler kind 0 turns into a SelectTab event.
                if (contentType == ContentSectionType.CATEGORY) {
                    viewModel.mutableHomeActions.value = DismissCampaignAction.INSTANCE
                    return
                }
                // A welrezo section's items are stored in welrezoCache under its scenario before
                // navigating. A welrezo section without a scenario stores nothing but still
                // navigates.
                if (section.isFromWelrezo()) {
                    val welrezoScenario = section.welrezoScenario
                    if (welrezoScenario != null) {
                        val cache = viewModel.welrezoCache
                        val contentItemList = section.contentItemList
                        cache[welrezoScenario] = contentItemList
                    }
                }
                val events = viewModel.navigationEvents
                val id = section.id
                // A missing id, slug, title or description becomes an empty string. The scenario
                // is passed only for sections flagged isFromWelrezo.
                val s2 = id?.toString() ?: ""
                val x = section.slug ?: ""
                val xx = section.title ?: ""
                val xxx = section.description ?: ""
                val type = SectionType.CONTENT_SECTION
                val xxxx = if (section.isFromWelrezo()) section.welrezoScenario else null
                // Example: id 42, a null slug and title "New" give ("42", "", "New", description
                // or "", CONTENT_SECTION, scenario or null).
                val params = ListViewModelParams(s2, x, xx, xxx, type, xxxx)
                val action = HomeToListAction(params)
                events.value = NavigateEvent(action)
            }
        }
    }
}
