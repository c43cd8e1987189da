/*
 * Declares a client that extends g_2, connecting with sign-in callbacks and disconnecting.
 */
package app.auth2;

import app.signin.SignInCallbacks;

import com.google.android.gms.common.api.g_2;

public interface AuthClient extends g_2 {
    public abstract void connect(SignInCallbacks signInCallbacks);

    public abstract void disconnect();
}
