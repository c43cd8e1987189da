package app.categories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDirections
import app.ui.fragment.BaseViewModel
import app.usecase.FetchContentUseCase
import com.quadevo.voxa.data.models.Category
import events.EventChannel

/**
 * State of the categories screen. The categories are loaded once and kept in
 * [categoriesState], which Compose observes directly.
 */
class CategoriesViewModel(
  val getCategoriesUseCase: FetchContentUseCase,
) : BaseViewModel() {

  /** Navigation actions for the fragment. */
  val navigationEvents: EventChannel<NavDirections> = EventChannel()

  /** Current categories; null until the first successful load. */
  val categoriesState: MutableState<List<Category>?> = mutableStateOf(null)

  /** Handler for a tap on a category in the list. */
  val onCategoryClick: (Category) -> Unit = { category ->
    navigationEvents.post(CategoryPageArgs(category))
  }

  /** Loads the categories unless they are already there. */
  override fun onRefresh() {
    // After a successful load, later refreshes do nothing. A failed load leaves the state null, so
    // the next refresh loads again.
    if (categoriesState.value == null) {
      runWithLoading(false, LoadCategoriesContinuation(this))
    }
  }
}
