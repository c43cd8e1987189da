/*
 * Builds the notification-rationale bottom-sheet model from a content item. It passes the item's
 * type, an optional dynamic image URL and the saved image file name.
 */
package app.compose.player

import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.getDynamicUrl

object ContentItemRationaleMapper {
    fun toRationaleModel(contentItem: ContentItem): NotificationRationaleWithContentBottomSheetModel {
        // Null when the item has no image, so the model then gets no URL.
        val dynamicImageUrl = contentItem.image?.getDynamicUrl(560)
        return NotificationRationaleWithContentBottomSheetModel(
            contentItem.type,
            dynamicImageUrl,
            contentItem.savedImageFileName
        )
    }
}
