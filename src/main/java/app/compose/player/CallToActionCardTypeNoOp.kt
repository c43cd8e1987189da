/*
 * Empty callback for call-to-action card clicks, used as a parameter default.
 */
package app.compose.player

import com.quadevo.voxa.compose.molecules.CallToActionCardType

@Suppress("EmptyFunctionBlock")
val CallToActionCardTypeNoOp: (CallToActionCardType) -> Unit = {
}
