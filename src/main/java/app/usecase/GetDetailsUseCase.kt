package app.usecase

/**
 * The use case that app.details.DetailsViewModel is given (useCaseAndViewModelModule). It exists
 * nowhere else and nothing calls a member of it, so it has none.
 */
class GetDetailsUseCase
