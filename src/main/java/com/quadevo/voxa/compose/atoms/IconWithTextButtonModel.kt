package com.quadevo.voxa.compose.atoms

import androidx.compose.ui.graphics.Color
import theme.AppColors

sealed class IconWithTextButtonModel {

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
