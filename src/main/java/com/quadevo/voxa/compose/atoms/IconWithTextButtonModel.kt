package com.quadevo.voxa.compose.atoms

import androidx.compose.ui.graphics.Color
import app.content.ui.ClickableModel
import app.download.indicator.CardEvent
import theme.AppColors

sealed class IconWithTextButtonModel : ClickableModel {

    /** What a click on the button hands to its handler (ClickDispatchAction). */
    abstract val action: CardEvent

    /** Tint colors of the button. */
    enum class PredefinedTint(val color: Color) {
        NOT_HIGHLIGHTED(color = AppColors.iconNotHighlighted),
        HIGHLIGHTED(color = AppColors.iconHighlighted),
    }

    /** The type of the button. */
    enum class Type {
        /**
         * Each type has a PredefinedTint of the same name.
         */
        NOT_HIGHLIGHTED,
        HIGHLIGHTED,
    }
}
