package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Each style copies defaultTextStyle and sets a font size and a line height, both in sp. In a
 * name, the first number is the size and the second is the line-height value brought to a whole
 * number: 16.38 gives Line16, 17.64 gives Line18, and 39.6 gives Line40.
 */
object TextStyles {
    @JvmField val textSize10Line14: TextStyle
    @JvmField val textSize11Line15: TextStyle
    @JvmField val textSize11Line16: TextStyle
    @JvmField val textSize12Line14: TextStyle
    @JvmField val textSize12Line15: TextStyle
    @JvmField val textSize12Line16: TextStyle
    @JvmField val textSize12Line17: TextStyle
    @JvmField val textSize13Line16: TextStyle
    @JvmField val textSize13Line19: TextStyle
    @JvmField val textSize13Line20: TextStyle
    @JvmField val textSize14Line17: TextStyle
    @JvmField val textSize14Line18: TextStyle
    @JvmField val textSize14Line18Alt: TextStyle
    @JvmField val textSize14Line19: TextStyle
    @JvmField val textSize14Line20: TextStyle
    @JvmField val textSize14Line19Alt: TextStyle
    @JvmField val textSize14Line21: TextStyle
    @JvmField val textSize14Line24: TextStyle
    @JvmField val textSize14Line37: TextStyle
    @JvmField val textSize15Line19: TextStyle
    @JvmField val textSize15Line20: TextStyle
    @JvmField val textSize16Line20: TextStyle
    @JvmField val textSize16Line20Alt: TextStyle
    @JvmField val textSize16Line20Wide: TextStyle
    @JvmField val textSize16Line21: TextStyle
    @JvmField val textSize16Line22: TextStyle
    @JvmField val textSize16Line22Alt: TextStyle
    @JvmField val textSize16Line24: TextStyle
    @JvmField val textSize18Line22: TextStyle
    @JvmField val textSize18Line23: TextStyle
    @JvmField val textSize18Line27: TextStyle
    @JvmField val textSize20Line24: TextStyle
    @JvmField val textSize20Line28: TextStyle
    @JvmField val textSize21Line23: TextStyle
    @JvmField val textSize22Line26: TextStyle
    @JvmField val textSize22Line28: TextStyle
    @JvmField val textSize22Line28Alt: TextStyle
    @JvmField val textSize22Line29: TextStyle
    @JvmField val textSize23Line28: TextStyle
    @JvmField val textSize26Line34: TextStyle
    @JvmField val textSize36Line36: TextStyle
    @JvmField val textSize36Line40: TextStyle

    init {
        // Reading this field initializes ThemeTypography first, so defaultTextStyle is already set
        // when the styles below are built.
        val defaultTextStyle = ThemeTypography.defaultTextStyle
        // Every style here sets the size and the line height only; they change between them.
        textSize10Line14 = defaultTextStyle.copy(fontSize = 10.sp, lineHeight = 14.sp)
        textSize11Line15 = defaultTextStyle.copy(fontSize = 11.sp, lineHeight = 15.4.sp)
        // textSize11Line15 and textSize11Line16 differ in line height: 15.4 sp against 16 sp.
        textSize11Line16 = defaultTextStyle.copy(fontSize = 11.sp, lineHeight = 16.sp)
        textSize12Line14 = defaultTextStyle.copy(fontSize = 12.sp, lineHeight = 14.sp)
        textSize12Line15 = defaultTextStyle.copy(fontSize = 12.sp, lineHeight = 15.12.sp)
        textSize12Line16 = defaultTextStyle.copy(fontSize = 12.sp, lineHeight = 16.sp)
        textSize12Line17 = defaultTextStyle.copy(fontSize = 12.sp, lineHeight = 16.8.sp)
        textSize13Line16 = defaultTextStyle.copy(fontSize = 13.sp, lineHeight = 16.38.sp)
        // 19.5 is named Line19, not Line20. textSize13Line20 is the 20 sp style just below.
        textSize13Line19 = defaultTextStyle.copy(fontSize = 13.sp, lineHeight = 19.5.sp)
        textSize13Line20 = defaultTextStyle.copy(fontSize = 13.sp, lineHeight = 20.sp)
        defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 14.sp)
        textSize14Line17 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 16.8.sp)
        textSize14Line18 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 17.64.sp)
        // Alt marks a second style whose value maps to the same name: textSize14Line18 uses 17.64
        // sp and this one uses 18.2 sp.
        textSize14Line18Alt = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 18.2.sp)
        textSize14Line19 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 19.sp)
        textSize14Line20 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 20.sp)
        // Differs from textSize14Line19, which uses 19 sp, by using 19.39 sp.
        textSize14Line19Alt = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 19.39.sp)
        textSize14Line21 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 21.sp)
        defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 22.sp)
        textSize14Line24 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 24.sp)
        textSize14Line37 = defaultTextStyle.copy(fontSize = 14.sp, lineHeight = 37.sp)
        textSize15Line19 = defaultTextStyle.copy(fontSize = 15.sp, lineHeight = 18.9.sp)
        textSize15Line20 = defaultTextStyle.copy(fontSize = 15.sp, lineHeight = 20.sp)
        defaultTextStyle.copy(fontSize = 15.sp, lineHeight = 24.sp)
        textSize16Line20 = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 20.sp)
        // Three 16 sp styles are named Line20: the plain one uses 20 sp, Alt uses 20.16 sp, and
        // Wide uses 20.3 sp.
        textSize16Line20Alt = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 20.16.sp)
        textSize16Line20Wide = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 20.3.sp)
        textSize16Line21 = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 20.8.sp)
        textSize16Line22 = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 22.sp)
        // Shares its name prefix with textSize16Line22, which uses 22 sp, but this one uses 22.16
        // sp.
        textSize16Line22Alt = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 22.16.sp)
        textSize16Line24 = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 24.sp)
        // Both 18 sp styles that follow take the next whole number up: 21.6 becomes 22 and 22.84
        // becomes 23.
        textSize18Line22 = defaultTextStyle.copy(fontSize = 18.sp, lineHeight = 21.6.sp)
        textSize18Line23 = defaultTextStyle.copy(fontSize = 18.sp, lineHeight = 22.84.sp)
        textSize18Line27 = defaultTextStyle.copy(fontSize = 18.sp, lineHeight = 27.sp)
        textSize20Line24 = defaultTextStyle.copy(fontSize = 20.sp, lineHeight = 24.sp)
        textSize20Line28 = defaultTextStyle.copy(fontSize = 20.sp, lineHeight = 28.sp)
        textSize21Line23 = defaultTextStyle.copy(fontSize = 21.sp, lineHeight = 23.1.sp)
        textSize22Line26 = defaultTextStyle.copy(fontSize = 22.sp, lineHeight = 26.4.sp)
        textSize22Line28 = defaultTextStyle.copy(fontSize = 22.sp, lineHeight = 27.92.sp)
        // Unlike textSize22Line28, which uses 27.92 sp, this one uses 28 sp.
        textSize22Line28Alt = defaultTextStyle.copy(fontSize = 22.sp, lineHeight = 28.sp)
        textSize22Line29 = defaultTextStyle.copy(fontSize = 22.sp, lineHeight = 28.6.sp)
        textSize23Line28 = defaultTextStyle.copy(fontSize = 23.sp, lineHeight = 27.6.sp)
        textSize26Line34 = defaultTextStyle.copy(fontSize = 26.sp, lineHeight = 33.8.sp)
        textSize36Line36 = defaultTextStyle.copy(fontSize = 36.sp, lineHeight = 36.sp)
        textSize36Line40 = defaultTextStyle.copy(fontSize = 36.sp, lineHeight = 39.6.sp)
    }

    /** A secondary price (app.download.indicator.CardContentLambda): 14sp on a 20sp line, the card's price style. */
    @JvmField val secondaryLabel: TextStyle = textSize14Line20

    /** A text button's label (app.compose.player.ButtonContent): 14sp on an 18sp line, as onboarding's ButtonLabelLambda. */
    @JvmField val buttonLabel: TextStyle = textSize14Line18
}
