package app.ratings

import app.ui.fragment.DismissDialog

/**
 * Reference to a no-argument ContentRatingViewModel action, selected by kind: 0 view downloaded
 * content, 1 retry from the no-internet state, 2 next page, otherwise reload.
 */
class ViewModelActionRef(private val kind: Int, private val receiver: ContentRatingViewModel) :
    () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            receiver.events.post(DismissDialog)
            return
        }
        if (kind == 1) {
            receiver.onRetryFromNoInternetStateClick()
            return
        }
        if (kind == 2) {
            receiver.ratingObserver.loadNextPage()
            return
        }
        receiver.contentItemState.value = null
        receiver.ratingObserver.refresh()
    }
}
