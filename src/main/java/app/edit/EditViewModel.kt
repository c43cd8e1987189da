package app.edit

import androidx.lifecycle.ViewModel

/**
 * The edit view model that useCaseAndViewModelModule registers, with nothing. It exists nowhere
 * else and nothing asks for it or calls a member of it.
 */
class EditViewModel : ViewModel()
