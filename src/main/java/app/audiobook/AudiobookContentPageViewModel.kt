/*
 * Drives an audiobook's content page on top of the shared content page base: it loads the item,
 * derives the primary and secondary buttons from ContentPageButtonProvider, and plays or stops the
 * free sample. One event channel, exposed under several names, carries fragment actions such as
 * SetKeepScreenOnFlag, which the init block posts whenever the value read through
 * PlayerStateSupplier kind 0 changes. loadContent lets only one load run at a time through
 * isLoading. The battery exemption flow counts each proposal in storage and shows a dialog before
 * moving on through PlayerStateSupplier kind 2.
 */
package app.audiobook

import android.content.Intent
import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.contentpage.ContentPageViewModel
import app.device.BatteryOptimizationManager
import app.billing.SubscriptionManager
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.StandardButtonModel
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.RatingModelMapper
import events.EventChannel as SingleLiveEvent
import app.player.PlaybackHolder
import app.cache.WelrezoMemoryCache
import app.usecase.GetContentListUseCase
import app.usecase.InvalidateContentUseCase
import app.usecase.FetchContentByIdUseCase
import app.usecase.SimilarTitlesUseCase
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetContentItemUseCase
import visits.VisitTracker
import analytics.AnalyticsTracker
import app.locale3.BugsnagReporter
import app.compose.player.ContentItemRationaleMapper
import app.network.PriceFormat
import app.network.StringResource
import app.ui.fragment.AlertDialogConfig
import app.persistence.SharedPrefsPersistence as Syncer
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import com.quadevo.voxa.data.models.ContentItem
import java.util.concurrent.atomic.AtomicBoolean

class AudiobookContentPageViewModel(
    contentId: String?,
    contentSlug: String?,
    playedFrom: String?,
    val exoSampleAudioPlayer: PlaybackHolder,
    val batteryOptimizationManager: BatteryOptimizationManager,
    val notificationRationaleWithContentBottomSheetModelMapper: ContentItemRationaleMapper,
    val getContentSectionItemsUseCase: GetContentSectionItemsUseCase,
    getContentItemUseCase: GetContentItemUseCase,
    getSimilarTitlesUseCase: SimilarTitlesUseCase,
    getRemoteVisitsUseCase: FetchContentByIdUseCase,
    unmarkResourceAsFinishedAndResetProgressUseCase: InvalidateContentUseCase,
    getRatingsUseCase: GetContentListUseCase,
    consumptionManager: VisitTracker,
    analyticsManager: AnalyticsTracker,
    downloadIndicatorWithTextModelMapper: DownloadIndicatorMapper,
    iconWithTextButtonModelMapper: FavoriteButtonFactory,
    consumptionProgressModelMapper: ConsumptionProgressMapper,
    ratingModelMapper: RatingModelMapper,
    bugsnagManager: BugsnagReporter,
    revenueCatManager: SubscriptionManager,
    welrezoMemoryCache: WelrezoMemoryCache
) : ContentPageViewModel(
    contentId,
    contentSlug,
    playedFrom,
    getContentItemUseCase,
    getSimilarTitlesUseCase,
    getRemoteVisitsUseCase,
    unmarkResourceAsFinishedAndResetProgressUseCase,
    getRatingsUseCase,
    analyticsManager,
    downloadIndicatorWithTextModelMapper,
    iconWithTextButtonModelMapper,
    consumptionProgressModelMapper,
    ratingModelMapper,
    bugsnagManager,
    revenueCatManager,
    welrezoMemoryCache
) {
    // Single event channel for the fragment: state, playerAction and _contentItemState all return
    // this same instance, so posting through one name is posting through all of them.
    val mutableState = SingleLiveEvent<Any>()
    val state = mutableState
    val placeholderText = StringResource(R.string.audiobook_content_page_placeholder_content, null)
    // derivedStateOf recomputes this only when snapshot state read inside PlayerStateSupplier kind
    // 1 changes; buildPrimaryButton casts its value to PriceFormat.
    val consumptionProgressModel = derivedStateOf { PlayerStateSupplier(1, this)() }
    // Both buttons wrap a ContentPageButtonProvider, and only the argument order differs: (this,
    // consumptionManager) builds kind 0, the primary button, and (consumptionManager, this) builds
    // kind 1, the secondary. derivedStateOf caches each result until snapshot state read during
    // createButton changes.
    override val primaryButton = derivedStateOf(ContentPageButtonProvider(this, consumptionManager))
    override val secondaryButton = derivedStateOf(ContentPageButtonProvider(consumptionManager, this))

    init {
        // snapshotFlow emits the first value and then each distinct new one, so
        // SetKeepScreenOnFlag is posted once per change rather than on every read; collection
        // lasts as long as viewModelScope.
        snapshotFlow { PlayerStateSupplier(0, this)() }
            .onEach { enabled -> mutableState.post(SetKeepScreenOnFlag(enabled as Boolean)) }
            .launchIn(viewModelScope)
    }

    // Setup and model updates both load with shouldRefresh false, so while isRefreshing is false
    // they count as foreground loads.
    override fun onInitialize() {
        loadContent(false)
    }

    override fun buildPrimaryButton(): PriceFormat = consumptionProgressModel.value as PriceFormat

    override fun buildSecondaryButton(): StringResource = placeholderText

    override fun onLoadedState(): StandardButtonModel? = primaryButton.value

    override fun onModelUpdate() {
        loadContent(false)
    }

    override fun secondaryAction(): StandardButtonModel? = secondaryButton.value

    // Keyed on the sample player's isReady: true means the sample counts as playing and is reset;
    // otherwise playback starts only if the player holds at least one media item.
    override fun toggleSample() {
        val contentId = getContentItem().id
        val contentSlug = getContentItem().slug
        val playerHolder = exoSampleAudioPlayer

        if (playerHolder.isReady.value as Boolean) {
            playerHolder.resetPlayback()
        } else {
            if (playerHolder.getPlayer().getMediaItemCount() != 0) {
                // prepare comes before play so the media is loaded before playback is asked to
                // start.
                playerHolder.getPlayer().prepare()
                playerHolder.getPlayer().play()
            }
            // The play event is logged even when the player had no media items and nothing
            // started.
            playerHolder.analyticsManager.logEvent(
                "AUDIOBOOK_PLAY_FRAGMENT",
                playerHolder.analyticsManager.defaultPlatforms,
                mapOf(Pair("id", contentId), Pair("name", contentSlug))
            )
        }
    }

    fun loadContent(shouldRefresh: Boolean) {
        // A call made while a load is running returns at once and is not queued.
        if (isLoading.get()) return
        isLoading.set(true)
        // Worked example: loadContent(false) with isRefreshing false gives true; loadContent(true)
        // gives false. The flag goes to runWithLoading, whose block runs ContentLoadCoroutine with
        // the same shouldRefresh.
        val workForegroundLoading = isRefreshing.value != true && !shouldRefresh
        runWithLoading(workForegroundLoading) { ContentLoadCoroutine(this@AudiobookContentPageViewModel, shouldRefresh)() }
    }

    // Goes straight to PlayerStateSupplier kind 2 when the hard-coded package already ignores
    // battery optimizations or no launcher was given, because requestExemption needs the launcher.
    // Otherwise it bumps the stored proposal count, leaves a Bugsnag breadcrumb with it and shows
    // the dialog through baseCommands.
    fun requestBatteryExemption(launcher: ActivityResultLauncher<Intent>?) {
        val transitionToPage = { PlayerStateSupplier(2, this)() }
        val bManager = batteryOptimizationManager
        val fire = baseCommands

        val powerManager = bManager.powerManager.value as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations("com.quadevo.voxa") || launcher == null) {
            transitionToPage.invoke()
        } else {
            // A missing count reads as 0, so the first proposal stores 1, the next 2.
            val referenceTimesExemptionWasProposed =
                Hawk.get<Int>("times_background_restriction_exemption_was_proposed") ?: 0
            val newCount = referenceTimesExemptionWasProposed + 1
            Syncer.saveInt(newCount, "times_background_restriction_exemption_was_proposed")

            // The breadcrumb's count is read back from Hawk after the save instead of reusing
            // newCount.
            val totalProposed = Hawk.get<Int>("times_background_restriction_exemption_was_proposed") ?: 0
            val metadata = mapOf(Pair("times_background_restriction_exemption_was_proposed", totalProposed))
            Bugsnag.leaveBreadcrumb("background_restriction_exemption_proposed", metadata, BreadcrumbType.MANUAL)

            // Shared between both dialog actions
            val dialogResult = Ref.BooleanRef()
            // The flag is set before the exemption is requested. So if onDismiss runs after the
            // positive click, it does not also open the page. Any dismissal without a positive
            // click calls transitionToPage.
            fire.invoke(
                AlertDialogConfig(
                    title = StringResource(R.string.button_battery_exemption_request_text, null),
                    message = StringResource(R.string.button_battery_exemption_request_description, null),
                    positiveButtonRes = R.string.button_battery_exemption_request_positive,
                    negativeButtonRes = R.string.button_battery_exemption_request_negative,
                    onPositiveClick = { dialogResult.element = true; bManager.requestExemption(launcher) },
                    onDismiss = { if (!dialogResult.element) transitionToPage() }
                )
            )
        }
    }

    // What the page's coroutines, actions and fragment call on it and no file held, written from
    // those callers.

    /** The sample's player (the constructor's exoSampleAudioPlayer). */
    val playbackHolder: PlaybackHolder get() = exoSampleAudioPlayer

    /** The actions for the fragment (SavePlayer, SetKeepScreenOnFlag), one stream. */
    val playerAction: SingleLiveEvent<Any> get() = mutableState
    val _contentItemState: SingleLiveEvent<Any> get() = mutableState

    /** A load of the item is running (loadContent starts one at a time). */
    val isLoading = AtomicBoolean(false)
    // Alias for isLoading: both names read and write the same AtomicBoolean.
    val contentLoadInProgress: AtomicBoolean get() = isLoading

    /** A pull to refresh is running (the page has none, so it stays false). */
    val isRefreshing = MutableLiveData(false)

    /** The item has loaded once (its page, not the playback). */
    val isContentLoaded = MutableLiveData(false)

    // These getters run again on every access. fetchUserProfileUseCase returns whatever
    // getLibraryRepository() gives, and syncer returns the SharedPrefsPersistence object itself.
    val fetchUserProfileUseCase get() = getLibraryRepository()
    val syncer get() = Syncer
    val contentItemRationaleMapper: ContentItemRationaleMapper get() = notificationRationaleWithContentBottomSheetModelMapper
    val analyticsTracker: AnalyticsTracker get() = analyticsManager

    fun memoryCache() = getRecommender()

    /** The subscribe button's text (the subtitle: a trial's length when one is offered). */
    val subscribeButtonText get() = subtitleState

    /** An unpaid user sees the subscribe button: its text follows the trial offer, asked for after this read. */
    fun onSubscriptionRequired() {
        // The primary button's createButton calls this on each recomputation while the user is
        // unpaid, so each call launches another checkSubscriptionState coroutine; the launch
        // returns before the check runs.
        viewModelScope.launch { checkSubscriptionState() }
    }

    /** Play goes through the visit tracker's gate (VisitTracker.enforceLimit) before [onAllowed]. */
    suspend fun ensureAccess(item: ContentItem, onAllowed: suspend () -> Unit) = handleActions(item) { onAllowed() }

    /** Before the item itself plays: the sample stops, then [onReady] opens the player. */
    fun performLibraryAction(item: ContentItem, onReady: () -> Unit) {
        // The reset runs every time, even when no sample is playing, and onReady follows it in the
        // same call.
        exoSampleAudioPlayer.resetPlayback()
        onReady()
    }
}
