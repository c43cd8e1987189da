/*
 * Builds the detailed list-row model for one content item by combining a status badge, a
 * favourite-button model, download captions, menu actions and a finished-date caption. The
 * download state is fetched once, and that same value is passed to both DownloadLabelLoader and
 * ContentItemMenuBuilder, so the label and the menu agree. The values that can change later are
 * wrapped in Compose mutableStateOf, and ContentItemStateUpdater reassigns them through the model
 * when the download state moves on. The badge and the favourite model are fixed once built.
 */
package app.content.ui

import androidx.compose.runtime.mutableStateOf
import app.compose.player.ListScope
import app.compose.player.OtherListScope
import app.compose.player.ScopeBase
import app.download.indicator.FavoriteButtonFactory
import app.download.indicator.IconWithCaptionModel
import app.network.FormattedText
import app.network.PlainText
import app.network.PluralText
import app.network.StringResource
import app.time.DateFormatter
import app.util.toHoursAndMinutes
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.compose.molecules.ConsumptionProgressModelMapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType

/**
 * The scope passed in says which kind of list the item is shown in, and it selects both the badge
 * branch and the download indicator location.
 */
class ContentItemStateLoader(
    private val item: ContentItem,
    private val viewModel: DownloadStatePresenter,
    private val listSource: ScopeBase
) {
    /**
     * The badge follows a fixed order. A finished item shows its own rating, or a rate prompt if
     * canRate allows it, or nothing. A started item shows progress. An untouched item gets details
     * only in an OtherListScope, and any other scope gets no badge.
     */
    suspend fun load(): DetailedContentItemModel {
        val badge = if (item.finishedAt != null) {
            val score = item.rating?.score
            if (score != null) {
                // The score is shown with one decimal in the default locale's format, so 4.26
                // becomes "4.3".
                YourRatingModel(IconWithCaptionModel(2131231134, PlainText("%.1f".format(score))))
            } else if (viewModel.consumptionManager.canRate(item)) {
                RatePromptBadge
            } else {
                null
            }
        } else if (item.wasConsumptionStarted()) {
            ProgressBadge(
                viewModel.consumptionProgressModelMapper.map(item, ConsumptionProgressModelMapper.Location.LIST_ITEM)
            )
        } else if (listSource is OtherListScope) {
            // The average rating is only shown once somebody has rated the item
            val ratingModel = item.ratingsAvg
                ?.takeIf { item.ratingsCount.let { count -> count != null && count > 0 } }
                ?.let { average ->
                    IconWithCaptionModel(2131231134, PlainText("%.1f".format(average.toFloat())))
                }
            // The length caption depends on the type, and types not listed here get no length
            // model.
            val lengthModel = when (item.type) {
                // A serial with an unknown resource count gets no length model. Otherwise the
                // count is passed as an Int to pick the plural form.
                ContentType.SERIAL -> item.resourcesCount?.let { count ->
                    IconWithCaptionModel(2131231083, PluralText(2131886084, count.toInt()))
                }
                ContentType.AUDIOBOOK -> {
                    // When hours is 0, only the minutes part is added and no leading space
                    // appears. With hours 2 and minutes 5, the parts are the hours plural, " ",
                    // and the minutes plural.
                    val (hours, minutes) = toHoursAndMinutes(item.length())
                    val parts = ArrayList<Any>()
                    if (hours > 0) {
                        parts.add(PluralText(2131886091, hours))
                        parts.add(" ")
                    }
                    parts.add(PluralText(2131886093, minutes))
                    IconWithCaptionModel(2131231166, FormattedText(*parts.toTypedArray()))
                }
                // An ebook with no page count is shown as 0 pages rather than being skipped.
                ContentType.EBOOK -> IconWithCaptionModel(2131231128, PluralText(2131886096, item.pageCount ?: 0))
                else -> null
            }
            // Both models can be null here, and the badge is still a DetailsBadge.
            DetailsBadge(ratingModel, lengthModel)
        } else {
            null
        }
        val listItemModel = FavoriteButtonFactory.create(item, false)
        // This is read once and reused below, so the label and the menu see the same snapshot.
        val downloadState = loadDownloadState()
        // Only ListScope maps to the library location, and every other scope, OtherListScope
        // included, uses the other-list location.
        val displayType = if (listSource is ListScope) {
            DownloadIndicatorWithTextModelMapper.Location.LIBRARY_LIST_ITEM
        } else {
            DownloadIndicatorWithTextModelMapper.Location.OTHER_LIST_ITEM
        }
        val downloadFields = DownloadLabelLoader(displayType, viewModel, item, downloadState).load()
        val actions = ContentItemMenuBuilder(listSource, listItemModel, viewModel.contextualMenuModelMapper, item, downloadState).build()
        // This caption is null when the item is unfinished or when formatOrNull gives no date.
        val finishedCaption = item.finishedAt?.let { finishedAt ->
            DateFormatter.formatOrNull(finishedAt, "d MMMM yyyy")?.let { date ->
                StringResource(2132017367, listOf(date))
            }
        }
        // Only the four fields wrapped in mutableStateOf can be replaced after construction.
        return DetailedContentItemModel(
            item,
            listSource,
            badge,
            mutableStateOf(downloadFields.downloadExpiresOn),
            listItemModel,
            mutableStateOf(downloadFields.downloadIndicatorWithTextModel),
            mutableStateOf(actions),
            mutableStateOf(finishedCaption)
        )
    }

    /**
     * This delegates to the presenter's mapper, and it suspends until the state is known.
     */
    private suspend fun loadDownloadState() =
        viewModel.downloadStateMapper.getDownloadState(item)
}
