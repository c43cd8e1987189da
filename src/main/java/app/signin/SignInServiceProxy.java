/*
 * Passes its IBinder, String and int unchanged to the ParcelBinderProxy constructor and adds
 * nothing else.
 */
package app.signin;

import android.os.IBinder;

import parcel.ParcelBinderProxy;

public final class SignInServiceProxy extends ParcelBinderProxy {
    public SignInServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
