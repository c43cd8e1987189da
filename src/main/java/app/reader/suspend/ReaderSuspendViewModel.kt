package app.reader.suspend

import androidx.lifecycle.ViewModel
import app.readerdata.ReaderContentRepository

/**
 * The view model over ReaderContentRepository that useCaseAndViewModelModule registers. It exists
 * nowhere else and nothing asks for it or calls a member of it: it holds what its definition gives
 * it.
 */
class ReaderSuspendViewModel(val readerContentRepository: ReaderContentRepository) : ViewModel()
