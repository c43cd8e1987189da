/*
 * Fetches content sections from the repository and drops subcategory sections whose item list is
 * empty before returning them; any thrown error becomes a use-case error.
 */
package app.usecase

import app.data.content.ContentRepository
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.UseCaseResult

class GetContentSectionsUseCase(private val contentRepository: ContentRepository) : SuspendUseCase<ContentSectionsRequest, List<ContentSection>>() {

    override suspend fun execute(params: ContentSectionsRequest) = getContentSections(params)

    suspend fun getContentSections(request: ContentSectionsRequest) = try {
        val sections = contentRepository.fetchSections(request)
        // Only empty subcategory sections are removed; empty sections of other types are kept.
        val sanitizedSections = sections.filterNot { it.contentType == ContentSectionType.SUBCATEGORY && it.contentItemList.items.isEmpty() }
        UseCaseResult.Success(sanitizedSections)
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
