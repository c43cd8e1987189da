/*
 * Submits a rating for a content item and, when the request carries a name, renames the user
 * first. The rename goes through the user API, and the returned profile is passed to the profile
 * use case's onProfileFetched. Only after that is the rating posted. A throwable from either step
 * becomes an error through toUseCaseError.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.user.UserRepository
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import com.quadevo.voxa.data.models.UpdateUserRequest
import com.quadevo.voxa.data.models.UpdateUserRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult

class CreateRatingUseCase(
    private val contentRepository: ContentRepository,
    private val userRepo: UserRepository,
    private val getUserUseCase: FetchUserProfileUseCase
) : SuspendUseCase<CreateRatingRequestWrapper, Unit>() {

    override suspend fun execute(params: CreateRatingRequestWrapper): UseCaseResult<Unit> {
        return createRating(params)
    }

    suspend fun createRating(
        createRatingRequest: CreateRatingRequestWrapper
    ): UseCaseResult<Unit> {
        return try {
            // A null name skips the profile update. If the update throws, the rating is never
            // posted.
            createRatingRequest.name?.let {
                userRepo.api().updateUser(UpdateUserRequestWrapper(UpdateUserRequest(name = createRatingRequest.name)))
                    .let { userProfile ->
                        getUserUseCase.onProfileFetched(userProfile)
                    }
            }
            contentRepository.createRating(
                    ratingId = createRatingRequest.contentItemId,
                    rating = createRatingRequest
            )
            UseCaseResult.Success(Unit)
        } catch (t: Throwable) {
            toUseCaseError(t)
        }
    }
}
