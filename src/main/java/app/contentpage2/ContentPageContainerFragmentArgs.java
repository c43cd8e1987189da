/*
 * Carries the three navigation arguments of a content page container screen, built either directly
 * or from a Bundle by fromBundle. fromBundle fills a missing contentTypePath with
 * ContentPageDeepLinkTypePath.undefined and fills missing optional values with null. It then
 * passes all three to the constructor, which still rejects a null type path. equals, hashCode and
 * toString cover the same three fields, so two instances read from equal bundle contents compare
 * equal.
 */
package app.contentpage2;

import android.os.Bundle;
import android.os.Parcelable;

import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams;
import com.quadevo.voxa.core.contentPage.container.ContentPageDeepLinkTypePath;

import java.io.Serializable;

public final class ContentPageContainerFragmentArgs implements androidx.navigation.NavArgs {
    public final ContentPageDeepLinkTypePath contentTypePath;
    public final String contentItemSlug;
    public final ContentPageContainerFragmentInternalParams internalParams;

    /**
     * contentTypePath must be non-null, and the check throws before any field is set.
     * contentItemSlug and internalParams may be null.
     */
    public ContentPageContainerFragmentArgs(ContentPageDeepLinkTypePath contentTypePath, String contentItemSlug, ContentPageContainerFragmentInternalParams internalParams) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentTypePath, "contentTypePath");
        this.contentTypePath = contentTypePath;
        this.contentItemSlug = contentItemSlug;
        this.internalParams = internalParams;
    }

    public static final ContentPageContainerFragmentArgs fromBundle(Bundle bundle) {
        ContentPageContainerFragmentInternalParams contentPageContainerFragmentInternalParams;
        String str;
        ContentPageDeepLinkTypePath contentPageDeepLinkTypePath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any get call so that Parcelable or Serializable values of
        // app classes can be rebuilt from the bundle's data.
        bundle.setClassLoader(ContentPageContainerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contentTypePath")) {
            // This is a runtime test on a fixed class, so for a given build it either always
            // passes or always fails. If ContentPageDeepLinkTypePath is neither Parcelable nor
            // Serializable, a present key throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ContentPageDeepLinkTypePath.class) || Serializable.class.isAssignableFrom(ContentPageDeepLinkTypePath.class)) {
                contentPageDeepLinkTypePath = (ContentPageDeepLinkTypePath) bundle.get("contentTypePath");
                // A key that is present but mapped to null is an error. An absent key is not: it
                // falls back to undefined below.
                if (contentPageDeepLinkTypePath == null) {
                    throw new IllegalArgumentException("Argument \"contentTypePath\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ContentPageDeepLinkTypePath.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            contentPageDeepLinkTypePath = ContentPageDeepLinkTypePath.undefined;
        }
        ContentPageDeepLinkTypePath contentPageDeepLinkTypePath2 = contentPageDeepLinkTypePath;
        // An absent slug becomes null. getString also yields null when the key holds a value that
        // is not a String.
        if (bundle.containsKey("contentItemSlug")) {
            str = bundle.getString("contentItemSlug");
        } else {
            str = null;
        }
        // internalParams has no null check, so an absent key and a key holding null both produce a
        // null field.
        if (!bundle.containsKey("internalParams")) {
            contentPageContainerFragmentInternalParams = null;
        } else if (Parcelable.class.isAssignableFrom(ContentPageContainerFragmentInternalParams.class) || Serializable.class.isAssignableFrom(ContentPageContainerFragmentInternalParams.class)) {
            contentPageContainerFragmentInternalParams = (ContentPageContainerFragmentInternalParams) bundle.get("internalParams");
        } else {
            throw new UnsupportedOperationException(ContentPageContainerFragmentInternalParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new ContentPageContainerFragmentArgs(contentPageDeepLinkTypePath2, str, contentPageContainerFragmentInternalParams);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentPageContainerFragmentArgs)) {
            return false;
        }
        ContentPageContainerFragmentArgs contentPageContainerFragmentArgs = (ContentPageContainerFragmentArgs) obj;
        // contentTypePath is compared by reference. The two nullable fields use areEqual, which is
        // null-safe.
        if (this.contentTypePath != contentPageContainerFragmentArgs.contentTypePath) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentItemSlug, contentPageContainerFragmentArgs.contentItemSlug)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.internalParams, contentPageContainerFragmentArgs.internalParams)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // Folds the fields as (typePath * 31 + slug) * 31 + params, using 0 for a null slug or
        // params. With both null the result is contentTypePath.hashCode() * 961.
        int hashCode = this.contentTypePath.hashCode() * 31;
        String str = this.contentItemSlug;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        ContentPageContainerFragmentInternalParams contentPageContainerFragmentInternalParams = this.internalParams;
        if (contentPageContainerFragmentInternalParams != null) {
            return i2 + contentPageContainerFragmentInternalParams.hashCode();
        }
        return i2;
    }

    @Override
    public final String toString() {
        return "ContentPageContainerFragmentArgs(contentTypePath=" + this.contentTypePath + ", contentItemSlug=" + this.contentItemSlug + ", internalParams=" + this.internalParams + ')';
    }
}
