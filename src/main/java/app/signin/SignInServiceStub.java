/*
 * Dispatches incoming binder transactions by code, reading each code's parcelable arguments from
 * the data parcel. Only code 8 acts on what it reads: it treats this object as a SignInCoordinator
 * and posts a SignInResponseTask on that coordinator's handler. Codes 3, 4, 6, 7 and 9 read their
 * arguments and drop them. Any other code returns false without writing a reply.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.SignInCoordinator;
import com.google.android.gms.common.api.internal.SignInResponseTask;
import com.google.android.gms.signin.internal.AuthAccountResult;
import com.google.android.gms.signin.internal.ConsentResult;
import com.google.android.gms.signin.internal.SignInResponse;

import binder.ParcelBinderStub;

import parcel.ParcelHelper;

public abstract class SignInServiceStub extends ParcelBinderStub implements SignInCallbacks {
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 3:
                ParcelHelper.createParcelable(parcel, ConnectionResult.CREATOR);
                ParcelHelper.createParcelable(parcel, AuthAccountResult.CREATOR);
                break;
            case 4:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                break;
            // Although default sits between the cases, it only catches codes that have no case
            // label, and it leaves parcel2 untouched.
            default:
                return false;
            case 6:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                // Only the sign-in response is handed on, on the coordinator's handler.
                SignInResponse response = (SignInResponse) ParcelHelper.createParcelable(parcel, SignInResponse.CREATOR);
                // Code 8 requires every instance to be a SignInCoordinator; any other subclass
                // throws ClassCastException at this cast.
                SignInCoordinator coordinator = (SignInCoordinator) this;
                SignInResponseTask task = new SignInResponseTask(coordinator, 2, response);
                coordinator.handler.post(task);
                break;
            case 9:
                ParcelHelper.createParcelable(parcel, ConsentResult.CREATOR);
                break;
        }
        // The reply header is written only for recognised codes, after their arguments have been
        // read.
        parcel2.writeNoException();
        return true;
    }

    public SignInServiceStub(String str, int i) {
        super(str, i);
    }
}
