/*
 * Turns callback objects from a fragment's view model into UI work on its BaseFragment host, or
 * toggles the host's dialog. For kind 0 the value is tested against a fixed sequence of callback
 * types. Most matches only post a matching event to host.mainViewModel.events, while a few act
 * directly: formatting toast text, navigating with the nav controller, building an alert dialog,
 * launching a browser intent or showing a RatingDialogFragment. Each handled branch returns at
 * once, so one action runs per call, and a value matching no type is ignored. Kind 1 reads an Int?
 * and shows or dismisses host.dialog.
 */
package app.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import extensions.findNavControllerOrNull
import app.main.events.BannerAction
import app.main.events.DismissDialogEvent
import app.main.events.DownloadsScreenEvent
import app.main.events.HomeScreenEvent
import app.main.events.HandleBasicSubscriptionConsumptionLimitExceededEvent
import app.main.events.HandleUnlimitedSubscriptionConsumptionLimitExceededEvent
import app.main.events.LibraryScreenEvent
import app.main.events.NotificationPermission
import app.main.events.OpenCreateRatingFragment
import app.main.events.OpenUrlInExternalBrowserWithFallbackToWebView
import app.main.events.RestartApp
import app.main.events.ReferralShare
import app.main.events.SelectTab
import app.main.events.ShowPaywallEvent
import app.main.events.OpenActivateSubscriptionFragmentEvent
import app.main.events.OpenUrl
import app.main.events.SecondaryFlowClosedEvent
import app.main.events.SettingsScreenEvent
import app.main.events.ShakeBannerMessageEvent
import app.main.events.ShowDetailsEvent
import app.main.events.ShowOverlayEvent
import app.main.events.ShowToastEvent
import app.main.events.ShowUnlockContentBottomSheetEvent
import app.main.events.SubscriptionsScreenEvent
import app.locale2.StandardizedExternalPaths
import app.rating2.RatingDialogFragment
import app.secondary.SecondaryFlowClosed
import extensions.showAlertDialog
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage

/**
 * Kind 0 reacts to the fragment's events; kind 1 shows the host's dialog unless the given count is zero,
 * in which case it dismisses it.
 */
public class EventHandler(
    private val host: BaseFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 casts o1 to ViewModelCallbacks, so a value of another type throws before any check.
     */
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val e = o1 as ViewModelCallbacks
                // The type checks run top to bottom and each handled branch returns, so an object
                // matching two of these types would be handled only by the earlier branch.
                if (e is ShowMessage) {
                    val viewModel = host.mainViewModel
                    val stringResource = e.stringResource
                    val context = host.requireContext()
                    // The text is formatted here with the host context, so the posted toast event
                    // carries a plain string; requireContext throws if the fragment is detached.
                    viewModel.events.post(ShowToastEvent(stringResource.format(context)))
                    return
                }
                if (e is NavigateEvent) {
                    val navigator = host.findNavControllerOrNull()
                    // When the host has no nav controller, the destination is dropped without any
                    // error.
                    navigator?.navigate(e.destination)
                    return
                }
                if (e is ClearCache) {
                    // ClearCache only pops the current destination; changePassword sets it right
                    // after its success message.
                    host.findNavControllerOrNull()?.navigateUp()
                    return
                }
                if (e is ShareItem) {
                    val viewModel = host.mainViewModel
                    val model = e.model
                    // The model is passed on untouched inside a ShowDetailsEvent for the main view
                    // model's observers.
                    viewModel.events.post(ShowDetailsEvent(model))
                    return
                }
                if (e is ShowOverlay) {
                    val viewModel = host.mainViewModel
                    viewModel.events.post(ShowOverlayEvent.instance)
                    return
                }
                if (e is AlertDialogConfig) {
                    val titleResource = e.title
                    // Title and message are each optional and are formatted only when present, so
                    // the dialog can be shown with either one null.
                    val title: String? = if (titleResource != null) {
                        val context: Context = host.requireContext()
                        titleResource.format(context)
                    } else {
                        null
                    }
                    val messageResource = e.message
                    val message: String? = if (messageResource != null) {
                        val context: Context = host.requireContext()
                        messageResource.format(context)
                    } else {
                        null
                    }
                    // The positive label is always resolved, so positiveButtonRes must be a valid
                    // string id; the negative label is looked up only when set, after converting
                    // its value with toInt.
                    val positiveText = host.getString(e.positiveButtonRes)
                    val negativeButtonRes = e.negativeButtonRes
                    val negativeText: String? = if (negativeButtonRes != null) {
                        val resources: Resources = host.resources
                        resources.getString(negativeButtonRes.toInt())
                    } else {
                        null
                    }
                    // The click and dismiss callbacks from the config are handed over unchanged.
                    showAlertDialog(
                        host,
                        title,
                        message,
                        e.icon,
                        positiveText,
                        negativeText,
                        e.onPositiveClick,
                        e.onNegativeClick,
                        e.onDismiss,
                    )
                    return
                }
                if (e is OpenCustomTab) {
                    val url = e.url
                    // The launcher's intent gets the parsed URL as its data and is started with no
                    // options bundle.
                    val launcher = host.browserLauncher.value
                    val context = host.requireContext()
                    val uri = Uri.parse(url)
                    val intent: Intent = launcher.intent
                    intent.data = uri
                    ContextCompat.startActivity(context, intent, null)
                    return
                }
                if (e is OpenExternalUrl) {
                    val viewModel = host.mainViewModel
                    // Only the event is posted; choosing between an external browser and the
                    // web-view fallback is left to whoever handles it.
                    viewModel.events.post(OpenUrlInExternalBrowserWithFallbackToWebView(e.url))
                    return
                }
                if (e is OpenPageViewer) {
                    host.mainViewModel.openPageViewer(e.params)
                    return
                }
                if (e is OpenTermsAndConditions) {
                    val viewModel = host.mainViewModel
                    // The terms are opened in the page viewer as a PDF from the localized link,
                    // while the privacy policy below goes out as a plain OpenUrl event built from
                    // a standardized path.
                    val documentUrl = viewModel.localizationManager.getLinks().termsAndConditions
                    viewModel.openPageViewer(PageViewerParams(documentUrl, PageTypes.PDF))
                    return
                }
                if (e is OpenPrivacyPolicy) {
                    val viewModel = host.mainViewModel
                    val config = viewModel.localizationManager
                    val url = config.buildUrl(StandardizedExternalPaths().privacyPolicy)
                    viewModel.events.post(OpenUrl(url))
                    return
                }
                if (e is ShowRatingDetails) {
                    val rating: Rating = e.rating
                    val contentItemId: String = e.contentItemId
                    val contentItemType: ContentType = e.contentItemType
                    val fragment = RatingDialogFragment()
                    // The rating, own rating, item id and item type travel as fragment arguments
                    // under these string keys, so renaming a key changes what the dialog receives.
                    fragment.arguments = bundleOf(
                        *arrayOf(
                            Pair("rating", rating),
                            Pair("own-rating", e.ownRating),
                            Pair("content-item-id", contentItemId),
                            Pair("content-item-type", contentItemType),
                        ),
                    )
                    // Using the child fragment manager ties the dialog to the host, and the class
                    // name serves as its tag.
                    fragment.show(
                        host.childFragmentManager,
                        RatingDialogFragment::class.java.name,
                    )
                    return
                }
                if (e is RefreshSubscription) {
                    val viewModel = host.mainViewModel
                    // If the banner list already holds a PAYMENT_OVERDUE banner, that banner is
                    // shaken rather than added again. A null list or no match shows the banner
                    // instead; for example, a list holding only other banner types leads to
                    // showPaymentOverdueBanner.
                    val id = BannerMessage.Type.PAYMENT_OVERDUE.id
                    val set = viewModel.bannersLive.value
                    val found = set != null && set.any { it.type.id == id }
                    if (found) {
                        viewModel.events.post(ShakeBannerMessageEvent(BannerMessage.Type.PAYMENT_OVERDUE.id))
                        return
                    }
                    viewModel.showPaymentOverdueBanner()
                    return
                }
                if (e is CloseSecondaryFlow) {
                    val secondary = host.secondaryViewModel
                    // Closing a secondary flow notifies both view models, the secondary one first.
                    secondary.commands.post(SecondaryFlowClosed)
                    host.mainViewModel.events.post(SecondaryFlowClosedEvent)
                    return
                }
                if (e is LoadingState) {
                    // The visible flag goes straight to the host's setDialogVisible.
                    host.setDialogVisible(e.visible)
                    return
                }
                if (e is RestorePurchases || e is ModifySubscription) {
                    // Restoring purchases and modifying a subscription both open the paywall, the
                    // same event that OpenPremium posts below.
                    host.mainViewModel.events.post(ShowPaywallEvent.instance)
                    return
                }
                if (e is ClickEvent) {
                    // A new BannerAction of kind 0 is built for each click and run at once.
                    BannerAction(0, host.mainViewModel).invoke()
                    return
                }
                if (e is BasicConsumptionLimitExceeded) {
                    host.mainViewModel.events.post(HandleBasicSubscriptionConsumptionLimitExceededEvent.instance)
                    return
                }
                if (e is UnlimitedConsumptionLimitExceeded) {
                    host.mainViewModel.events.post(HandleUnlimitedSubscriptionConsumptionLimitExceededEvent.instance)
                    return
                }
                if (e is ShowUnlockContentBottomSheet) {
                    host.mainViewModel.events.post(ShowUnlockContentBottomSheetEvent.instance)
                    return
                }
                if (e is RequestNotificationPermission) {
                    host.mainViewModel.events.post(NotificationPermission)
                    return
                }
                if (e is RestartApp || e is ReferralShare) {
                    // These two are posted as the same object, so their types serve both as
                    // callbacks here and as main events.
                    host.mainViewModel.events.post(e)
                    return
                }
                if (e is OpenPremium) {
                    host.mainViewModel.events.post(ShowPaywallEvent.instance)
                    return
                }
                if (e is DismissDialog) {
                    host.mainViewModel.events.post(DismissDialogEvent)
                    return
                }
                if (e is OpenSubscriptions) {
                    host.mainViewModel.events.post(SubscriptionsScreenEvent)
                    return
                }
                if (e is OpenActivateSubscription) {
                    val viewModel = host.mainViewModel
                    val trigger: ActivateSubscriptionFragmentTrigger = e.trigger
                    viewModel.events.post(OpenActivateSubscriptionFragmentEvent(trigger))
                    return
                }
                if (e is ContentItemAction) {
                    val viewModel = host.mainViewModel
                    val contentItemId: String = e.contentItemId
                    val contentItemType: ContentType = e.contentItemType
                    viewModel.events.post(OpenCreateRatingFragment(contentItemType, contentItemId, e.details))
                    return
                }
                if (e is OpenSettings) {
                    host.mainViewModel.events.post(SettingsScreenEvent)
                    return
                }
                if (e is OpenDownloads) {
                    host.mainViewModel.events.post(DownloadsScreenEvent)
                    return
                }
                if (e is OpenLibrary) {
                    host.mainViewModel.events.post(LibraryScreenEvent)
                    return
                }
                if (e is OpenSearch) {
                    // SelectTab is built with its default arguments.
                    host.mainViewModel.events.post(SelectTab())
                    return
                }
                if (e is OpenHome) {
                    host.mainViewModel.events.post(HomeScreenEvent)
                    return
                }
                if (e is ReloadContent) {
                    // Reload goes to the host's own viewModel rather than mainViewModel, and this
                    // is the only branch that does so.
                    host.viewModel.onRefresh()
                    return
                }
                // Callbacks of any other type fall through and are ignored.
                return
            }
            else -> {
                // A non-Int value throws on this cast. Null passes the cast and, like any nonzero
                // value such as 3, leads to show; only an exact 0 dismisses.
                val integer = o1 as Int?
                if (integer == null || integer != 0) {
                    val dialog: Dialog? = host.dialog
                    // With no dialog attached, the call does nothing, whether it would show or
                    // dismiss.
                    if (dialog != null) {
                        dialog.show()
                        return
                    }
                    return
                }
                val dialog: Dialog? = host.dialog
                if (dialog != null) {
                    dialog.dismiss()
                    return
                }
                return
            }
        }
    }
}
