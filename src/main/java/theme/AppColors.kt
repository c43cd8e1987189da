package theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/** The app's Compose colours. */
object AppColors {
    /** The paywall's sheet scrim, terms links, body texts and icon circles. */
    val scrim = Color(0xFF000000)
    val link = Color(0xFFE8542C)
    val bodyText = Color(0xFF1C1B1F)
    val iconBackground = Color(0xFF24224A)
    val downloadNotHighlighted = Color(0xFF8A8A8F)
    val downloadHighlighted = Color(0xFFE8542C)
    val downloadError = Color(0xFFD32F2F)
    val iconNotHighlighted = Color(0xFF8A8A8F)
    val iconHighlighted = Color(0xFFE8542C)
    /** A content row's status and secondary texts (ContentItemRow). */
    val secondaryText = Color(0xFF8A8A8F)

    /** Primary of ThemedCard: a dark navy under the white onPrimary text. */
    val containerColor = Color(0xFF24224A)
    /** Secondary of ThemedCard, primary and secondary of ThemedSurface: a burnt orange that both
     *  the white onPrimary and the black onSecondary text read on. */
    val contentColor = Color(0xFFC75000)
    /** Surface of ThemedCard: near white under the black onSurface text. */
    val primaryColor = Color(0xFFF7F7FA)
    /** Fill of a toolbar that sets none (ToolbarModel). */
    val defaultFillColor = Color(0xFFFFFFFF)

    /** ThemeCards.ThemedCard's material colours. */
    val cardColors: Colors = lightColors(
        primary = containerColor,
        primaryVariant = containerColor,
        secondary = contentColor,
        surface = primaryColor,
    )
    /** ThemeCards.ThemedSurface's material colours. */
    val surfaceColors: Colors = lightColors(
        primary = contentColor,
        primaryVariant = contentColor,
        secondary = contentColor,
        secondaryVariant = contentColor,
    )
    /** Icon circles of My Library's saved, downloaded and finished cards (LibraryCardType). */
    val savedIconBackground = Color(0xFF3F51B5)
    val downloadedIconBackground = Color(0xFF00897B)
    val finishedIconBackground = Color(0xFF7CB342)
    /** A placeholder label's text (the onboarding's title and subtitle around the rank): a mid grey. */
    val placeholder = Color(0xFF8A8A8F)
    /** Fill of a text field that asks for a background (the cancel survey's details field). */
    val textFieldBackground = Color(0xFFF1F1F4)
    /** The paywall body's texts and the surface under them (PaywallContent): dark on white. */
    val text = Color(0xFF1C1B1F)
    val background = Color(0xFFFFFFFF)
}
