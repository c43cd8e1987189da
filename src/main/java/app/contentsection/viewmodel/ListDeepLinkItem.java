/*
 * Immutable value holding two optional slugs and a required link type path, with value equality
 * over all three and a resolver that turns them into one slug string.
 */
package app.contentsection.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.core.listFragment.ListDeepLinkTypePath;

public final class ListDeepLinkItem {

    public final String slug1;
    public final String slug2;
    /**
     * Must be non-null: the constructor checks it, and resolveSlug and hashCode dereference it.
     */
    public final ListDeepLinkTypePath typePath;

    public ListDeepLinkItem(
            String slug1,
            String slug2,
            ListDeepLinkTypePath typePath
    ) {
        super();
        Intrinsics.checkNotNullParameter(typePath, "typePath");
        this.slug1 = slug1;
        this.slug2 = slug2;
        this.typePath = typePath;
    }

    // Picks the slug by ordinal: 6 has none, 0 and 1 join both slugs with '_', the rest use slug1.
    public final String resolveSlug() {
        // Branches on the raw ordinal, so reordering ListDeepLinkTypePath constants changes the
        // result; e.g. slug1 rock and slug2 live give rock_live at ordinal 1 and rock at ordinal
        // 3.
        int ordinal = typePath.ordinal();
        String slug;
        switch (ordinal) {
            case 6:
                slug = null;
                break;
            default:
                slug = slug1;
                switch (ordinal) {
                    case 0:
                    case 1:
                        // A null slug is appended as the text null, so slug2 null at ordinal 0
                        // yields rock_null.
                        slug = new StringBuilder().append(slug).append("_").append(slug2).toString();
                        return slug;
                    default:
                        return slug;
                }
        }
        return slug;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListDeepLinkItem)) {
            return false;
        } else if (!Intrinsics.areEqual(this.slug1, ((ListDeepLinkItem) other).slug1)) {
            return false;
        } else if (!Intrinsics.areEqual(this.slug2, ((ListDeepLinkItem) other).slug2)) {
            return false;
        } else {
            // The path is an enum and is compared by identity; slugs compare equal when both are
            // null.
            return this.typePath == ((ListDeepLinkItem) other).typePath;
        }
    }

    @Override
    public final int hashCode() {
        int slug1Hash;
        if (this.slug1 == null) {
            slug1Hash = 0;
        } else {
            slug1Hash = this.slug1.hashCode();
        }

        int slug2Hash;
        if (this.slug2 != null) {
            slug2Hash = this.slug2.hashCode();
        } else {
            slug2Hash = 0;
        }

        // Computes (h1*31 + h2)*31 + hash(path), with a null slug counting 0, over the same three
        // fields equals compares.
        return 31 * (slug1Hash * 31 + slug2Hash) + this.typePath.hashCode();
    }

    @Override
    public final String toString() {
        return "ListDeepLinkItem(slug1=" + this.slug1 + ", slug2=" + this.slug2 + ", typePath=" + this.typePath + ')';
    }
}
