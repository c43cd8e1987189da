/*
 * Routes incoming events to MainActivity. A handler instance is built for one eventType, and
 * invoke casts the payload to the type that event carries, then acts on the activity's navigation,
 * window, banners, dialogs, share helper, player service and dock player. Navigation actions and
 * player actions are matched on their runtime type, and types with no branch are ignored. Several
 * branches check the current destination's id before calling navigate, so a repeated event does
 * not push the same destination twice. Every branch returns Unit, so the Any result carries no
 * data.
 */
package app.main.events

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import coil.load
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.MainActivity.Companion.createPlayerConnection
import com.quadevo.voxa.core.MainActivity.Companion.handleBasicSubscriptionConsumptionLimitExceeded
import com.quadevo.voxa.core.MainActivity.Companion.handleUnlimitedSubscriptionConsumptionLimitExceeded
import com.quadevo.voxa.core.MainActivity.Companion.refreshDockPlayer
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.playerservice.DockPlayerState
import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.data.models.AppUpdateParams
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage
import com.quadevo.voxa.shared.utils.share.ShareItemType
import dialog.EntityDialogFragment
import extensions.applyButtonStyle
import extensions.applyTextStyle
import extensions.navController
import extensions.navigateSafely
import extensions.openInExternalBrowser
import extensions.requestPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.player.internal.ConsumptionLimitResult
import app.player.internal.HandleBasicSubscriptionConsumptionLimitExceeded
import app.player.internal.HandleUnlimitedSubscriptionConsumptionLimitExceeded
import app.player.internal.SleepTimerCoroutine
import app.player.BindPlayerService
import app.player.ClosePlayer
import app.player.GoToAudiobookDetails
import app.player.OpenPlayer
import app.player.PlayerAction
import app.player.SavePlayer
import app.player.SetPlaybackSpeed
import app.player.SetSleepSchedule
import app.player.StopPlayer
import app.locale2.StandardizedExternalPaths
import app.network.PluralText
import app.network.PriceFormat
import analytics.AnalyticsTracker
import specialdialog.SpecialDialogFragment

/**
 * The function-type supertype lets an instance be passed wherever an (Any?) -> Any callback is
 * expected. eventType is fixed at construction and picks the one branch that every call takes. The
 * caller must pair each instance with payloads of the matching type, or that branch's cast throws
 * ClassCastException.
 */
class MainActivityEventHandler(
    val activity: MainActivity,
    val eventType: Int
) : (Any?) -> Any {

    /**
     * Values 0 to 8 have their own branches, and any other eventType falls to the
     * consumption-limit branch. Non-null casts such as as AppUpdateParams or as NavController
     * throw on a null payload. Nullable casts let null through to an empty else or a null check.
     */
    override fun invoke(event: Any?): Any {
        when (eventType) {
            0 -> {
                // A non-null cast, so a null payload throws here instead of navigating.
                val appUpdateParams = event as AppUpdateParams
                // Navigation runs only when the current destination is not this id, so a second
                // update event does not stack a duplicate. With a null navController the
                // comparison is null != id, which is true, and the navigate call below is then a
                // safe-call no-op.
                if (activity.navController()?.currentDestination?.id != 2131361948) {
                    // The params travel in the bundle under the key "params", and the receiving
                    // destination must read them under that same key.
                    activity.navController()?.navigate(2131362460, bundleOf(Pair("params", appUpdateParams)))
                }
                return Unit
            }
            1 -> {
                val routeName = event as String?
                val analyticsTracker = activity.analyticsTracker
                // pushCheckPending works as a one-way latch. The first call dispatches page_visit
                // to the tracker's PINTEREST platforms and sets it, and later calls do nothing
                // while it stays true.
                if (!analyticsTracker.pushCheckPending) {
                    AnalyticsTracker.dispatchNoParams(analyticsTracker, analyticsTracker.getPlatforms(AnalyticsPlatformName.PINTEREST), "page_visit")
                    analyticsTracker.pushCheckPending = true
                }
                return Unit
            }
            2 -> {
                // A null set is ignored. Otherwise the banners go to the delegate as a list in the
                // set's iteration order.
                val tags = event as Set<BannerMessage>?
                if (tags != null) {
                    activity.bannerDelegate.submitItems(tags.toList())
                }
                return Unit
            }
            3 -> {
                val navController = event as NavController
                // From here on, the view model's listener hears every destination change of this
                // controller.
                navController.addOnDestinationChangedListener(activity.mainViewModel.destinationListener)
                return Unit
            }
            4 -> {
                // The action is matched on its runtime type. Null, or a type not listed below,
                // reaches the empty else and does nothing.
                val navigationAction = event as NavigationAction?
                when (navigationAction) {
                    is SelectTab -> {
                        // The tab is chosen by the pageId carried in the action.
                        activity.selectBottomNavItem(navigationAction.pageId)
                    }
                    is ToggleSystemUiEvent -> {
                        val window = activity.window
                        // A compat insets controller is built over the decor view on each event.
                        // Hiding targets all system bars in one call, while showing restores
                        // status bars and navigation bars with two separate calls.
                        val insetsController = WindowInsetsControllerCompat(window, activity.window.decorView)
                        if (!navigationAction.show) {
                            insetsController.hide(WindowInsetsCompat.Type.systemBars())
                        } else {
                            insetsController.show(WindowInsetsCompat.Type.statusBars())
                            insetsController.show(WindowInsetsCompat.Type.navigationBars())
                        }
                    }
                    is ShowDetailsEvent -> {
                        val shareIntentHelper = activity.shareHelper
                        val shareModel = navigationAction.payload
                        val id = shareModel.slug
                        // Nothing to share without an id
                        if (id != null && !id.isBlank()) {
                            val context = shareIntentHelper.context
                            val name = shareModel.title
                            // Audiobooks and serials go through shareBook, and subcategories and
                            // content sections go through shareSection. E-books, categories,
                            // authors, narrators, publishers and collections build their three
                            // texts here. Any other share type reaches the empty else and shares
                            // nothing.
                            when (shareModel.shareItemType) {
                                ShareItemType.AUDIOBOOK -> {
                                    shareIntentHelper.shareBook(shareModel, ShareItemType.AUDIOBOOK)
                                }
                                ShareItemType.SERIAL -> {
                                    shareIntentHelper.shareBook(shareModel, ShareItemType.SERIAL)
                                }
                                ShareItemType.EBOOK -> {
                                    val type = ShareItemType.EBOOK
                                    // The link is built from the type and the slug already checked
                                    // non-blank. It is embedded in the message and also passed on
                                    // as its own argument.
                                    val link = shareIntentHelper.buildPath(type, id)
                                    // Each inline case reads three strings: a message taking name
                                    // and link, a description taking only the name, and a third
                                    // text. For e-books, the third text also takes the attached
                                    // author between name and link.
                                    val message = context.getString(2132018069, name, link)
                                    val description = context.getString(2132018068, name)
                                    val buttonText = context.getString(2132018067, name, shareModel.attachedAuthor, link)
                                    // Only e-books pass an item id and a Welrezo id. The other
                                    // startShare calls below pass null for both.
                                    shareIntentHelper.startShare(
                                        message,
                                        link,
                                        description,
                                        buttonText,
                                        type,
                                        shareModel.slug,
                                        shareModel.itemId,
                                        shareModel.welrezoId
                                    )
                                }
                                ShareItemType.CATEGORY -> {
                                    val type = ShareItemType.CATEGORY
                                    // Same pattern as the e-book case, with the category's own
                                    // three string resources.
                                    val link = shareIntentHelper.buildPath(type, id)
                                    val message = context.getString(2132018063, name, link)
                                    shareIntentHelper.startShare(
                                        message,
                                        link,
                                        context.getString(2132018062, name),
                                        context.getString(2132018061, name, link),
                                        type,
                                        shareModel.slug,
                                        null,
                                        null
                                    )
                                }
                                ShareItemType.SUBCATEGORY -> {
                                    shareIntentHelper.shareSection(shareModel, ShareItemType.SUBCATEGORY)
                                }
                                ShareItemType.CONTENT_SECTION -> {
                                    shareIntentHelper.shareSection(shareModel, ShareItemType.CONTENT_SECTION)
                                }
                                ShareItemType.AUTHOR -> {
                                    val type = ShareItemType.AUTHOR
                                    // Same pattern, with the author's resources; the shared name
                                    // is the item title.
                                    val link = shareIntentHelper.buildPath(type, id)
                                    val message = context.getString(2132018060, name, link)
                                    shareIntentHelper.startShare(
                                        message,
                                        link,
                                        context.getString(2132018059, name),
                                        context.getString(2132018058, name, link),
                                        type,
                                        shareModel.slug,
                                        null,
                                        null
                                    )
                                }
                                ShareItemType.NARRATOR -> {
                                    val type = ShareItemType.NARRATOR
                                    // Same pattern, with the narrator's resources.
                                    val link = shareIntentHelper.buildPath(type, id)
                                    val message = context.getString(2132018072, name, link)
                                    shareIntentHelper.startShare(
                                        message,
                                        link,
                                        context.getString(2132018071, name),
                                        context.getString(2132018070, name, link),
                                        type,
                                        shareModel.slug,
                                        null,
                                        null
                                    )
                                }
                                ShareItemType.PUBLISHER -> {
                                    val type = ShareItemType.PUBLISHER
                                    // Same pattern, with the publisher's resources.
                                    val link = shareIntentHelper.buildPath(type, id)
                                    val message = context.getString(2132018075, name, link)
                                    shareIntentHelper.startShare(
                                        message,
                                        link,
                                        context.getString(2132018074, name),
                                        context.getString(2132018073, name, link),
                                        type,
                                        shareModel.slug,
                                        null,
                                        null
                                    )
                                }
                                ShareItemType.COLLECTION -> {
                                    val type = ShareItemType.COLLECTION
                                    // Same pattern, with the collection's resources.
                                    val link = shareIntentHelper.buildPath(type, id)
                                    val message = context.getString(2132018066, name, link)
                                    shareIntentHelper.startShare(
                                        message,
                                        link,
                                        context.getString(2132018065, name),
                                        context.getString(2132018064, name, link),
                                        type,
                                        shareModel.slug,
                                        null,
                                        null
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                    is ReferralShare -> {
                        val referralShare = activity.shareHelper
                        // Nothing is shared when there is no stored profile or the profile has no
                        // referral code.
                        val profile = referralShare.sharedPrefs.getUserProfile()
                        val referralCode = profile?.referralCode
                        if (referralCode != null) {
                            val urlBuilder = referralShare.localization
                            // The path is the referral path, "/", then the code. For path "B" and
                            // code "abc", buildUrl receives "B/abc".
                            val referralUrl = urlBuilder.buildUrl(StandardizedExternalPaths().referral + "/" + referralCode)
                            val appNameRes = urlBuilder.getThemeConfig().availableTitles
                            // The message takes two format arguments: a PluralText built from a
                            // plural resource and the theme's availableTitles, and the referral
                            // URL.
                            val argsList = listOf(PluralText(2131886111, appNameRes), referralUrl)
                            val context = referralShare.context
                            // Arguments that are PriceFormat are formatted against the context.
                            // Every other value is handed to getString unchanged.
                            val resolvedArgs = argsList.map { if (it is PriceFormat) it.format(context) else it }.takeIf { it.isNotEmpty() }
                            val message = if (resolvedArgs != null) {
                                context.getString(2132018045, *resolvedArgs.toTypedArray())
                            } else {
                                context.getString(2132018045)
                            }
                            // A plain-text ACTION_SEND intent with the message in EXTRA_TEXT, so
                            // any app that accepts text can appear in the chooser.
                            val shareIntent = Intent("android.intent.action.SEND")
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra("android.intent.extra.TEXT", message)
                            // A null chooser title leaves the system's default chooser heading. The
                            // helper holds the application's context (Koin): a new task.
                            context.startActivity(Intent.createChooser(shareIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                    is SetKeepScreenOnEvent -> {
                        val window2 = activity.window
                        // The flag is set or cleared on this activity's window according to
                        // enabled. It lasts only for this window, until an event with enabled
                        // false arrives.
                        if (navigationAction.enabled) window2.addFlags(128) else window2.clearFlags(128)
                    }
                    is OpenPageViewer -> {
                        val params = navigationAction.params
                        // Opens the page viewer unless that destination id is already current, so
                        // a repeated request does not stack a second viewer.
                        if (activity.navController()?.currentDestination?.id != 2131362539) {
                            activity.navController()?.navigate(2131361892, bundleOf(Pair("params", params)))
                        }
                    }
                    is ShakeBannerMessageEvent -> {
                        // The banner row is found by its stable item id. If the row is not on
                        // screen the view holder is null, so only the vibration runs.
                        val viewHolder = activity.binding.recyclerView.findViewHolderForItemId(navigationAction.bannerId)
                        viewHolder?.itemView?.startAnimation(activity.shakeAnimation)
                        val haptics = activity.haptics
                        val pattern = haptics.pattern
                        val vibrator = haptics.vibrator
                        // API 26 and later take a VibrationEffect waveform, and older versions use
                        // the pattern overload. In both, a repeat index of -1 plays the pattern
                        // once.
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
                        } else {
                            vibrator.vibrate(pattern, -1)
                        }
                    }
                    is ShowToastEvent -> {
                        Toast.makeText(activity, navigationAction.message, Toast.LENGTH_SHORT).show()
                    }
                    is ShowDialogByIdsEvent -> {
                        // Title and description are formatted against the activity, while the
                        // positive button is a plain string resource id.
                        val title = navigationAction.title.format(activity)
                        val message = navigationAction.description.format(activity)
                        val cancelable = navigationAction.isCancelable
                        val positiveButtonText = activity.getString(navigationAction.positiveButton)
                        // A null negativeButton means the dialog gets no negative button.
                        val negativeButtonText = navigationAction.negativeButton?.let { activity.resources.getString(it.toInt()) }
                        val positiveButtonClick = navigationAction.positiveCallback
                        val negativeButtonClick = navigationAction.negativeCallback
                        val onDismiss = navigationAction.dismissCallback
                        // The builder uses a fixed theme resource. A button is added only when its
                        // text is non-null, and each button runs its own callback.
                        val builder = AlertDialog.Builder(activity, 2132083531)
                        builder.setTitle(title).setMessage(message).setCancelable(cancelable)
                        if (positiveButtonText != null) {
                            builder.setPositiveButton(positiveButtonText) { _, _ -> positiveButtonClick() }
                        }
                        if (negativeButtonText != null) {
                            builder.setNegativeButton(negativeButtonText) { _, _ -> negativeButtonClick() }
                        }
                        // Any dismissal runs dismissCallback. That includes a button press, and a
                        // back press or outside touch when cancelable is true.
                        builder.setOnDismissListener { onDismiss() }
                        val dialog = builder.show()
                        // Button and text styling are applied to the dialog that show() returned.
                        dialog.applyButtonStyle()
                        dialog.applyTextStyle()
                    }
                    is ShowUnlockContentBottomSheetEvent -> {
                        // The job runs in the activity's lifecycle scope, so it is cancelled when
                        // the activity is destroyed.
                        activity.lifecycleScope.launch(block = ShowUnlockDialogJob(activity, navigationAction))
                    }
                    is RestartApp -> {
                        // Playback is reset before finishing. A fresh MainActivity is then started
                        // from the finishing one.
                        activity.resetPlayback(true)
                        activity.finish()
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    }
                    is RefreshProfileEvent -> {
                        // Asks the review manager for a review flow and launches it only when that
                        // request succeeds. A failed request is dropped with no message.
                        activity.reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                activity.reviewManager.launchReviewFlow(activity, task.result)
                            }
                        }
                    }
                    is ShowPaywallEvent -> {
                        activity.subscriptionManager.checkCustomerInfo(activity)
                    }
                    is OpenUrl -> {
                        activity.openInExternalBrowser(navigationAction.url)
                    }
                    is ShowLoadingEvent -> {
                        activity.showLoading()
                    }
                    is HideLoadingEvent -> {
                        activity.hideLoading()
                    }
                    is RefreshBannerMessagesAfterDestinationChange -> {
                        val bannerDelegate = activity.bannerDelegate
                        // The delegate's destination id is set before a full rebind, so every
                        // banner row is redrawn against the new destination.
                        bannerDelegate.destinationId = navigationAction.destinationId
                        bannerDelegate.notifyDataSetChanged()
                    }
                    is OpenActivateSubscriptionFragmentEvent -> {
                        val trigger = navigationAction.trigger
                        // Same guard pattern: the activation screen opens unless that destination
                        // is current, with the trigger passed under "trigger".
                        if (activity.navController()?.currentDestination?.id != 2131361930) {
                            activity.navController()?.navigate(2131361894, bundleOf(Pair("trigger", trigger)))
                        }
                        // The active dialog is dismissed whether or not navigation happened.
                        activity.activeDialog?.dismiss()
                    }
                    is OpenCreateRatingFragment -> {
                        // The rating screen receives the item id, the welrezoId and the item type
                        // under these three keys, then the active dialog is closed.
                        activity.navController()?.navigateSafely(
                            2131361890,
                            bundleOf(
                                Pair("contentItemId", navigationAction.contentItemId),
                                Pair("welrezoId", navigationAction.welrezoId),
                                Pair("contentItemType", navigationAction.contentItemType)
                            )
                        )
                        activity.activeDialog?.dismiss()
                    }
                    is ClearBannersEvent -> {
                        // Banners are cleared first, so the visibility update sees the emptied
                        // list.
                        activity.clearBannerMessages()
                        activity.updateBannerVisibility()
                    }
                    is NotificationPermission -> {
                        // The acceptance flag is saved before the request, so it stays recorded
                        // whatever the user answers in the system prompt.
                        activity.sessionManager.save(true, "notification_permission_rationale_accepted")
                        activity.notificationBridge.requestPermission(activity, activity.activityResultLauncher)
                    }
                    is HandleBasicSubscriptionConsumptionLimitExceededEvent -> {
                        activity.handleBasicSubscriptionConsumptionLimitExceeded()
                    }
                    is HandleUnlimitedSubscriptionConsumptionLimitExceededEvent -> {
                        activity.handleUnlimitedSubscriptionConsumptionLimitExceeded()
                    }
                    is ShowBookUnavailableInStoreBottomSheetEvent -> {
                        val specialDialog = activity.specialDialog
                        // The dialog is shown only when none exists or the existing one is not
                        // attached. A detached instance is reused rather than replaced, and the
                        // field ends up holding whichever instance was shown.
                        if (specialDialog == null || !specialDialog.isAdded) {
                            val dialog = activity.specialDialog ?: SpecialDialogFragment()
                            dialog.show(activity.supportFragmentManager, SpecialDialogFragment::class.java.name)
                            activity.specialDialog = dialog
                        }
                    }
                    is ShowOverlayEvent -> {
                        // Same reuse rule as above, for the EntityDialogFragment kept in
                        // activeDialog.
                        var entityDialog = activity.activeDialog
                        if (entityDialog == null || !entityDialog.isAdded) {
                            if (entityDialog == null) {
                                entityDialog = EntityDialogFragment()
                            }
                            entityDialog.show(activity.supportFragmentManager, EntityDialogFragment::class.java.name)
                            activity.activeDialog = entityDialog
                        }
                    }
                    is OpenUrlInAppWithFallbackToExternalBrowser -> {
                        val url = navigationAction.url
                        // Only a logged-in user gets any action; otherwise the URL is dropped.
                        // NavController.navigate throws when no destination in the graph matches
                        // the deep link, and any throw here opens the external browser instead.
                        if (activity.sessionManager.isLoggedIn()) {
                            val overlayManager = activity.navController()
                            if (overlayManager != null) {
                                val fallback = { activity.openInExternalBrowser(url) }
                                val parsedUri = Uri.parse(url)
                                val webViewRequest = NavDeepLinkRequest(parsedUri, null, null)
                                try {
                                    overlayManager.navigate(webViewRequest)
                                } catch (opErr: Throwable) {
                                    fallback()
                                }
                            }
                        }
                    }
                    is OpenUrlInExternalBrowserWithFallbackToWebView -> {
                        val url = navigationAction.url
                        // The reverse order of the previous case. The external browser comes
                        // first, and any throw opens the URL in the in-app page viewer as a WEB
                        // page that does not refresh the user on dismissal.
                        try {
                            activity.openInExternalBrowser(url)
                        } catch (error: Throwable) {
                            activity.mainViewModel.openPageViewer(PageViewerParams(url, PageTypes.WEB, refreshUserBeforeDismissing = false))
                        }
                    }
                    is DownloadsScreenEvent -> {
                        // Each event flips the downloaded filter, so two events in a row restore
                        // the previous state.
                        activity.toggleDownloadedFilter()
                    }
                    is DismissDialogEvent -> {
                        activity.activeDialog?.dismiss()
                    }
                    is LibraryScreenEvent -> {
                        // Each event flips the library tab, toggling rather than setting it.
                        activity.toggleLibraryTab()
                    }
                    else -> {}
                }
                return Unit
            }
            5 -> {
                // Player actions are matched on their runtime type, and null or an unlisted type
                // does nothing.
                val playerAction = event as PlayerAction?
                when (playerAction) {
                    is BindPlayerService -> {
                        val contentItem = playerAction.contentItem
                        // Start the service only when switching to another item
                        val shouldStartService = if (contentItem != null) {
                            // If the service is not connected yet, the left side is null, which
                            // differs from any id, so the service gets started. Example: a
                            // connected item with id 5 and a requested id 5 give false; a
                            // requested id 7 gives true.
                            activity.playerServiceConnection?.service?.currentItem?.id != contentItem.id
                        } else {
                            false
                        }
                        if (contentItem != null) {
                            // The full item is stored in pendingIntents, while the intent itself
                            // carries only its id under content_item_id.
                            activity.pendingIntents.put(contentItem)
                        }
                        val intent = Intent(activity, PlayerService::class.java)
                        // With no item the extra is null, and the intent only binds to the running
                        // service.
                        intent.putExtra("content_item_id", contentItem?.id)
                        if (shouldStartService) {
                            // From API 26 a service started from the background must be started as
                            // a foreground service, hence the version split.
                            if (Build.VERSION.SDK_INT >= 26) {
                                activity.startForegroundService(intent)
                            } else {
                                activity.startService(intent)
                            }
                        }
                        // Binding happens on every call, whether or not the service was started.
                        // Each call creates a fresh connection wrapping this action's onConnect
                        // and onDisconnect.
                        activity.bindService(
                            intent,
                            createPlayerConnection(activity, playerAction.onConnect, playerAction.onDisconnect),
                            1
                        )
                    }
                    is StopPlayer -> {
                        activity.resetPlayback(true)
                    }
                    is ClosePlayer -> {
                        activity.activeDialog?.dismiss()
                    }
                    is GoToAudiobookDetails -> {
                        val contentItem = playerAction.contentItem
                        // Navigation passes only id, type and welrezoId, so the full item is
                        // stored first.
                        activity.pendingIntents.put(contentItem)
                        // Only id, type and welrezoId go into the navigation params.
                        val params = ContentPageContainerFragmentInternalParams(
                            contentItem.id,
                            contentItem.type,
                            contentItem.welrezoId
                        )
                        // If this destination is current, the shown item's id is read from the
                        // back-stack entry's internalParams. Navigation happens only when that id
                        // differs: a shown id 5 with a requested id 5 stays put, while a requested
                        // id 7 navigates.
                        if (activity.navController()?.currentDestination?.id == 2131362065) {
                            // Skip navigation when the same item's page is already shown
                            val shownItemId = activity.navController()
                                ?.currentBackStackEntry
                                ?.arguments
                                ?.getParcelable<ContentPageContainerFragmentInternalParams>("internalParams")
                                ?.contentItemId
                            if (shownItemId != contentItem.id) {
                                activity.navController()?.navigate(2131361889, bundleOf(Pair("internalParams", params)))
                            }
                        } else {
                            activity.navController()?.navigate(2131361889, bundleOf(Pair("internalParams", params)))
                        }
                        // The dialog is dismissed after navigation in every case, even when
                        // navigation was skipped.
                        activity.activeDialog?.dismiss()
                    }
                    is OpenPlayer -> {
                        val playerBottomSheet = activity.activeDialog
                        // An attached dialog means nothing new is shown. A detached activeDialog
                        // is shown again. Only when activeDialog is null is a dialog built from
                        // the service's current item, and with no connected service or no current
                        // item nothing opens.
                        if (playerBottomSheet == null || !playerBottomSheet.isAdded) {
                            val shown = activity.activeDialog?.let {
                                it.show(activity.supportFragmentManager, EntityDialogFragment::class.java.name)
                                Unit
                            }
                            if (shown == null) {
                                val currentItem = activity.playerServiceConnection?.service?.currentItem
                                if (currentItem != null) {
                                    val playerViewModel = activity.playbackViewModel
                                    // The view model receives the item and its resource id before
                                    // the dialog is requested, so the dialog is opened after both
                                    // are set.
                                    playerViewModel.contentItem.value = currentItem
                                    playerViewModel.updateCurrentResourceId()
                                    activity.showEntityDialog(EntityId(currentItem.id))
                                }
                            }
                        }
                        // play is honoured whether or not a dialog was shown, but it needs a
                        // connected service; otherwise the safe calls make it a no-op.
                        if (playerAction.play) {
                            activity.playerServiceConnection?.service?.exoPlayer?.play()
                        }
                    }
                    is SavePlayer -> {
                        activity.showEntityDialog(playerAction.entityId)
                        // Playback starts through the service held by playerBinder, and nothing
                        // plays when either is null.
                        activity.playerBinder?.service?.exoPlayer?.play()
                    }
                    is SetPlaybackSpeed -> {
                        // With no connected service the action is dropped. Otherwise the published
                        // speed option and the player's actual speed are both set, which keeps
                        // them in step.
                        val service = activity.playerServiceConnection?.service
                        if (service != null) {
                            val playbackSpeed = playerAction.playbackSpeedOption
                            service.speedOption.value = playbackSpeed
                            service.exoPlayer.setPlaybackSpeed(playbackSpeed.value)
                        }
                    }
                    is SetSleepSchedule -> {
                        val service = activity.playerServiceConnection?.service
                        if (service != null) {
                            val sleepOption = playerAction.sleepOption
                            // The chosen option is published first, then the timer job is adjusted
                            // to match it.
                            service.sleepOption.value = sleepOption
                            when (sleepOption) {
                                // NONE and CHAPTER_END only cancel any running timer, so no
                                // countdown job is held for either.
                                ScheduleSleepOptions.NONE, ScheduleSleepOptions.CHAPTER_END -> {
                                    service.sleepJob?.cancel()
                                }
                                else -> {
                                    // The old job is cancelled before the launch, so at most one
                                    // timer is referenced. Overwriting sleepJob without cancelling
                                    // would leave the old countdown running.
                                    service.sleepJob?.cancel()
                                    // The timer runs on the main dispatcher, and its job is
                                    // reachable only through service.sleepJob.
                                    service.sleepJob = CoroutineScope(Dispatchers.Main).launch(
                                        block = SleepTimerCoroutine(sleepOption, service)
                                    )
                                }
                            }
                            val currentItem = service.currentItem
                            // The sleep-click event is tracked only for audiobooks; other types
                            // and a null item send nothing.
                            if (currentItem != null && currentItem.type == ContentType.AUDIOBOOK) {
                                val analyticsTracker = service.analytics
                                AnalyticsTracker.dispatchNoParams(analyticsTracker, analyticsTracker.defaultPlatforms, "AUDIOBOOK_CLICK_SLEEP")
                            }
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            6 -> {
                val state = event as DockPlayerState?
                val dockPlayerState = activity.playbackViewModel.dockPlayerState.value
                // The state is read from the view model's dockPlayerState, and while that is null
                // the dock is left untouched.
                if (dockPlayerState != null) {
                    val dockPlayer = activity.binding.contentLayout
                    // Work is skipped when the dock already shows this state, so repeated
                    // emissions do not reload the icon.
                    if (dockPlayer.playerState != dockPlayerState) {
                        dockPlayer.playerState = dockPlayerState
                        val playPauseButton = dockPlayer.playPauseButton
                        // Coil loads one drawable when the state is PAUSED and the other for every
                        // other state.
                        playPauseButton.load(if (dockPlayerState == DockPlayerState.PAUSED) 2131231050 else 2131231049)
                        // The loading indicator is visible only in LOADING and gone in every other
                        // state.
                        dockPlayer.loadingIndicatorComposeView.visibility =
                            if (dockPlayerState != DockPlayerState.LOADING) View.GONE else View.VISIBLE
                    }
                }
                return Unit
            }
            7 -> {
                // Any content item change, null included, redraws the dock player through the
                // companion's refreshDockPlayer.
                val contentItem = event as ContentItem?
                activity.refreshDockPlayer()
                return Unit
            }
            8 -> {
                // Any flags value, null included, triggers the same dock redraw.
                val flags = event as Int?
                activity.refreshDockPlayer()
                return Unit
            }
            else -> {
                // This fallback branch for all other eventTypes compares the result with the two
                // singleton INSTANCE objects. Any other result, or null, is ignored.
                val result = event as ConsumptionLimitResult?
                when (result) {
                    HandleBasicSubscriptionConsumptionLimitExceeded.INSTANCE -> {
                        activity.handleBasicSubscriptionConsumptionLimitExceeded()
                    }
                    HandleUnlimitedSubscriptionConsumptionLimitExceeded.INSTANCE -> {
                        activity.handleUnlimitedSubscriptionConsumptionLimitExceeded()
                    }
                    else -> {}
                }
                return Unit
            }
        }
    }
}
