/*
 * Holds one tag: numeric id, slug, display name, tag type and page. equals compares all five
 * fields, hashCode combines them with multiplier 31, and toString lists them.
 */
package app.download.indicator;

import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.TagType;

public final class ContentTagModel {
    public final int id;
    
    public final String slug;
    
    public final String name;
    
    public final TagType tagType;
    
    public final String page;
    
    public ContentTagModel(int id, String slug, String name, TagType tagType, String page) {
        // Every reference argument must be non-null. The checks throw before any field is
        // assigned, so no half-built instance exists.
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(tagType, "tagType");
        Intrinsics.checkNotNullParameter(page, "page");
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.tagType = tagType;
        this.page = page;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentTagModel)) {
            return false;
        }
        ContentTagModel model = (ContentTagModel) other;
        if (this.id != model.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, model.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, model.name)) {
            return false;
        }
        // Tag types are compared by reference, not through equals.
        if (this.tagType != model.tagType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, model.page)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.id) * 31;
        result = HashUtils.accumulateHash(this.slug, result, 31);
        result = HashUtils.accumulateHash(this.name, result, 31);
        // The tagType hash is added and the sum is multiplied by 31, then the page hash is added
        // unscaled as the last term.
        result = (this.tagType.hashCode() + result) * 31;
        return this.page.hashCode() + result;
    }
    
    @Override
    public final String toString() {
        return "ContentTagModel(id=" + this.id + ", slug=" + this.slug + ", name=" + this.name + ", tagType=" + this.tagType
                + ", page=" + this.page + ")";
    }
    
    /**
     * Four-argument form that sets page to the empty string, so page is never null even when the
     * caller has none.
     */
    public ContentTagModel(int id, String slug, String name, TagType tagType) {
        this(id, slug, name, tagType, "");
    }
    
}
