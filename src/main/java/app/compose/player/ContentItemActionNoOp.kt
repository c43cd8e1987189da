/*
 * Empty callback for item action clicks, used as a parameter default.
 */
package app.compose.player

import com.quadevo.voxa.data.models.ContentItem

@Suppress("EmptyFunctionBlock")
val ContentItemActionNoOp: (ContentItem) -> Unit = {
}
