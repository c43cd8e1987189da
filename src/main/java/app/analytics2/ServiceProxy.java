/*
 * Client-side binder proxy that packs setMeasurementEnabled into a parcel and sends it as
 * transaction code 1, recycling the parcel afterward.
 */
package app.analytics2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelBinderProxy;

public final class ServiceProxy extends ParcelBinderProxy implements MeasurementServiceInterface {
        @Override
        public final void setMeasurementEnabled(String str, boolean z) throws RemoteException {
            Parcel parcel = obtainParcel();
            ClassLoader classLoader = ParcelHelper.classLoader;
            // Writes the flag as an int before the string, and the receiving side must read them
            // in that order.
            parcel.writeInt(z ? 1 : 0);
            parcel.writeString(str);
            try {
                // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the call does not wait
                // for the remote side.
                remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        }

        public ServiceProxy(IBinder iBinder,String str, int i) {
            super(iBinder, str, i);
        }
    }
