@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.theme.ThemeCards.ThemedCard
import app.ui.theme.ThemeCards.ThemedSurface
import kotlin.jvm.internal.Lambda

/**
 * One class serves five bodies. switchIndex picks which composable receives the captured content;
 * any index above 3 invokes the content itself.
 */
class SwitchableContentLambda(
    val composable: Function2<Composer, Int, Unit>,
    val flags: Int,
    val switchIndex: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                // Nothing changed and the composer may skip: leave the group as it is
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Example: flags 1536 gives 1536 shr 9 = 3, and 3 and 14 = 2.
                // 0 and 1 are Material's MaterialTheme body and the restart of its
                // PlatformMaterialTheme(content), which Kotlin cannot call with a composer (it is
                // internal to material); on Android it only runs content, as these do.
                composable.invoke(composer, flags shr 9 and 14)
            }
            // Cases 1 to 3 never read changed and never skip. They replay with bit 0 of flags set.
            1 -> composable.invoke(composer, updateChangedFlags(flags or 1) and 14)
            2 -> ThemedSurface(composable, composer, updateChangedFlags(flags or 1))
            3 -> ThemedCard(composable, composer, updateChangedFlags(flags or 1))
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composable.invoke(composer, flags shr 9 and 14)
            }
        }
    }
}
