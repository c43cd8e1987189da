package app.content.ui

import androidx.compose.runtime.mutableStateOf
import app.content.list.CatalogListSource
import app.content.list.LibraryListSource
import app.content.list.ListSource
import app.download.indicator.IconWithCaptionModel
import app.network.FormattedText
import app.network.PlainText
import app.network.PluralFormat
import app.network.StringResource
import app.util.toHoursAndMinutes
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper
import com.quadevo.voxa.compose.molecules.ConsumptionProgressModelMapper
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType

/**
 * Builds the state for one list row. Caption, indicator, actions and finished date are wrapped in
 * Compose state so they can be refreshed in place later without rebuilding the row.
 */
class ContentItemStateLoader(
    private val item: ContentItem,
    private val viewModel: DownloadStatePresenter,
    private val listSource: ListSource
) {
    suspend fun load(): ContentItemHolder {
        // Badge precedence: finished items show the user's own score or a prompt to rate. Started
        // items show progress. Untouched items get details only in a catalog list. Every other
        // case gets no badge.
        val badge = if (item.finishedAt != null) {
            val score = item.rating?.score
            if (score != null) {
                // "%.1f" keeps one decimal, e.g. 4.0 becomes "4.0". It uses the default locale, so
                // the separator may be a comma.
                RatedBadge(IconWithCaptionModel(2131231134, PlainText("%.1f".format(score))))
            } else if (viewModel.ratingEligibility.canRate(item)) {
                RatePromptBadge
            } else {
                null
            }
        } else if (item.wasConsumptionStarted()) {
            ProgressBadge(
                viewModel.consumptionProgressMapper.map(item, ConsumptionProgressModelMapper.Location.LIST_ITEM)
            )
        } else if (listSource is CatalogListSource) {
            // The average rating is only shown once somebody has rated the item
            val ratingModel = item.ratingsAvg
                ?.takeIf { item.ratingsCount.let { count -> count != null && count > 0 } }
                ?.let { average ->
                    IconWithCaptionModel(2131231134, PlainText("%.1f".format(average.toFloat())))
                }
            val lengthModel = when (item.type) {
                ContentType.SERIAL -> item.resourcesCount?.let { count ->
                    IconWithCaptionModel(2131231083, PluralFormat(2131886084, count.toInt()))
                }
                ContentType.AUDIOBOOK -> {
                    val (hours, minutes) = toHoursAndMinutes(item.length())
                    val parts = ArrayList<Any>()
                    // The hours part is dropped when zero, so a short audiobook reads as minutes
                    // only.
                    if (hours > 0) {
                        parts.add(PluralFormat(2131886091, hours))
                        parts.add(" ")
                    }
                    parts.add(PluralFormat(2131886093, minutes))
                    IconWithCaptionModel(2131231166, FormattedText(parts))
                }
                // A missing page count is shown as zero pages.
                ContentType.EBOOK -> IconWithCaptionModel(2131231128, PluralFormat(2131886096, item.pageCount ?: 0))
                else -> null
            }
            DetailsBadge(ratingModel, lengthModel)
        } else {
            null
        }
        // The list item model and download state come first because the actions mapper needs both.
        val listItemModel = viewModel.listItemModelMapper.map(item, false)
        val downloadState = loadDownloadState()
        val displayType = if (listSource is LibraryListSource) {
            DownloadIndicatorWithTextModelMapper.Location.LIBRARY_LIST_ITEM
        } else {
            DownloadIndicatorWithTextModelMapper.Location.OTHER_LIST_ITEM
        }
        val downloadFields = DownloadLabelLoader(displayType, viewModel, item, downloadState).load()
        val actions = viewModel.actionsMapper.map(listSource, listItemModel, item, downloadState)
        // There is no finished caption when the item is unfinished or the formatter returns null.
        val finishedCaption = item.finishedAt?.let { finishedAt ->
            viewModel.dateFormatter.format(finishedAt, "d MMMM yyyy")?.let { date ->
                StringResource(2132017367, listOf(date))
            }
        }
        return ContentItemHolder(
            item,
            listSource,
            badge,
            mutableStateOf(downloadFields.publicationCaption),
            listItemModel,
            mutableStateOf(downloadFields.indicatorModel),
            mutableStateOf(actions),
            mutableStateOf(finishedCaption)
        )
    }

    private suspend fun loadDownloadState() =
        (viewModel.downloadStateMapper.state(item))
}
