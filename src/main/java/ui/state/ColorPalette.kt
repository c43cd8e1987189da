package ui.state

import androidx.compose.ui.graphics.Color

/**
 * The app's named text colours, written from their callers (the rating form's review preview, the
 * onboarding's buttons, the start sheets' models, which hold colours as a Color's packed value).
 */
object ColorPalette {
    /** Secondary text: placeholders and hints, grey on the light theme. */
    val textSecondary = Color(0xFF757575)

    /** Text set apart from a placeholder's label (the onboarding's rank and price): the secondary grey. */
    val placeholder = textSecondary

    /** Primary text: near black. */
    val textPrimary = Color(0xFF212121)

    /** A text button's label (app.compose.player.ButtonContent): the primary text colour, as onboarding's ButtonLabelLambda. */
    val buttonText = textPrimary

    /** The line between a ratings list's rows (app.compose.player's ratingItems): the app's divider colour. */
    val divider = app.ui.theme.DividerColor

    /** The pull-to-refresh spinner (app.compose.player.BoxWithConstraintsContent): the primary text colour. */
    val refreshIndicator = textPrimary

    /** The price card's background (app.download.indicator.CardContentLambda's full card): the theme's container colour. */
    val cardBackground = theme.AppColors.containerColor

    /** The circle behind the price card's icon: the theme's icon background. */
    val iconBackground = theme.AppColors.iconBackground

    /** A plan tag's background (CardContentLambda's label, inside PlanComposables' tag): the accent. */
    val labelBackground = theme.AppColors.contentColor

    /** A price set apart as secondary (CardContentLambda's other layouts): the secondary grey. */
    val secondaryText = textSecondary

    /** Primary text as a packed value (the start sheets' e-mail buttons). */
    @JvmField
    val text: Long = textPrimary.value.toLong()

    /** Compose's stability flag of the class (0: stable). */
    @JvmField
    val stableFlag: Int = 0

    /** Two packed colours are the same colour. */
    @JvmStatic
    fun colorsEqual(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    /** A packed colour as Color prints it. */
    @JvmStatic
    fun describe(color: Long): String = Color(color.toULong()).toString()
}
