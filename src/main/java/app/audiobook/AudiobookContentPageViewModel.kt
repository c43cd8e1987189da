package app.audiobook

import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.contentpage.ContentPageViewModel
import app.battery.BatteryOptimizationManager
import app.billing.SubscriptionManager
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.StandardButtonModel
import app.download.indicator.MultiCaseLambda
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.RatingModelMapper
import app.events.SingleLiveEvent
import app.player.PlaybackHolder
import app.welrezo.WelrezoMemoryCache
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
import app.lambdas.Function1Action
import app.sync.Syncer
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AudiobookContentPageViewModel(
    contentId: String,
    contentSlug: String,
    playedFrom: String,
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
    val mutableState = SingleLiveEvent<Any>()
    // Same object as mutableState, exposed under a second name.
    val state = mutableState
    val placeholderText = StringResource(R.string.audiobook_content_page_placeholder_content, null)
    // Each derivedStateOf recomputes only when snapshot state it read last time changes.
    val consumptionProgressModel = derivedStateOf(AudiobookContentPageLambda(this, 1))
    val primaryButton = derivedStateOf(ContentPageButtonProvider(this, consumptionManager))
    val secondaryButton = derivedStateOf(ContentPageButtonProvider(consumptionManager, this))

    init {
        // Emits each time the state read by the lambda changes. Collection is bound to
        // viewModelScope and stops when the view model is cleared.
        snapshotFlow(AudiobookContentPageLambda(this, 0))
            .onEach(AudiobookContentPageCoroutine(this, null))
            .launchIn(viewModelScope)
    }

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

    // Toggles the sample. A ready player is reset. Otherwise it plays only if media items are
    // loaded, but the analytics event is logged either way.
    override fun performLibraryAction() {
        val contentId = getContentItem().id
        val contentSlug = getContentItem().slug
        val playerHolder = exoSampleAudioPlayer

        if (playerHolder.isReady.value as Boolean) {
            playerHolder.resetPlayback()
        } else {
            if (playerHolder.getPlayer().getMediaItemCount() != 0) {
                playerHolder.getPlayer().prepare()
                playerHolder.getPlayer().play()
            }
            playerHolder.analyticsManager.logEvent(
                "AUDIOBOOK_PLAY_FRAGMENT",
                playerHolder.analyticsManager.defaultTrackers,
                mapOf(Pair("id", contentId), Pair("name", contentSlug))
            )
        }
    }

    fun loadContent(shouldRefresh: Boolean) {
        // A second call while a load is running is ignored. The flag is set before the coroutine
        // starts, so calls arriving before it runs are also dropped.
        if (isLoading.get()) return
        isLoading.set(true)
        // The foreground loading indicator is used only when neither a refresh is in progress nor
        // one was requested.
        val workForegroundLoading = isRefreshing.value != true && !shouldRefresh
        runWithLoading(workForegroundLoading, LoadContentCoroutine(this, shouldRefresh, null))
    }

    fun requestBatteryExemption(launcher: ActivityResultLauncher<String>?) {
        val transitionToPage = AudiobookContentPageLambda(this, 2)
        val bManager = batteryOptimizationManager
        val fire = onBaseCommand

        val powerManager = bManager.powerManager.value as PowerManager
        // Already exempt, or no launcher to ask with: go straight to the page without prompting.
        if (powerManager.isIgnoringBatteryOptimizations("com.quadevo.voxa") || launcher == null) {
            transitionToPage.invoke()
        } else {
            // A missing key counts as 0, so the first prompt stores 1.
            val referenceTimesExemptionWasProposed =
                Hawk.get<Int>("times_background_restriction_exemption_was_proposed") ?: 0
            val newCount = referenceTimesExemptionWasProposed + 1
            Syncer.saveInt(newCount, "times_background_restriction_exemption_was_proposed")

            // Read back after saving so the breadcrumb carries the stored count.
            val totalProposed = Hawk.get<Int>("times_background_restriction_exemption_was_proposed") ?: 0
            val metadata = mapOf(Pair("times_background_restriction_exemption_was_proposed", totalProposed))
            Bugsnag.leaveBreadcrumb("background_restriction_exemption_proposed", metadata, BreadcrumbType.MANUAL)

            // Shared between both dialog actions
            val dialogResult = Ref.BooleanRef()
            fire.invoke(
                AlertDialogConfig(
                    message = StringResource(R.string.button_battery_exemption_request_text, null),
                    description = StringResource(R.string.button_battery_exemption_request_description, null),
                    positiveButtonText = R.string.button_battery_exemption_request_positive,
                    negativeButtonText = R.string.button_battery_exemption_request_negative,
                    negativeAction = Function1Action(13, dialogResult, bManager, launcher),
                    neutralAction = MultiCaseLambda(dialogResult, 24, transitionToPage)
                )
            )
        }
    }
}
