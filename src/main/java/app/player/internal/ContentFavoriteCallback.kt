/*
 * Callback that, given true, schedules a sync through the service's content item syncer for the
 * item id wrapped as an EntityId and the given type, passing true; false, a null id or a null type
 * does nothing.
 */
package app.player.internal

import com.quadevo.voxa.core.player.playerservice.PlayerService
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.EntityId
import kotlin.jvm.internal.Lambda

class ContentFavoriteCallback(
    private val itemId: String?,
    private val itemType: ContentAPI.ContentItemType?,
    private val playerService: PlayerService,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(arg: Boolean) {
        if (arg) {
            val entityId = itemId
            if (entityId != null) {
                val type = itemType
                if (type != null) {
                    playerService.contentItemSyncer.scheduleSync(type, EntityId(entityId), true)
                }
            }
        }
    }
}
