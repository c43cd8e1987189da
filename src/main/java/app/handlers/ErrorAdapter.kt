package app.handlers

/**
 * Hands an error on to [onError] (ProcessDownloadEntryContinuation's call: the removal of a
 * downloaded ebook's files). Written from that call; [kind] 1 is the one case it makes.
 */
class ErrorAdapter(
    private val kind: Int,
    private val onError: (Throwable) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError(error)
    }
}
