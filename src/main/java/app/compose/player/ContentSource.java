package app.compose.player;

import java.util.List;
import app.content.ui.ContentItemHolder;
import com.quadevo.voxa.data.models.ContentItem;
import coroutines.context.Continuation;
import base.Unit;
import app.util.Intrinsics;

/**
 * Base source whose defaults describe an empty source. Subclasses override what they support.
 */
public abstract class ContentSource {
    public ContentSource() {
    }

    public int getItemCount() {
        return 0;
    }

    public ContentItemHolder getContentItem(String contentItemId) {
        // contentItemId must be non-null, even though the default never finds an item.
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
		return null;
    }

    public Object saveItem(ContentItem contentItem, Continuation continuation) {
		// Returns at once without suspending.
		return Unit.INSTANCE;
    }

    public void setItems(List<ContentItem> list) {
    }

    public Object fetchItems(List<String> list, boolean flag, boolean secondFlag, Continuation<? super Unit> continuation) {
		return Unit.INSTANCE;
    }
}
