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

object StartViewModelTask : ViewModelCallbacks

object OpenPdfDocument : ViewModelCallbacks

object OpenConfiguredPage : ViewModelCallbacks

class ShowRatingDetails(
    val rating: Rating,
    val ownRating: Boolean,
    val contentItemId: String,
    val contentItemType: ContentType,
) : ViewModelCallbacks

object RefreshSubscription : ViewModelCallbacks

object CloseSecondaryFlow : ViewModelCallbacks

/** Work for the fragment's lifecycle scope (ModelTask). */
class ProcessModel(val model: Any?) : ViewModelCallbacks

object OpenPremium : ViewModelCallbacks

object DismissDialog : ViewModelCallbacks

object OpenSubscriptions : ViewModelCallbacks

class OpenActivateSubscription(val trigger: ActivateSubscriptionFragmentTrigger) : ViewModelCallbacks

/** Opens a content item (its type and id) with extra details, such as a Welrezo id. */
class ContentItemAction(
    val contentItemType: ContentType,
    val contentItemId: String,
    val details: Any?,
) : ViewModelCallbacks

object OpenSettings : ViewModelCallbacks

object OpenDownloads : ViewModelCallbacks

object OpenLibrary : ViewModelCallbacks

object OpenSearch : ViewModelCallbacks

object OpenHome : ViewModelCallbacks

/** Applied to the fragment itself (AppExtensions.applyToFragment). */
class FragmentCommand(val payload: Any?) : ViewModelCallbacks
