package app.reader

import androidx.lifecycle.ViewModel
import app.readerdata.ReaderContentRepository

/**
 * The view model over ReaderContentRepository that useCaseAndViewModelModule registers. It exists
 * nowhere else and nothing asks for it or calls a member of it: it holds what its definition gives
 * it. The reader screen's own view model is reader.ReaderViewModel (Koin kind 11).
 */
class ReaderViewModel(val readerContentRepository: ReaderContentRepository) : ViewModel()
