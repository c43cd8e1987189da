package app.theme

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** The paywall's footer sheet (ContextContent): its background, under the notice text. */
val SheetBackgroundColor = AppColors.background
val NoticeTextColor = AppColors.text

/** The recovery sheet's underlined dismiss label (ButtonContent). */
val ButtonTextColor = Color(0xFFFFFFFF)
