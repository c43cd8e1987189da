/*
 * Builds the app's default TextStyle and a Material Typography on one font family, once, in the
 * object's initializer. The family registers fourteen font resources, an upright and an italic
 * face for each weight from ExtraLight to ExtraBold, and Compose picks the face that matches a
 * style's weight and style. The default style carries that family, turns off the platform's font
 * padding and centres text within its line height. TextStyles copies it for its sizes, and each
 * Typography style here is a copy of it with a size and weight added.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object ThemeTypography {
    @JvmField val defaultTextStyle: TextStyle
    @JvmField val typography: Typography

    init {
        // Each Font pairs a resource id with a weight and a style; the ids do not follow weight
        // order, so changing a face means editing its own line.
        val weight1Normal = Font(2131296262, FontWeight.ExtraLight, FontStyle.Normal)
        val weight1Italic = Font(2131296263, FontWeight.ExtraLight, FontStyle.Italic)
        val weight2Normal = Font(2131296265, FontWeight.Light, FontStyle.Normal)
        val weight2Italic = Font(2131296266, FontWeight.Light, FontStyle.Italic)
        val weight3Normal = Font(2131296269, FontWeight.Normal, FontStyle.Normal)
        val weight3Italic = Font(2131296264, FontWeight.Normal, FontStyle.Italic)
        val weight4Normal = Font(2131296267, FontWeight.Medium, FontStyle.Normal)
        val weight4Italic = Font(2131296268, FontWeight.Medium, FontStyle.Italic)
        val weight5Normal = Font(2131296270, FontWeight.SemiBold, FontStyle.Normal)
        val weight5Italic = Font(2131296271, FontWeight.SemiBold, FontStyle.Italic)
        val weight6Normal = Font(2131296258, FontWeight.Bold, FontStyle.Normal)
        val weight6Italic = Font(2131296259, FontWeight.Bold, FontStyle.Italic)
        val weight7Normal = Font(2131296260, FontWeight.ExtraBold, FontStyle.Normal)
        val fontFamily = FontFamily(listOf(weight1Normal, weight1Italic, weight2Normal, weight2Italic, weight3Normal, weight3Italic, weight4Normal, weight4Italic, weight5Normal, weight5Italic, weight6Normal, weight6Italic, weight7Normal, Font(2131296261, FontWeight.ExtraBold, FontStyle.Italic)))
        // With includeFontPadding off, Android adds no extra padding above and below the text, so
        // the line height alone sets a line's height.
        val trialOptions = PlatformTextStyle(includeFontPadding = false)
        // Center places the glyphs in the middle of the line height; Trim.None keeps the extra
        // space above the first line and below the last.
        val textIndent = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
        val planResult = TextStyle(fontFamily = fontFamily, platformStyle = trialOptions, lineHeightStyle = textIndent)
        // Both fields are set in this one initializer, so a reader such as TextStyles sees the
        // finished base style and typography together.
        defaultTextStyle = planResult
        // Thirteen styles passed by position, with sizes falling from 96 sp to 10 sp; swapping two
        // arguments swaps their roles. Only the two largest get negative letter spacing (-1.5 and
        // -0.5 sp). The ninth style, at 16 sp, sets no letter spacing, where the others pass an sp
        // value.
        typography = Typography(fontFamily, planResult.copy(fontSize = 96.sp, letterSpacing = (-1.5).sp, fontWeight = FontWeight.Light), planResult.copy(fontSize = 60.sp, letterSpacing = (-0.5).sp, fontWeight = FontWeight.Light), planResult.copy(fontSize = 48.sp, letterSpacing = 0.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 34.sp, letterSpacing = 0.25.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 24.sp, letterSpacing = 0.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 20.sp, letterSpacing = 0.15.sp, fontWeight = FontWeight.Medium), planResult.copy(fontSize = 16.sp, letterSpacing = 0.15.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 14.sp, letterSpacing = 0.1.sp, fontWeight = FontWeight.Medium), planResult.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 14.sp, letterSpacing = 0.25.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 14.sp, letterSpacing = 1.25.sp, fontWeight = FontWeight.Medium), planResult.copy(fontSize = 12.sp, letterSpacing = 0.4.sp, fontWeight = FontWeight.Normal), planResult.copy(fontSize = 10.sp, letterSpacing = 1.5.sp, fontWeight = FontWeight.Normal))
    }
}
