/*
 * Carries the navigation arguments for the ratings screen: a content item id and its ContentType.
 * fromBundle rebuilds them from a Bundle and rejects missing or null values with
 * IllegalArgumentException. The class compares and hashes as a value over both fields.
 */
package app.ratings;

import android.os.Bundle;
import android.os.Parcelable;

import com.quadevo.voxa.data.models.ContentType;

import java.io.Serializable;

public final class RatingsFragmentArgs implements androidx.navigation.NavArgs {
    public final String contentItemId;
    public final ContentType contentItemType;

    public RatingsFragmentArgs(String contentItemId2, ContentType contentItemType2) {
        this.contentItemId = contentItemId2;
        this.contentItemType = contentItemType2;
    }

    /**
     * Both arguments are required and have no defaults. A missing key and a key mapped to null
     * raise different messages, so the two cases can be told apart.
     */
    public static final RatingsFragmentArgs fromBundle(Bundle bundle) {
        ContentType contentType;
        String contentItemId2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader so that a ContentType stored in the bundle can be resolved when it
        // is read.
        bundle.setClassLoader(RatingsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contentItemId")) {
            contentItemId2 = bundle.getString("contentItemId");
            if (contentItemId2 == null) {
                throw new IllegalArgumentException("Argument \"contentItemId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"contentItemId\" is missing and does not have an android:defaultValue");
        }
        if (!bundle.containsKey("contentItemType")) {
            throw new IllegalArgumentException("Required argument \"contentItemType\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ContentType.class) || Serializable.class.isAssignableFrom(ContentType.class)) {
            // A value of another type stored under this key makes the cast throw
            // ClassCastException rather than IllegalArgumentException.
            contentType = (ContentType) bundle.get("contentItemType");
            if (contentType == null) {
                throw new IllegalArgumentException("Argument \"contentItemType\" is marked as non-null but was passed a null value.");
            }
            return new RatingsFragmentArgs(contentItemId2, contentType);
        } else {
            throw new UnsupportedOperationException(ContentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingsFragmentArgs)) {
            return false;
        }
        RatingsFragmentArgs ratingsFragmentArgs = (RatingsFragmentArgs) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentItemId, ratingsFragmentArgs.contentItemId)) {
            return false;
        }
        return this.contentItemType == ratingsFragmentArgs.contentItemType;
    }

    @Override
    public int hashCode() {
        // The hash is contentItemId's hash * 31 + contentItemType's hash. Both fields are assumed
        // non-null, as fromBundle ensures.
        return (this.contentItemId.hashCode() * 31) + this.contentItemType.hashCode();
    }

    @Override
    public String toString() {
        return "RatingsFragmentArgs(contentItemId=" + this.contentItemId + ", contentItemType=" + this.contentItemType + ')';
    }
}
