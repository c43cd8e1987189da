/*
 * Serves the content page's derived values from one zero-argument lambda class; index picks what
 * invoke computes from the view model's current contentItem and state holders. Indices 2, 8, 13
 * and 15 build labelled link sections through linksSection. Indices 3 to 7 fire a dialog or
 * subscription event through dispatchEvent and return Unit. The remaining indices return toolbar,
 * progress, rating, description or tag models. Each call recomputes from the view model, so
 * results follow whatever contentItem holds at that moment.
 */
package app.contentpage

import app.network.PlainText
import app.network.PluralText as PluralFormat
import app.network.StringResource
import app.subscription.SubscriptionEntryPoint
import app.ui.fragment.BasicConsumptionLimitExceeded
import app.ui.fragment.DismissDialog
import app.ui.fragment.ShowUnlockContentBottomSheet
import app.ui.fragment.UnlimitedConsumptionLimitExceeded
import app.download.indicator.ContentTagModel
import app.download.indicator.LabelWithLinksModel
import app.download.indicator.LinkModel
import com.quadevo.voxa.compose.molecules.ConsumptionProgressModelMapper
import app.content.ui.ToolbarButtonModel
import com.quadevo.voxa.compose.molecules.ToolbarButtonType
import app.content.ui.ToolbarModel
import com.quadevo.voxa.data.models.TagType
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument providers of the content page, selected by [index]:
 * derived state values, link sections and dialog events.
 */
class ContentPageStateMapper(
    val viewModel: ContentPageViewModel,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {

    /** Builds the labelled link section for authors, collection, narrator or serial. */
    fun linksSection(): LabelWithLinksModel? {
        // Each section is null when its source field is null, so the page can leave it out.
        // Authors keep their list order, and the other sections yield a single link. Index 15 and
        // any other unlisted index read the serial.
        return when (index) {
            2 -> viewModel.contentItem.authors?.let { authors ->
                LabelWithLinksModel(
                    StringResource(2132017362, null),
                    authors.map { author -> LinkModel(PlainText(author.name), author) }
                )
            }
            8 -> viewModel.contentItem.collection?.let { collection ->
                LabelWithLinksModel(
                    StringResource(2132017363, null),
                    listOf(LinkModel(PlainText(collection.name), collection))
                )
            }
            13 -> viewModel.contentItem.narrator?.let { narrator ->
                LabelWithLinksModel(
                    StringResource(2132017742, null),
                    listOf(LinkModel(PlainText(narrator.name), narrator))
                )
            }
            else -> viewModel.contentItem.serial?.let { serial ->
                LabelWithLinksModel(
                    StringResource(2132017374, null),
                    listOf(LinkModel(PlainText(serial.title), serial))
                )
            }
        }
    }

    override fun invoke(): Any? {
        return when (index) {
            0 -> viewModel.toolbarScrollFraction.value
            1 -> viewModel.contentItem
            2, 8, 13, 15 -> linksSection()
            3, 4, 5, 6, 7 -> {
                dispatchEvent()
                Unit
            }
            9 -> {
                val consumed = viewModel.contentItem.consumed
                // Progress appears only for items that are started but not finished: consumed must
                // be non-null and non-zero, and finishedAt must be null. For example, consumed 0
                // or a set finishedAt gives null.
                if (consumed != null && consumed != 0 && viewModel.contentItem.finishedAt == null) {
                    viewModel.consumptionProgressModelMapper.map(
                        viewModel.contentItem,
                        ConsumptionProgressModelMapper.Location.CONTENT_ITEM_PAGE
                    )
                } else {
                    null
                }
            }
            // Collapsed descriptions show five lines; expanded ones use Int.MAX_VALUE as an
            // effectively unbounded line limit.
            10 -> if (viewModel.isDescriptionExpanded.value) Int.MAX_VALUE else 5
            11 -> viewModel.contentDetailsMapper.map(viewModel.contentItem, true)
            // True when at least one of the authors, narrator or collection sections is present;
            // the serial section is not checked.
            12 -> viewModel.authorsSection.value != null ||
                viewModel.narratorSection.value != null ||
                viewModel.collectionSection.value != null
            14 -> {
                // A direct score wins. Otherwise the average is shown with a plural label driven
                // by the ratings count, which needs a positive count and a non-null average; a
                // count of 0 returns null.
                val score = viewModel.contentItem.rating?.score
                if (score != null) {
                    return RatingIndicatorModel(StringResource(2132017360, null), score.toFloat())
                }
                val ratingsCount = viewModel.contentItem.ratingsCount?.toInt()?.takeIf { it > 0 } ?: return null
                val ratingsAvg = viewModel.contentItem.ratingsAvg ?: return null
                RatingIndicatorModel(PluralFormat(2131886098, ratingsCount), ratingsAvg)
            }
            16 -> {
                val tagModels = viewModel.contentItem.tags?.map { tag ->
                    ContentTagModel(tag.id, tag.slug, tag.name, TagType.TAG)
                } ?: emptyList()
                val categoryModels = viewModel.contentItem.categories?.map { category ->
                    ContentTagModel(category.id, category.slug, category.name, TagType.CATEGORY, category.page)
                } ?: emptyList()
                val subcategoryModels = viewModel.contentItem.subcategories?.map { subcategory ->
                    ContentTagModel(subcategory.id, subcategory.slug, subcategory.name, TagType.SUBCATEGORY)
                } ?: emptyList()
                // With tags [a, b], categories [c] and subcategories [d, e, f], the passes yield
                // a, c, d, then b, e, then f, giving a, c, d, b, e, f.
                val tagLists = arrayOf(tagModels, categoryModels, subcategoryModels)
                val interleaved = ArrayList<ContentTagModel>()
                val iterators = ArrayList<Iterator<ContentTagModel>>(3)
                for (list in tagLists) {
                    iterators.add(list.iterator())
                }
                // Round-robin: one element from each list per pass until all are exhausted
                do {
                    interleaved.addAll(iterators.asSequence().filter { it.hasNext() }.map { it.next() })
                } while (iterators.any { it.hasNext() })
                // If all three lists are empty, the first pass adds nothing and the result becomes
                // null.
                if (interleaved.isNotEmpty()) interleaved else null
            }
            else -> ToolbarModel(
                listOf(ToolbarButtonModel(ToolbarButtonType.BACK)),
                PlainText(viewModel.contentItem.title),
                listOf(ToolbarButtonModel(ToolbarButtonType.SHARE))
            )
        }
    }

    /** Posts the dialog or subscription event that belongs to [index]. */
    fun dispatchEvent() {
        // Index 7, and any other index outside 3 to 6, dismisses the dialog.
        when (index) {
            3 -> viewModel.events.post(ShowUnlockContentBottomSheet)
            4 -> viewModel.openSubscription(SubscriptionEntryPoint)
            5 -> viewModel.events.post(BasicConsumptionLimitExceeded)
            6 -> viewModel.events.post(UnlimitedConsumptionLimitExceeded)
            else -> viewModel.events.post(DismissDialog)
        }
    }
}
