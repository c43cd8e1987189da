package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.settings.SettingsViewModel
import app.share.ContentShareRow

/**
 * One function object whose branch is picked by kind. Kinds 0 to 3 build a modifier, kind 4 sets a
 * typeface span, and any other kind emits a share row. arg0 and arg1 are cast differently in each
 * branch, so a caller passing the wrong types gets a ClassCastException.
 *
 * Kinds 0 to 4, library code R8 merged in, were moved as written to ModifierLambdaLibraryCases.kt,
 * which stays out (not-yet-built.txt, README).
 */
class ModifierLambda(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        return when (kind) {
            else -> {
                val param1 = p2 as Composer
                val param2 = p3 as Int

                // Skips only when, of the bits in 0x51, exactly 0x10 is set and the composer
                // allows skipping. Otherwise the row is emitted again.
                if ((param2 and 0x51) == 0x10 && param1.skipping) {
                    param1.skipToGroupEnd()
                } else {
                    val statusValue = (arg0 as SettingsViewModel).subtitle.value
                    val selectedModifier = arg1 as Modifier

                    ContentShareRow(
                        0,
                        0,
                        param1,
                        selectedModifier,
                        statusValue,
                    )
                }

                Unit
            }
        }
    }
}
