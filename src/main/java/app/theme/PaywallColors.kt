package app.theme

import theme.AppColors

/** The paywall's footer sheet (ContextContent): the app's sheet background, under the notice text. */
val SheetBackgroundColor = app.ui.theme.SheetBackgroundColor
val NoticeTextColor = AppColors.text

/** The recovery sheet's underlined dismiss label (ButtonContent). */
val ButtonTextColor = AppColors.containerColor
