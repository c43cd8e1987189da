package navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quadevo.voxa.data.models.EntityId

/**
 * A content page's arguments as ContentPageFragment reads them: the item's id, or its slug when
 * [entityId] is one (a deep link), and the Welrezo id it was recommended under.
 */
fun Fragment.setContentPageArguments(entityId: EntityId, welrezoId: String?) {
    arguments = bundleOf(
        (if (entityId.idIsSlug) "content_item_slug" else "content_item_id") to entityId.id,
        "welrezo_id" to welrezoId,
    )
}
