package reader

import app.ui.binding2.TextActionBinding

/**
 * Runs on the reader's container once it is laid out (BaseReaderFragment.setupViews posts kind 0):
 * the window insets are asked for again, now that the navigator's view is in the container.
 * Written from its caller.
 */
class ReaderLayoutRunnable(private val kind: Int, private val binding: TextActionBinding) : Runnable {
    override fun run() {
        when (kind) {
            0 -> binding.container.requestApplyInsets()
        }
    }
}
