package app.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.api.voxa.ContentAPI;
import com.quadevo.voxa.data.models.EntityId;

/**
 * Identifies a content item to fetch. equals and hashCode both cover all four fields.
 */
public final class RequestWrapper {
    public final ContentAPI.ContentItemType contentItemType;
    public final EntityId entityId;
    public final String welrezoId;
    public final boolean saveToLocal;

    // Bit 4 of the mask marks welrezoId as not given; saveToLocal is always false here.
    public RequestWrapper(ContentAPI.ContentItemType contentItemType, EntityId entityId, String welrezoId, int mask) {
        // Only the value-4 bit is read: mask 4 or 5 drops welrezoId, mask 0 or 3 keeps it, and
        // all other bits are ignored.
        this(contentItemType, entityId, (mask & 4) != 0 ? null : welrezoId, false);
    }

    /**
     * contentItemType and entityId are required, while welrezoId may be null.
     */
    public RequestWrapper(ContentAPI.ContentItemType contentItemType, EntityId entityId, String welrezoId, boolean saveToLocal) {
        Intrinsics.checkNotNullParameter(contentItemType, "contentItemType");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        this.contentItemType = contentItemType;
        this.entityId = entityId;
        this.welrezoId = welrezoId;
        this.saveToLocal = saveToLocal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestWrapper)) return false;
        RequestWrapper that = (RequestWrapper) other;
        ContentAPI.ContentItemType thatContentItemType = that.contentItemType;
        // contentItemType is compared by reference rather than with equals.
        if (this.contentItemType != thatContentItemType) return false;
        if (!Intrinsics.areEqual(this.entityId, that.entityId)) return false;
        if (!Intrinsics.areEqual(this.welrezoId, that.welrezoId)) return false;
        return this.saveToLocal == that.saveToLocal;
    }

    /**
     * Computed as ((type*31 + entity)*31 + welrezo)*31 + flag, where a null welrezoId adds 0 and
     * saveToLocal adds 1 or 0.
     */
    @Override
    public final int hashCode() {
        int result = contentItemType.hashCode();
        result = result * 31;
        result = result + entityId.hashCode();
        result = result * 31;
        if (welrezoId == null) {
            result = result + 0;
        } else {
            result = result + welrezoId.hashCode();
        }
        result = result * 31;
        result = result + (saveToLocal ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "RequestWrapper(contentItemType=" + contentItemType + ", entityId=" + entityId + ", welrezoId=" + welrezoId + ", saveToLocal=" + saveToLocal + ")";
    }
}
