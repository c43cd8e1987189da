/*
 * Holds the three navigation arguments for the create-rating screen and rebuilds them from a
 * Bundle, checking that each key is present before reading it. fromBundle reads contentItemId,
 * then welrezoId, then contentItemType, and throws IllegalArgumentException at the first missing
 * key or disallowed null. equals, hashCode and toString cover all three fields.
 */
package app.rating;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.ContentType;

import java.io.Serializable;

/**
 * Navigation arguments for the create-rating screen. contentItemId and contentItemType are never
 * null after fromBundle, but welrezoId may be.
 */
public final class CreateRatingFragmentArgs implements NavArgs {
    public final String contentItemId;

    public final String welrezoId;

    public final ContentType contentItemType;

    /**
     * Parameters come type first, then contentItemId, then welrezoId, which differs from the field
     * order; the constructor checks nothing for null.
     */
    public CreateRatingFragmentArgs(ContentType contentItemType, String contentItemId, String welrezoId) {
        this.contentItemId = contentItemId;
        this.welrezoId = welrezoId;
        this.contentItemType = contentItemType;
    }

    public static final CreateRatingFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Puts this class's loader on the bundle so bundle.get can rebuild the stored ContentType
        // object.
        bundle.setClassLoader(CreateRatingFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("contentItemId")) throw new IllegalArgumentException("Required argument \"contentItemId\" is missing and does not have an android:defaultValue");
        String contentItemId = bundle.getString("contentItemId");
        // A key that exists but maps to null fails here, with a different message from the one for
        // a missing key.
        if (contentItemId == null) throw new IllegalArgumentException("Argument \"contentItemId\" is marked as non-null but was passed a null value.");
        if (!bundle.containsKey("welrezoId")) throw new IllegalArgumentException("Required argument \"welrezoId\" is missing and does not have an android:defaultValue");
        // No null check here, unlike contentItemId, so a present key holding null gives a null
        // welrezoId.
        String welrezoId = bundle.getString("welrezoId");
        if (!bundle.containsKey("contentItemType")) throw new IllegalArgumentException("Required argument \"contentItemType\" is missing and does not have an android:defaultValue");
        // ContentType must be Parcelable or Serializable, or this throws
        // UnsupportedOperationException before anything is read; Java enums are Serializable, so
        // an enum type passes.
        if (!Parcelable.class.isAssignableFrom(ContentType.class) && !Serializable.class.isAssignableFrom(ContentType.class)) throw new UnsupportedOperationException(ContentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        // A value of another type stored under this key makes the cast throw ClassCastException.
        ContentType contentItemType = (ContentType) bundle.get("contentItemType");
        if (contentItemType == null) throw new IllegalArgumentException("Argument \"contentItemType\" is marked as non-null but was passed a null value.");
        return new CreateRatingFragmentArgs(contentItemType, contentItemId, welrezoId);
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in the order id, welrezoId, type; Intrinsics.areEqual counts two
        // nulls as equal, and the type is compared by reference with ==.
        if (this == other) return true; if (!(other instanceof CreateRatingFragmentArgs)) return false; CreateRatingFragmentArgs args = (CreateRatingFragmentArgs)other; Object mine = this.contentItemId; Object theirs = args.contentItemId; if (!Intrinsics.areEqual(mine, theirs)) { return false; } else { mine = this.welrezoId; theirs = args.welrezoId; if (!Intrinsics.areEqual(mine, theirs)) { return false; } else { return this.contentItemType == args.contentItemType; } }
    }

    /**
     * contentItemId and contentItemType are used without a null check, so an instance built
     * directly with either one null throws NullPointerException here; fromBundle never builds such
     * an instance.
     */
    @Override
    public final int hashCode() {
        // Combined as (id*31 + welrezo)*31 + type, with 0 for a null welrezoId. For example,
        // with a null welrezoId this is id*961 + type.
        int hash = this.contentItemId.hashCode() * 31; String welrezo = this.welrezoId; int welrezoHash = 0; if (welrezo != null) { welrezoHash = welrezo.hashCode(); } hash = (hash + welrezoHash) * 31; return hash + this.contentItemType.hashCode();
    }

    @Override
    public final String toString() {
        return "CreateRatingFragmentArgs(contentItemId=" + this.contentItemId + ", welrezoId=" + this.welrezoId + ", contentItemType=" + this.contentItemType + ')';
    }
}
