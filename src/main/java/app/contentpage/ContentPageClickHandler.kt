/*
 * Wraps one of several no-argument ContentPageViewModel actions as a Kotlin function reference,
 * chosen by an integer index. The companion's lookup tables supply the reference name and JVM
 * signature handed to FunctionReferenceImpl for the same index. invoke runs the matching action
 * through handleClick and returns Unit, so the object fits the () -> Any? type.
 */
package app.contentpage

import app.ui.fragment.OpenDownloads as OpenDownloadedContent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Argument-less click references to [ContentPageViewModel] handlers, selected by [index].
 */
class ContentPageClickHandler(val index: Int, receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    ContentPageViewModel::class.java,
    referenceName(index),
    referenceSignature(index),
    0
), () -> Any? {

    override fun invoke(): Any? {
        handleClick()
        return Unit
    }

    fun handleClick() {
        when (index) {
            // Index 0 posts the downloads navigation event straight onto the view model's event
            // stream instead of calling a handler method.
            0 -> (receiver as ContentPageViewModel).events.post(OpenDownloadedContent)
            1 -> (receiver as ContentPageViewModel).onRetryFromNoInternetStateClick()
            2 -> {
                val viewModel = receiver as ContentPageViewModel
                // Reads and writes the same state holder, so true becomes false and false becomes
                // true on each click.
                viewModel.isDescriptionExpanded.value = !viewModel.isDescriptionExpanded.value
            }
            else -> (receiver as ContentPageViewModel).onSeeAllRatingsClick()
        }
    }

    companion object {
        /**
         * Unlisted indices, including 0, fall back to the downloaded-content name, matching the
         * arm handleClick runs for 0.
         */
        private fun referenceName(index: Int): String = when (index) {
            1 -> "onRetryFromNoInternetStateClick"
            2 -> "onDescriptionExpanderClick"
            3 -> "onRatingIndicatorClick"
            4 -> "onSeeAllRatingsClick"
            else -> "onViewDownloadedContentFromNoInternetStateClick"
        }

        private fun referenceSignature(index: Int): String = when (index) {
            1 -> "onRetryFromNoInternetStateClick()V"
            2 -> "onDescriptionExpanderClick()V"
            3 -> "onRatingIndicatorClick()V"
            4 -> "onSeeAllRatingsClick()V"
            else -> "onViewDownloadedContentFromNoInternetStateClick()V"
        }
    }
}
