package app.details

import androidx.lifecycle.ViewModel
import app.usecase.GetDetailsUseCase
import app.usecase.GetRelatedContentUseCase

/**
 * The view model that useCaseAndViewModelModule registers for an id fixed at creation. It exists
 * nowhere else and nothing asks for it or calls a member of it: it holds what its definition gives
 * it.
 */
class DetailsViewModel(
    val id: String,
    val getDetailsUseCase: GetDetailsUseCase,
    val getRelatedContentUseCase: GetRelatedContentUseCase,
) : ViewModel()
