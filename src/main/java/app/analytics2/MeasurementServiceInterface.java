/*
 * Binder-backed interface with a single remote call that sets a boolean flag for a string
 * argument.
 */
package app.analytics2;

import android.os.IInterface;
import android.os.RemoteException;

public interface MeasurementServiceInterface extends IInterface    {
        void setMeasurementEnabled(String str, boolean z) throws RemoteException;
    }
