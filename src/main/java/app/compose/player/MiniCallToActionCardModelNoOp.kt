/*
 * Empty callback for mini call-to-action card clicks, used as a parameter default.
 */
package app.compose.player

import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel

@Suppress("EmptyFunctionBlock")
val MiniCallToActionCardModelNoOp: (MiniCallToActionCardModel) -> Unit = {
}
