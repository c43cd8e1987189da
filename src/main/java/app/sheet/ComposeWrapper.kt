/*
 * Turns a column-scoped body into a Function2 of Composer and Int. Kind 0 hands the body to
 * BindingAdapters.ScopedColumn, and any other kind runs it inside a plain Column.
 */
package app.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.dispatch.BindingAdapters
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2

class ComposeWrapper(
    val body: Function3<ColumnScope, Composer, Int, Unit>,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    fun compose(composer: Composer, changed: Int) {
        when (kind) {
            0 -> BindingAdapters.ScopedColumn(
                body,
                composer,
                l_2.z(flags or 1),
            )
            else -> {
                // Column with the default arrangement and alignment, filled by [body].
                Column {
                    // Moves bits 1 to 3 of flags into bits 4 to 6 and sets bits 1 and 2. For flags
                    // 2 the steps give 1024, kept by the mask, then 16, and 16 or 6 = 22.
                    body(this, composer, flags shl 9 and 0x1C00 shr 6 and 0x70 or 6)
                }
            }
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        compose(composer, changed)
    }
}
