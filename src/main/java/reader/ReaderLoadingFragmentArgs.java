/*
 * Navigation arguments for a destination that takes one required internal-params object.
 * fromBundle reads and validates it from a Bundle, and equality, hashing and string form depend
 * only on that object.
 */
package reader;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderLoadingFragmentArgs implements NavArgs {
    public final ContentPageContainerFragmentInternalParams internalParams;

    /**
     * The constructor accepts the value as given. The null and presence checks happen only in
     * fromBundle.
     */
    public ReaderLoadingFragmentArgs(ContentPageContainerFragmentInternalParams contentPageContainerFragmentInternalParams) {
        this.internalParams = contentPageContainerFragmentInternalParams;
    }

    public static final ReaderLoadingFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the bundle's class loader to this class's loader first, so the params class can be
        // resolved when the value is read back.
        bundle.setClassLoader(ReaderLoadingFragmentArgs.class.getClassLoader());
        // A missing key fails with IllegalArgumentException because the argument has no default
        // value.
        if (!bundle.containsKey("internalParams")) {
            throw new IllegalArgumentException("Required argument \"internalParams\" is missing and does not have an android:defaultValue");
        }
        // Reading goes ahead only when the params type is Parcelable or Serializable. Otherwise
        // UnsupportedOperationException is thrown before the bundle is read.
        if (!Parcelable.class.isAssignableFrom(ContentPageContainerFragmentInternalParams.class) && !Serializable.class.isAssignableFrom(ContentPageContainerFragmentInternalParams.class)) {
            throw new UnsupportedOperationException(ContentPageContainerFragmentInternalParams.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // bundle.get returns the stored object untyped, so a value of some other type under this
        // key fails the cast with ClassCastException.
        ContentPageContainerFragmentInternalParams contentPageContainerFragmentInternalParams = (ContentPageContainerFragmentInternalParams) bundle.get("internalParams");
        if (contentPageContainerFragmentInternalParams != null) {
            return new ReaderLoadingFragmentArgs(contentPageContainerFragmentInternalParams);
        }
        // Reached when the key exists but maps to null. A present but null value is rejected like
        // a missing one, with a different message.
        throw new IllegalArgumentException("Argument \"internalParams\" is marked as non-null but was passed a null value.");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderLoadingFragmentArgs)) {
            return false;
        }
        ReaderLoadingFragmentArgs readerLoadingFragmentArgs = (ReaderLoadingFragmentArgs) obj;
        return Intrinsics.areEqual(this.internalParams, readerLoadingFragmentArgs.internalParams);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.internalParams.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ReaderLoadingFragmentArgs(internalParams=" + this.internalParams + ")";
    }
}
