/*
 * Receives load-container callbacks over a binder. dispatchTransaction accepts only code 1 and
 * returns false for any other code. For code 1 it reads a boolean sent as a nonzero int, then a
 * string, and passes both to setMeasurementEnabled, which hands the work to the owner's executor
 * rather than running it inline.
 */
package app.analytics2;

import android.os.Parcel;

public final class LoadContainerCallbackStub extends ServiceStub implements MeasurementServiceInterface {
    public final ContainerLoadHandler owner;

    public LoadContainerCallbackStub(ContainerLoadHandler owner) {
        super("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
        this.owner = owner;
    }

    @Override
    public final void setMeasurementEnabled(String str, boolean z) {
        this.owner.executor.execute(new androidx.lifecycle.v0_2(this, z, str));
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        ClassLoader classLoader = DrmCallback.classLoader;
        boolean z = parcel.readInt() != 0;
        String readString = parcel.readString();
        DrmCallback.finishRead(parcel);
        setMeasurementEnabled(readString, z);
        return true;
    }
}
