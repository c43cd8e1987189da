package app.ui.fragment

import androidx.navigation.NavDirections
import app.network.PriceFormat
import app.share.ShareModel
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.PageViewerParams
import com.quadevo.voxa.data.models.Rating

/* The base commands a view model posts on its events for its fragment; EventHandler carries them out. */

/** Shows the text as a toast. */
class ShowMessage(val stringResource: PriceFormat) : ViewModelCallbacks

/** Navigates along the fragment's navigation graph. */
class NavigateEvent(val destination: NavDirections) : ViewModelCallbacks

/** Goes one step back in the fragment's navigation graph. */
object ClearCache : ViewModelCallbacks

class ShareItem(val model: ShareModel) : ViewModelCallbacks

object ShowOverlay : ViewModelCallbacks

class OpenCustomTab(val url: String) : ViewModelCallbacks

class OpenExternalUrl(val url: String) : ViewModelCallbacks

class OpenPageViewer(val params: PageViewerParams) : ViewModelCallbacks

class ShowRatingDetails(
    val rating: Rating,
    val ownRating: Boolean,
    val contentItemId: String,
    val contentItemType: ContentType,
) : ViewModelCallbacks

object RefreshSubscription : ViewModelCallbacks

object OpenPremium : ViewModelCallbacks

object DismissDialog : ViewModelCallbacks

class OpenActivateSubscription(val trigger: ActivateSubscriptionFragmentTrigger) : ViewModelCallbacks

/** Leaves a rating for a content item: its type, id and Welrezo id (details). */
class ContentItemAction(
    val contentItemType: ContentType,
    val contentItemId: String,
    val details: String?,
) : ViewModelCallbacks

object OpenDownloads : ViewModelCallbacks

object OpenLibrary : ViewModelCallbacks

object OpenSearch : ViewModelCallbacks

/** Opens the store's management of the user's subscription (to restore or change it). */
object RestorePurchases : ViewModelCallbacks

/** Changes the subscription plan, as RestorePurchases does, through the store. */
class ModifySubscription(val value: Boolean) : ViewModelCallbacks

/** Opens the user's account page on the website (payment details kept there). */
object ClickEvent : ViewModelCallbacks

/** The basic plan's listening limit was reached (MainActivity shows its dialog). */
object BasicConsumptionLimitExceeded : ViewModelCallbacks

/** The unlimited plan's fair-use limit was reached (MainActivity shows its dialog). */
object UnlimitedConsumptionLimitExceeded : ViewModelCallbacks

/** Offers to unlock the content with a subscription (MainActivity shows the sheet). */
object ShowUnlockContentBottomSheet : ViewModelCallbacks

/** Asks for the notification permission (MainActivity's NotificationPermission). */
object RequestNotificationPermission : ViewModelCallbacks

/** Opens the store's terms and conditions (a PDF) in the page viewer. */
object OpenTermsAndConditions : ViewModelCallbacks

/** Opens the store's privacy policy page in the browser (the paywall's link; MainActivity's OpenUrl). */
object OpenPrivacyPolicy : ViewModelCallbacks

/** The content page's title does not exist (the backend answered 404); nothing else happens. */
object ContentNotFoundEvent : ViewModelCallbacks

/** Asks the screen to load its content again: EventHandler hands it to the view model's onRefresh. */
object ReloadContent : ViewModelCallbacks

/** Ends the screens' secondary flow: the player state, then the activity, are told it closed. */
object CloseSecondaryFlow : ViewModelCallbacks

/** Asks the activity for the subscriptions screen (SubscriptionsScreenEvent). */
object OpenSubscriptions : ViewModelCallbacks

/** Asks the activity for the settings screen (SettingsScreenEvent). */
object OpenSettings : ViewModelCallbacks

/** Asks the activity for the home screen (HomeScreenEvent). */
object OpenHome : ViewModelCallbacks
