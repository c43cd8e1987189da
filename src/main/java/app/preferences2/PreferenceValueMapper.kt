/*
 * Maps reader preference values to what the settings UI shows, with the mapping picked by the
 * integer kind given at construction. Kinds 0 to 2 turn an enum value into a string resource ID,
 * kind 3 turns a text alignment into a vector icon, and any other kind trims a list of alignments.
 * The companion holds one ready instance per kind, along with the icon caches that kind 3 fills on
 * first use and reuses afterwards. Results are typed Any?, so callers must cast them back to Int,
 * ImageVector or List.
 */
package app.preferences2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.R
import org.readium.r2.navigator.preferences.ColumnCount
import org.readium.r2.navigator.preferences.ImageFilter
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme

// kind selects the mapping: 0 column count label, 1 theme label, 2 image filter label,
// 3 text align icon, anything else the filtered list of supported text aligns
internal class PreferenceValueMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts the untyped argument to the type its kind expects. A value of another type
     * throws ClassCastException, and null throws in kinds 0 and 1 and in the list branch, which
     * all cast to non-null types.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // The inner when covers every ColumnCount constant, so it needs no else branch and always
        // yields a resource ID.
        0 -> when (value as ColumnCount) {
            ColumnCount.AUTO -> R.string.container_name
            ColumnCount.ONE -> R.string.container_icon
            ColumnCount.TWO -> R.string.container_image_repository
        }
        1 -> when (value as Theme) {
            Theme.LIGHT -> R.string.container_value
            Theme.DARK -> R.string.container_label
            Theme.SEPIA -> R.string.container_view
        }
        // Null is accepted here and mapped to its own resource ID.
        2 -> when (value as ImageFilter?) {
            null -> R.string.container_id
            ImageFilter.DARKEN -> R.string.container_container
            ImageFilter.INVERT -> R.string.container_description
        }
        // Null, or any alignment without a branch below, yields null instead of an icon, so
        // callers must handle a missing icon.
        3 -> when (value as TextAlign?) {
            // LEFT and START share one icon. Each branch returns its cached vector when present;
            // otherwise it builds the vector, stores it through also and returns it, so later
            // calls skip the build.
            TextAlign.LEFT, TextAlign.START -> leftIcon ?: ImageVector.Builder(
                name = "Filled.FormatAlignLeft", defaultWidth = 24f.dp, defaultHeight = 24f.dp,
                viewportWidth = 24f, viewportHeight = 24f
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(15f, 15f)
                    lineTo(3f, 15f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(12f)
                    verticalLineToRelative(-2f)
                    close()
                    moveTo(15f, 7f)
                    lineTo(3f, 7f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(12f)
                    lineTo(15f, 7f)
                    close()
                    moveTo(3f, 13f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 11f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 21f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 19f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 3f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(18f)
                    lineTo(21f, 3f)
                    lineTo(3f, 3f)
                    close()
                }
            }.build().also { leftIcon = it }
            // CENTER has its own cached icon, built the same way on first request.
            TextAlign.CENTER -> alignCenterIcon ?: ImageVector.Builder(
                name = "Filled.FormatAlignCenter", defaultWidth = 24f.dp, defaultHeight = 24f.dp,
                viewportWidth = 24f, viewportHeight = 24f
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(7f, 15f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(10f)
                    verticalLineToRelative(-2f)
                    lineTo(7f, 15f)
                    close()
                    moveTo(3f, 21f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 19f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 13f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 11f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(7f, 7f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(10f)
                    lineTo(17f, 7f)
                    lineTo(7f, 7f)
                    close()
                    moveTo(3f, 3f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(18f)
                    lineTo(21f, 3f)
                    lineTo(3f, 3f)
                    close()
                }
            }.build().also { alignCenterIcon = it }
            // RIGHT and END share one icon, just as LEFT and START do above.
            TextAlign.RIGHT, TextAlign.END -> alignRightIcon ?: ImageVector.Builder(
                name = "Filled.FormatAlignRight", defaultWidth = 24f.dp, defaultHeight = 24f.dp,
                viewportWidth = 24f, viewportHeight = 24f
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(3f, 21f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 19f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(9f, 17f)
                    horizontalLineToRelative(12f)
                    verticalLineToRelative(-2f)
                    lineTo(9f, 15f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 13f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 11f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(9f, 9f)
                    horizontalLineToRelative(12f)
                    lineTo(21f, 7f)
                    lineTo(9f, 7f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 3f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(18f)
                    lineTo(21f, 3f)
                    lineTo(3f, 3f)
                    close()
                }
            }.build().also { alignRightIcon = it }
            // JUSTIFY has no start or end twin, so only that constant reaches this icon.
            TextAlign.JUSTIFY -> alignJustifyIcon ?: ImageVector.Builder(
                name = "Filled.FormatAlignJustify", defaultWidth = 24f.dp, defaultHeight = 24f.dp,
                viewportWidth = 24f, viewportHeight = 24f
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(3f, 21f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 19f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 17f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 15f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 13f)
                    horizontalLineToRelative(18f)
                    verticalLineToRelative(-2f)
                    lineTo(3f, 11f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 9f)
                    horizontalLineToRelative(18f)
                    lineTo(21f, 7f)
                    lineTo(3f, 7f)
                    verticalLineToRelative(2f)
                    close()
                    moveTo(3f, 3f)
                    verticalLineToRelative(2f)
                    horizontalLineToRelative(18f)
                    lineTo(21f, 3f)
                    lineTo(3f, 3f)
                    close()
                }
            }.build().also { alignJustifyIcon = it }
            else -> null
        }
        else -> {
            // toList copies the input, and each filter below returns a new list, so the caller's
            // list is never changed.
            var supported = (value as List<*>).toList()
            // LEFT supersedes START and RIGHT supersedes END
            if (supported.contains(TextAlign.LEFT)) {
                // Example: [START, LEFT, CENTER, END] contains LEFT, so START is dropped, giving
                // [LEFT, CENTER, END].
                supported = supported.filter { it != TextAlign.START }
            }
            // This check runs on the already filtered list. With no RIGHT present, END in the
            // example stays, and a list holding neither LEFT nor RIGHT comes back with the same
            // elements.
            if (supported.contains(TextAlign.RIGHT)) {
                supported = supported.filter { it != TextAlign.END }
            }
            // The remaining elements keep their order, and an empty input returns an empty list.
            supported
        }
    }

    /**
     * One shared instance per kind. SUPPORTED_TEXT_ALIGNS uses 4, but any kind above 3 would reach
     * the same list branch.
     */
    companion object {
        val COLUMN_COUNT_MAPPER = PreferenceValueMapper(0)
        val THEME_MAPPER = PreferenceValueMapper(1)
        val IMAGE_FILTER_MAPPER = PreferenceValueMapper(2)
        val TEXT_ALIGN_MAPPER = PreferenceValueMapper(3)
        val SUPPORTED_TEXT_ALIGNS = PreferenceValueMapper(4)
        /**
         * Icon caches read and written only by kind 3; each stays null until its alignment is
         * first mapped.
         */
        var leftIcon: ImageVector? = null
        var alignCenterIcon: ImageVector? = null
        var alignRightIcon: ImageVector? = null
        var alignJustifyIcon: ImageVector? = null
    }
}
