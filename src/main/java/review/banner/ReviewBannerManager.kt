package review.banner

import app.persistence.SharedPrefsPersistence

/**
 * The in-app review banner of the home feed (the recommended tab's HomeViewModel asks it after each
 * first page; HomeCategoryFragment sets its callbacks): [reviewBanner] is the banner to show, or
 * null. The first commit names no rule for it, so it is shown until the user answers it once (a
 * rating or the close button; remembered on the device). A rating of [HIGH_RATING] or more asks for
 * Play's in-app review ([onClosed]), a lower one opens the feedback e-mail ([onShown]); either
 * answer takes the banner away ([onDismiss]). The callbacks' names are the first commit's
 * (HomeFragment2); HomeCallbackAdapter tells what each one does.
 */
class ReviewBannerManager {
    /** The banner the feed shows, or null for none. */
    var reviewBanner: ReviewBanner? = null
        private set

    /** The banner changed: the feed reads it again (HomeCallbackAdapter kind 2). */
    var onDismiss: () -> Unit = {}

    /** A low rating: the feedback e-mail (kind 3). */
    var onShown: () -> Unit = {}

    /** A high rating: Play's in-app review (kind 4). */
    var onClosed: () -> Unit = {}

    /** Brings [reviewBanner] up to date. */
    fun updateReviewPrompt() {
        reviewBanner = if (SharedPrefsPersistence.get<Boolean>(ANSWERED) == true) null else reviewBanner ?: ReviewBanner(::rate, ::close)
    }

    private fun rate(stars: Int) {
        close()
        if (stars >= HIGH_RATING) onClosed() else onShown()
    }

    private fun close() {
        SharedPrefsPersistence.put(true, ANSWERED)
        reviewBanner = null
        onDismiss()
    }

    companion object {
        const val HIGH_RATING = 4
        private const val ANSWERED = "review_banner_answered"
    }
}

/** The banner's answers: a rating from 1 to 5, or closed unanswered. */
class ReviewBanner(val onRate: (Int) -> Unit, val onClose: () -> Unit)
