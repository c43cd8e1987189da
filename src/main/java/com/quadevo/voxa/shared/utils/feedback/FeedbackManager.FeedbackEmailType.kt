/*
 * Kinds of feedback email, each optionally naming a string resource to insert into the subject.
 */
package com.quadevo.voxa.shared.utils.feedback

import androidx.annotation.StringRes
import com.quadevo.voxa.R

enum class FeedbackEmailType constructor(@StringRes val emailSubjectInsert: Int? = null) {
    /**
     * No argument is given, so emailSubjectInsert is null here.
     */
    FEEDBACK,
    FEEDBACK_AUDIOBOOK_PROBLEMS(R.string.audiobook_feedback_item),
    FEEDBACK_PLAYER_ERROR(R.string.feedback_player_form_item),
    FEEDBACK_GOOGLE_SUBSCRIPTION_ERROR(R.string.feedback_google_subscription_item)
}
