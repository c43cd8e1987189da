package app.empty

import androidx.lifecycle.ViewModel

/**
 * A view model with nothing, as useCaseAndViewModelModule registers it. It exists nowhere else
 * and nothing asks for it or calls a member of it.
 */
class EmptyViewModel : ViewModel()
