package app.categories

import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the categories and stores them in [CategoriesViewModel.categoriesState].
 * Errors go to the view model's error handling.
 */
class LoadCategoriesContinuation(
  private val viewModel: CategoriesViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    val result = viewModel.getCategoriesUseCase.fetchContent()
    if (result is UseCaseResult.Success) {
      // The no-internet state is cleared here only on success; the error branch leaves that to
      // handleError.
      viewModel.noInternetPublic.setValue(false)
      viewModel.categoriesState.value = result.data as List<Category>?
    } else if (result is UseCaseResult.Error) {
      // Passes whether categories from an earlier load are already present. A result that is
      // neither Success nor Error changes nothing.
      viewModel.handleError(result, viewModel.categoriesState.value != null)
    }
  }
}
