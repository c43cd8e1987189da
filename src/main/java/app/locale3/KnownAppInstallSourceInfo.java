/*
 * AppInstallSourceInfo variant for a resolved install source: a sideload flag plus the installer's
 * store name, which may be null. Instances are compared by value on both fields.
 */
package app.locale3;


import kotlin.jvm.internal.Intrinsics;

public final class KnownAppInstallSourceInfo extends AppInstallSourceInfo {
    public final boolean isSideLoaded;
    public final String installerStore;

    public KnownAppInstallSourceInfo(boolean isSideLoaded, String installerStore) {
        this.isSideLoaded = isSideLoaded;
        this.installerStore = installerStore;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof KnownAppInstallSourceInfo)) {
            return false;
        } else {
            KnownAppInstallSourceInfo other = (KnownAppInstallSourceInfo) object;
            boolean otherIsSideLoaded = other.isSideLoaded;
            if (isSideLoaded != otherIsSideLoaded) return false;
            if (Intrinsics.areEqual(installerStore, other.installerStore)) return true;
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The flag contributes 1 or 0 before the multiply by 31, and a null store adds nothing. So
        // a sideloaded install with no store gives 31, and one that is not sideloaded with no
        // store gives 0.
        int result = isSideLoaded ? 1 : 0;
        if (result != 0) {
            result = 1;
        }
        result = result * 31;

        String store = installerStore;
        if (store != null) {
            int storeHash = store.hashCode();
            result = result + storeHash;
        }

        return result;
    }

    @Override
    public final String toString() {
        return "KnownAppInstallSourceInfo(isSideLoaded=" + isSideLoaded + ", installerStore=" + installerStore + ")";
    }
}
