/*
 * Defines a static composition local that reads as null where nothing provides it.
 */
package app.compose2

import androidx.compose.runtime.staticCompositionLocalOf

object ComposeDefaults {
    val DEFAULT_STATE = staticCompositionLocalOf<Any?>(NullSupplier.SECOND)
}
