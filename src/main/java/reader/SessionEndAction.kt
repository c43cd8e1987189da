package reader

/** What follows the end of a reading session on back (BaseReaderFragment): the reader leaves. Written from its caller. */
object SessionEndAction : (ReaderViewModel) -> Unit {
    override fun invoke(viewModel: ReaderViewModel) {
        viewModel.navigateBack()
    }
}
