/*
 * Picks the primary action button for a content detail page from the view model's content state,
 * the user's subscription and the tracker's rating check, or returns null when no button applies.
 * The two constructors take the same arguments in opposite order, and that order alone selects
 * which of two decision tables is used. Table 0 covers the paywall, review, continue and start
 * buttons; table 1 covers reviewing an unfinished item and rereading a finished one. Because
 * invoke only delegates to buildButtonState, an instance can be passed anywhere a `() ->
 * StandardButtonModel2?` supplier is expected.
 */
package contentdetail

import app.download.indicator.StandardButtonModel as StandardButtonModel2
import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R
import com.quadevo.voxa.core.contentPage.ContentPageViewModel
import visits.VisitTracker

class ButtonStateLambda : () ->  StandardButtonModel2? {
    /**
     * Selects the decision table and is set only by the constructors: 0 picks the first table, and
     * any other value falls into the else branch.
     */
    private val index: Int
    /**
     * The (viewModel, tracker) order selects table 0.
     */
    constructor(viewModel: ContentDetailViewModel, ratingEligibility: VisitTracker) {
        this.index = 0
        this.viewModel = viewModel
        this.ratingEligibility = ratingEligibility
    }

    val viewModel: ContentDetailViewModel

    /**
     * The (tracker, viewModel) order selects table 1.
     */
    constructor(ratingEligibility: VisitTracker, viewModel: ContentDetailViewModel) {
        this.index = 1
        this.viewModel = viewModel
        this.ratingEligibility = ratingEligibility
    }

    val ratingEligibility: VisitTracker

    fun buildButtonState(): StandardButtonModel2? {
        when (index) {
            0 -> {
                val contentAccess = R.drawable.ic_baseline_arrow_forward_ios_24
                val userHasStartedReading = R.drawable.ic_icon_star_primary
                // Paid content whose stored profile has no subscription, or no profile at all,
                // shows the subscription button. onRefresh runs on every evaluation that reaches
                // this case, and the button text is cast from subscriptionButtonText to
                // PriceFormat.
                return if (!viewModel.contentState.isFree && viewModel.sharedPrefs.getUserProfile()?.subscription == null) {
                    viewModel.onRefresh()
                    StandardButtonModel2(
                        viewModel.subscriptionButtonText.value as PriceFormat,
                        ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME                        ,
                        null
                    )
                } else if (ratingEligibility.canRate(viewModel.contentState) && viewModel.contentState.finishedAt != null) {
                    // Reached only without a paywall: a finished item that can still be rated
                    // offers a review with the star icon.
                    StandardButtonModel2(
                        StringResource(R.string.leave_review, null),
                        ContentPageViewModel.StandardContentItemPageButtonAction.LEAVE_RATING            ,
                        userHasStartedReading
                    )
                } else if (viewModel.contentState.wasConsumptionStarted() && viewModel.contentState.finishedAt == null) {
                    // Started but unfinished means continue; this case must come before the start
                    // case, which also matches unfinished items.
                    StandardButtonModel2(
                        StringResource(R.string.continue_text, null),
                        ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME                        ,
                        contentAccess
                    )
                } else if (viewModel.contentState.finishedAt == null) {
                    // Unfinished and not started means start.
                    StandardButtonModel2(
                        StringResource(R.string.start_ebook, null),
                        ContentPageViewModel.StandardContentItemPageButtonAction.CONSUME                        ,
                        contentAccess
                    )
                } else {
                    // Finished but not rateable gives no button. For example, a free, finished,
                    // rateable item gets the review button here but the reread button in table 1.
                    null
                }
            }
            else -> return if (ratingEligibility.canRate(viewModel.contentState) && viewModel.contentState.finishedAt == null) {
                // The review branch requires finishedAt to be null, so in this table a finished
                // item always reaches the reread branch, even when it is rateable.
                StandardButtonModel2(
                    StringResource(R.string.leave_review, null),
                    ContentPageViewModel.StandardContentItemPageButtonAction.LEAVE_RATING            ,
                    R.drawable.ic_icon_star_primary
                )
            } else if (viewModel.contentState.finishedAt != null) {
                // Finished items get a button that resets progress before consuming again.
                StandardButtonModel2(
                    StringResource(R.string.reread_ebook, null),
                    ContentPageViewModel.StandardContentItemPageButtonAction.RESET_PROGRESS_AND_CONSUME                        ,
                    R.drawable.ic_baseline_arrow_forward_ios_24
                )
            } else {
                // Unfinished and not rateable gives no button.
                null
            }
        }
    }

    override operator fun invoke(): StandardButtonModel2? {
        return buildButtonState()
    }
}
