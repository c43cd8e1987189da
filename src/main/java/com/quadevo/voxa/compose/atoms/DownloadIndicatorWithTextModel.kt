package com.quadevo.voxa.compose.atoms

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.content.ui.ClickableModel
import theme.AppColors

/**
 * Text label, action and look of a download indicator shown with text.
 */
data class DownloadIndicatorWithTextModel(
    @StringRes val textRes: Int, val action: Action, val type: Type,
) : ClickableModel {

    /** The type of the action. */
    enum class Action(val needsRemoteContent: Boolean) {
        /** Start downloading the content. */
        DOWNLOAD(needsRemoteContent = true),

        /** Cancel downloading content. */
        CANCEL(needsRemoteContent = false),

        /**
         * Continue downloading content; like DOWNLOAD and RETRY, it needs remote content.
         */
        CONTINUE(needsRemoteContent = true),

        /** Retry a content download that previously failed. */
        RETRY(needsRemoteContent = true),

        /** Delete downloaded content. */
        DELETE(needsRemoteContent = false),
    }

    /** Tint colors of the indicator. */
    enum class PredefinedTint(val color: Color) {
        NOT_HIGHLIGHTED(color = AppColors.downloadNotHighlighted),
        HIGHLIGHTED(color = AppColors.downloadHighlighted),
        ERROR(color = AppColors.downloadError),
    }

    /** The type of the indicator. */
    enum class Type {
        /**
         * Each type has a PredefinedTint of the same name.
         */
        NOT_HIGHLIGHTED,
        HIGHLIGHTED,
        ERROR,
    }
}
