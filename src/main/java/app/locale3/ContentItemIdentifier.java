/*
 * Immutable identifier of a content item by id, slug and type, convertible to the three-key map
 * that breadcrumbs carry. Two identifiers are equal only when all three fields match.
 */
package app.locale3;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.ContentType;

import java.util.Map;

public final class ContentItemIdentifier {
    public final String id;
    public final String slug;
    public final ContentType type;

    public ContentItemIdentifier(String id, String slug, ContentType type) {
        this.id = id;
        this.slug = slug;
        this.type = type;
    }

    /**
     * The keys match those sendBreadcrumb builds from a ContentItem. type is stored as its
     * toString text, so it must be non-null.
     */
    public final Map toMap() {
        Pair[] pairs = new Pair[3];

        pairs[0] = new Pair("id", id);
        pairs[1] = new Pair("slug", slug);

        String typeName = type.toString();
        pairs[2] = new Pair("type", typeName);

        return MapsKt.mapOf(pairs);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ContentItemIdentifier)) {
            return false;
        } else {
            ContentItemIdentifier other = (ContentItemIdentifier) object;
            String otherId = other.id;
            if (!Intrinsics.areEqual(id, otherId)) return false;
            if (!Intrinsics.areEqual(slug, other.slug)) return false;
            // type is compared by reference, not with equals.
            if (type == other.type) return true;
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // id and type must be non-null here; a null slug counts as 0.
        int result = id.hashCode() * 31;
        // Worked case: with a null slug the result is id.hashCode() * 961 + type.hashCode(), since
        // the slug adds 0 before the second multiply by 31.
        result = (result + (slug == null ? 0 : slug.hashCode())) * 31;

        int typeHash = type.hashCode();
        result = result + typeHash;
        return result;
    }

    @Override
    public final String toString() {
        return "ContentItemIdentifier(id=" + id + ", slug=" + slug + ", type=" + type + ")";
    }
}
