/*
 * Empty callback for category clicks, used as a parameter default.
 */
package app.compose.player

import com.quadevo.voxa.data.models.Category

@Suppress("EmptyFunctionBlock")
val CategoryNoOp: (Category) -> Unit = {
}
