/*
 * Bundles a value, a replaceable content lambda, its Composition once made, a disposed flag and an
 * observable visible flag that starts true.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf

class ComposeHolder(var value: Any?, content: ComposableLambda) {
    var content: Function2<Composer, Int, Any?> = content
    var composition: Composition? = null
    var disposed = false
    val visible = mutableStateOf(true)
}
