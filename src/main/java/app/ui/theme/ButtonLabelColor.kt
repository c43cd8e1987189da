package app.ui.theme

import ui.state.ColorPalette

/** A home button's label (app.home.HomeButtonContent): the primary text colour, as ButtonContent's label. */
val ButtonLabelColor = ColorPalette.buttonText
