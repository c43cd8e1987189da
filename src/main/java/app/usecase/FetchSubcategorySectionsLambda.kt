/*
 * Loads the sections for one request on the IO dispatcher and keeps every section except
 * subcategories with no items.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import com.quadevo.voxa.data.models.ContentSectionsRequest
import kotlinx.coroutines.withContext

/**
 * Fetches subcategory sections from the server.
 * Filters out empty subcategories.
 */
internal class FetchSubcategorySectionsLambda(
    private val dependencies: ContentSectionsFetcher,
    private val request: ContentSectionsRequest,
) {
    suspend operator fun invoke(): List<ContentSection> = withContext(Dispatchers.IO) {
        val sections = dependencies.contentRepository.fetchSections(request)
        // A section of another type is kept even with zero items; only a SUBCATEGORY section with
        // an empty item list is dropped, and the survivors keep their order.
        sections.filter { section ->
            section.contentType != ContentSectionType.SUBCATEGORY ||
                section.contentItemList.items.isNotEmpty()
        }
    }
}
