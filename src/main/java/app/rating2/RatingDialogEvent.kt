package app.rating2

/** What the rating details controller tells its dialog (RatingDialogFragment). */
sealed class RatingDialogEvent {
    /** The rating was reported or deleted: the dialog closes. */
    object Close : RatingDialogEvent()
}
