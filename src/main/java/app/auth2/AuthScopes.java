/*
 * Holds one shared default ScopeSet, built once with argument 8 when the class loads.
 */
package app.auth2;

import apiclient.ScopeSet;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

    public static final ScopeSet DEFAULT_SCOPES = new ScopeSet(8);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
