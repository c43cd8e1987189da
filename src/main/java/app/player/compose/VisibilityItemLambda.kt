package app.player.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** Conteúdo composable para AnimatedVisibility (kind 0) ou para um item de lista lazy (restantes kinds). */
class VisibilityItemLambda(
    val content: (Composer, Int) -> Unit,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (kind) {
            // Keeps bits 1 to 3 of flags after shifting right by 6; flags 0x180 becomes 6.
            0 -> content(p2, flags shr 6 and 0xe)
            else -> {
                // Skips only when p3 masked with 0x51 equals 16 and the composer allows skipping.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    content(p2, flags and 0xe)
                }
            }
        }
    }
}
