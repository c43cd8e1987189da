/*
 * Empty callback for section clicks, used as a parameter default.
 */
package app.compose.player

import com.quadevo.voxa.data.models.ContentSection

@Suppress("EmptyFunctionBlock")
val ContentSectionNoOp: (ContentSection) -> Unit = {
}
