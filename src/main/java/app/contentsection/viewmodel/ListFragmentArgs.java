/*
 * Holds the list screen's navigation arguments and rebuilds them from a Bundle: a link type path
 * that defaults to undefined, two optional slugs and optional ListViewModelParams. fromBundle
 * reads each key only when it is present, so an absent key gives the default, while an explicit
 * null path is rejected. Value equality and hashing cover all four fields.
 */
package app.contentsection.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.core.listFragment.ListDeepLinkTypePath;
import com.quadevo.voxa.data.models.ListViewModelParams;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class ListFragmentArgs implements NavArgs {

    public static final ListFragmentArgs fromBundle(
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Class clazz = ListFragmentArgs.class;
        ListDeepLinkTypePath listTypePath;
        String slug1;
        String slug2;
        ListViewModelParams params;
        // Set before any get so Parcelable values in the bundle are unmarshalled with this class's
        // loader.
        bundle.setClassLoader(clazz.getClassLoader());
        if (bundle.containsKey("listTypePath")) {
            // ListDeepLinkTypePath is an enum and so Serializable, which makes this check pass; it
            // throws only for a type that is neither.
            if (!Parcelable.class.isAssignableFrom(ListDeepLinkTypePath.class)) {
                if (!Serializable.class.isAssignableFrom(ListDeepLinkTypePath.class)) {
                    throw new UnsupportedOperationException(ListDeepLinkTypePath.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            }

            // A value of another type stored under this key makes the cast throw
            // ClassCastException.
            listTypePath = (ListDeepLinkTypePath) bundle.get("listTypePath");
            // A present key holding null is an error, unlike a missing key, which falls back to
            // undefined.
            if (listTypePath == null) {
                throw new IllegalArgumentException("Argument \"listTypePath\" is marked as non-null but was passed a null value.");
            }
        } else {
            listTypePath = ListDeepLinkTypePath.undefined;
        }

        if (bundle.containsKey("slug1")) {
            // getString also returns null when the key maps to a value that is not a String.
            slug1 = bundle.getString("slug1");
        } else {
            slug1 = null;
        }

        if (bundle.containsKey("slug2")) {
            slug2 = bundle.getString("slug2");
        } else {
            slug2 = null;
        }

        if (bundle.containsKey("params")) {
            if (!Parcelable.class.isAssignableFrom(ListViewModelParams.class)) {
                if (!Serializable.class.isAssignableFrom(ListViewModelParams.class)) {
                    throw new UnsupportedOperationException(ListViewModelParams.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            }

            // Unlike listTypePath, a present but null params is accepted and kept as null.
            params = (ListViewModelParams) bundle.get("params");
        } else {
            params = null;
        }

        return new ListFragmentArgs(listTypePath, slug1, slug2, params);
    }

    public final ListDeepLinkTypePath listTypePath;
    public final String slug1;
    public final String slug2;
    public final ListViewModelParams params;

    public ListFragmentArgs(
            ListDeepLinkTypePath listTypePath,
            String slug1,
            String slug2,
            ListViewModelParams params
    ) {
        super();
        // Only listTypePath is required; the slugs and params may be null.
        Intrinsics.checkNotNullParameter(listTypePath, "listTypePath");
        this.listTypePath = listTypePath;
        this.slug1 = slug1;
        this.slug2 = slug2;
        this.params = params;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListFragmentArgs))  {
            return false;
        } else if (this.listTypePath != ((ListFragmentArgs) other).listTypePath) {
            return false;
        } else if (!Intrinsics.areEqual(this.slug1, ((ListFragmentArgs) other).slug1)) {
            return false;
        } else if (!Intrinsics.areEqual(this.slug2, ((ListFragmentArgs) other).slug2)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.params, ((ListFragmentArgs) other).params);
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
        if (this.slug2 == null) {
            slug2Hash = 0;
        } else {
            slug2Hash = this.slug2.hashCode();
        }

        int paramsHash;
        if (this.params != null) {
            paramsHash = this.params.hashCode();
        } else {
            paramsHash = 0;
        }

        // Expands to ((hash(path)*31 + h1)*31 + h2)*31 + hParams, with each null field counting 0;
        // e.g. all three optionals null give hash(path)*29791.
        return (slug2Hash + (slug1Hash + this.listTypePath.hashCode() * 31) * 31) * 31 + paramsHash;
    }

    @Override
    public final String toString() {
        return "ListFragmentArgs(listTypePath=" + this.listTypePath + ", slug1=" + this.slug1 + ", slug2=" + this.slug2 + ", params=" + this.params + ')';
    }
}
