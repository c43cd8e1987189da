/*
 * Immutable value holding what a share needs: a display title, an optional author, a slug, the
 * item type and two optional ids. It compares, hashes and prints by all six fields, and the
 * three-argument constructor covers items that have no author or ids.
 */
package app.share;

import app.util.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.shared.utils.share.ShareItemType;

public final class ShareModel {

    public final String title;
    public final String attachedAuthor;
    /**
     * shareBook appends the slug as one path segment; shareSection skips sharing when it is null
     * and needs it to split on "_" into exactly two non-blank parts.
     */
    public final String slug;
    public final ShareItemType shareItemType;
    /**
     * itemId and welrezoId travel as the chooser callback extras item_id and welrezo_id;
     * shareSection always sends null for both.
     */
    public final String itemId;
    public final String welrezoId;
    /**
     * equals compares field by field with null-safe checks. hashCode folds the same fields in
     * order with factor 31, using 0 for a null field, except title, whose hashCode is called
     * directly, so title must not be null.
     */
    @Override public final boolean equals(final Object obj) { if (this == obj) return true; if (!(obj instanceof ShareModel))
        return false; final ShareModel otherValue = (ShareModel) obj; if (!Intrinsics.areEqual(title, otherValue.title))
        return false; if (!Intrinsics.areEqual(attachedAuthor, otherValue.attachedAuthor))
        return false; if (!Intrinsics.areEqual(slug, otherValue.slug))
        return false; if (shareItemType != otherValue.shareItemType)
        return false; if (!Intrinsics.areEqual(itemId, otherValue.itemId))
        return false; if (!Intrinsics.areEqual(welrezoId, otherValue.welrezoId))
        return false; return true; } @Override
    public final int hashCode() { int result = title.hashCode(); result = 31 * result + (attachedAuthor == null ? 0 : attachedAuthor.hashCode()); result = 31 * result + (slug == null ? 0 : slug.hashCode()); result = 31 * result + (shareItemType == null ? 0 : shareItemType.hashCode()); result = 31 * result + (itemId == null ? 0 : itemId.hashCode()); result = 31 * result + (welrezoId == null ? 0 : welrezoId.hashCode()); return result; } @Override
    public final String toString() { StringBuilder sb = new StringBuilder("ShareModel(title=").append(title).append(", attachedAuthorString=").append(attachedAuthor).append(", slug=").append(slug).append(", shareItemType=").append(shareItemType).append(", itemId=").append(itemId).append(", welrezoId="); return HashUtils.appendToString(sb, welrezoId, ")"); }
    public ShareModel(final String title, final String attachedAuthor, final String slug, final ShareItemType shareItemType, final String itemId, final String welrezoId) { super();
        this.title = title;

        this.attachedAuthor = attachedAuthor;
        this.slug = slug;
        this.shareItemType = shareItemType;
        this.itemId = itemId;
        this.welrezoId = welrezoId;
    }
    /**
     * Author, itemId and welrezoId stay null.
     */
    public ShareModel(final String title, final String slug, final ShareItemType shareItemType) { this(title, null, slug, shareItemType, null, null); }
}
