/*
 * Empty callback for content item clicks, used as a parameter default.
 */
package app.compose.player

import com.quadevo.voxa.data.models.ContentItem

@Suppress("EmptyFunctionBlock")
val ContentItemNoOp: (ContentItem) -> Unit = {
}
