/*
 * Builds the audiobook page's two action buttons from the content item, the visit tracker, the
 * stored profile and the sample player. The constructor that made an instance fixes its kind, and
 * invoke just runs createButton, so the object can be handed to derivedStateOf as a function. Kind
 * 0 is the primary button and kind 1 the secondary. The rating button can appear in only one of
 * them, since the primary needs a finished item and the secondary an unfinished one.
 */
package app.audiobook

import app.download.indicator.StandardButtonModel
import app.network.PriceFormat
import app.network.StringResource
import app.persistence.SharedPrefsPersistence as Syncer
import visits.VisitTracker
import com.quadevo.voxa.R
import com.quadevo.voxa.core.contentPage.ContentPageViewModel

class ContentPageButtonProvider private constructor(
    private val kind: Int,
    private val consumptionManager: VisitTracker,
    private val viewModel: AudiobookContentPageViewModel
) : () -> StandardButtonModel? {

    /**
     * Argument order alone picks the kind: viewModel first gives kind 0, consumptionManager first
     * gives kind 1.
     */
    constructor(
        viewModel: AudiobookContentPageViewModel,
        consumptionManager: VisitTracker
    ) : this(0, consumptionManager, viewModel)

    constructor(
        consumptionManager: VisitTracker,
        viewModel: AudiobookContentPageViewModel
    ) : this(1, consumptionManager, viewModel)

    fun createButton(): StandardButtonModel? {
        val text: StringResource
        var result: StandardButtonModel? = null
        val icon: Int
        when (kind) {
            // Primary: a paid item with no stored subscription returns the subscribe button at
            // once, with CONSUME and no icon, ahead of every other case. Otherwise the checks run
            // in this order: rate for a finished item the tracker allows rating, continue for a
            // started unfinished item, listen for an unfinished item. A finished item that can't
            // be rated gets null.
            0 -> {
                if (!viewModel.getContentItem().isFree) {
                    viewModel.getProfileManager()
                    if (Syncer.getUserProfile()?.subscription == null) {
                        viewModel.onSubscriptionRequired()
                        return StandardButtonModel(viewModel.subscribeButtonText.value as PriceFormat, ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME, null)
                    }
                }
                if (consumptionManager.canRate(viewModel.getContentItem()) && viewModel.getContentItem().finishedAt != null) {
                    text = StringResource(R.string.icon_leave_rating_description, null)
                    icon = R.drawable.ic_star_white_24dp
                    result = StandardButtonModel(
                        text,
                        ContentPageViewModel.StandardContentItemPageButtonAction.LEAVE_RATING,
                        icon
                    )
                } else if (viewModel.getContentItem().wasConsumptionStarted() && viewModel.getContentItem().finishedAt == null) {
                    text = StringResource(R.string.audiobook_cta_continue_listening, null)
                    icon = R.drawable.ic_play_arrow_white_24dp
                    result = StandardButtonModel(
                        text,
                        ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME,
                        icon
                    )
                } else if (viewModel.getContentItem().finishedAt == null) {
                    text = StringResource(R.string.audiobook_cta_listen, null)
                    icon = R.drawable.ic_play_arrow_white_24dp
                    result = StandardButtonModel(
                        text,
                        ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME,
                        icon
                    )
                }
            }
            // Secondary: rate for an unfinished item that can be rated, relisten with
            // RESET_PROGRESS_AND_CONSUME for a finished item, else a sample toggle. The toggle
            // shows only when no subscription is active and the item has a sample; otherwise the
            // result is null.
            1 -> {
                if (consumptionManager.canRate(viewModel.getContentItem()) && viewModel.getContentItem().finishedAt == null) {
                    text = StringResource(R.string.icon_leave_rating_description, null)
                    icon = R.drawable.ic_star_white_24dp
                    result = StandardButtonModel(
                        text,
                        ContentPageViewModel.StandardContentItemPageButtonAction.LEAVE_RATING,
                        icon
                    )
                } else if (viewModel.getContentItem().finishedAt != null) {
                    text = StringResource(R.string.audiobook_cta_relisten, null)
                    icon = R.drawable.ic_play_arrow_white_24dp
                    result = StandardButtonModel(
                        text,
                        ContentPageViewModel.StandardContentItemPageButtonAction.RESET_PROGRESS_AND_CONSUME,
                        icon
                    )
                } else {
                    // Sample button
                    viewModel.getProfileManager()
                    if (!Syncer.isSubscriptionActive() && viewModel.getContentItem().sample != null) {
                        val action = ContentPageViewModel.StandardContentItemPageButtonAction.TOGGLE_SAMPLE
                        // The label follows the same isReady check that toggleSample makes: Pause
                        // while it is true, Preview otherwise; both send TOGGLE_SAMPLE.
                        if (viewModel.exoSampleAudioPlayer.isReady.value as Boolean) {
                            result = StandardButtonModel(
                                StringResource(R.string.content_page_cta_pause, null),
                                action,
                                R.drawable.ic_pause_white_24dp
                            )
                        } else {
                            result = StandardButtonModel(
                                StringResource(R.string.audiobook_cta_preview, null),
                                action,
                                R.drawable.ic_play_arrow_filled_white_24dp
                            )
                        }
                    }
                }
            }
        }
        return result
    }

    override fun invoke(): StandardButtonModel? = createButton()
}
