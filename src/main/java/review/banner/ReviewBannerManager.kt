package review.banner

/**
 * The in-app review banner of the home feed (the recommended tab's HomeViewModel asks it after each
 * first page; HomeCategoryFragment sets its callbacks): [reviewBanner] is the banner to show, or
 * null. Nothing here decides to ask for a review yet, so the banner stays null and the callbacks
 * are only kept.
 */
class ReviewBannerManager {
    /** The banner the feed shows, or null for none. */
    var reviewBanner: Any? = null
        private set

    /** The user closed the banner. */
    var onDismiss: () -> Unit = {}

    /** The banner was shown. */
    var onShown: () -> Unit = {}

    /** The banner went away. */
    var onClosed: () -> Unit = {}

    /** Brings [reviewBanner] up to date. */
    fun updateReviewPrompt() {}
}
