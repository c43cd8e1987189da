/*
 * Loads one content section by unpacking the request into the repository's arguments: the section
 * type's API path, the id value and the flag saying whether that id is a slug. The repository
 * result becomes a success, and any throwable becomes a use-case error.
 */
package app.usecase

import com.quadevo.voxa.data.models.ContentSectionRequest
import com.quadevo.voxa.data.models.UseCaseResult
import app.data.content.ContentRepository

class GetContentSectionUseCase(
    val contentRepository: ContentRepository,
) : SuspendUseCase<ContentSectionRequest, Any>() {

    override suspend fun execute(params: ContentSectionRequest): UseCaseResult<Any> {
        return fetchContentSection(
            contentSectionRequest = params,
        )
    }

    suspend fun fetchContentSection(
        contentSectionRequest: ContentSectionRequest,
    ): UseCaseResult<Any> {
        return try {
            // The request's id carries both the value and idIsSlug, so one request type can
            // address a section either by id or by slug.
            contentRepository
                .contentSection(
                    sectionTypeApiPath = contentSectionRequest.sectionType.apiPath,
                    sectionId = contentSectionRequest.id.id,
                    idIsSlug = contentSectionRequest.id.idIsSlug,
                )
                .let {
                    UseCaseResult.Success(it)
                }
        } catch (t: Throwable) {
            t.toUseCaseError()
        }
    }
}
