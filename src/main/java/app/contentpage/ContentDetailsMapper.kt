package app.contentpage

import app.network.PlainText
import app.network.PriceFormat
import com.quadevo.voxa.data.models.ContentItem

/**
 * The labelled details of a content item (ContentPageStateMapper's case 11): its publisher,
 * bookstore, language and release date, those it has. [onPage] keeps the release date, which list
 * rows leave out.
 */
object ContentDetailsMapper {
    fun map(item: ContentItem, onPage: Boolean): List<Pair<String, PriceFormat>> = listOfNotNull(
        item.publisher?.let { "publisher" to PlainText(it.name) },
        item.bookstore?.let { "book_store" to PlainText(it.name) },
        item.language?.let { "language" to PlainText(it) },
        item.publishedAt?.takeIf { onPage && it.isNotEmpty() }?.let { "published_at" to PlainText(it.take(10)) },
    )
}
