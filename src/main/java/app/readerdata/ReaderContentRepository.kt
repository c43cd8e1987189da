package app.readerdata

/**
 * The reader's content repository, which useCaseAndViewModelModule gives to app.reader's two view
 * models. It exists nowhere else and nothing calls a member of it, so it has none.
 */
class ReaderContentRepository
