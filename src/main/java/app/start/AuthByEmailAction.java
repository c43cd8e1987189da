/*
 * Navigation action from the start screen to the email sign-in screen, carrying a single isLogin
 * flag. Its argument bundle, equality, hash and text all come from that flag alone.
 */
package app.start;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.quadevo.voxa.R;

public final class AuthByEmailAction implements NavDirections {
    public final boolean isLogin;

    public AuthByEmailAction(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The flag is stored under the key "isLogin" for the destination to read.
        bundle.putBoolean("isLogin", this.isLogin);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_startFragment_to_authByEmailFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AuthByEmailAction)) {
            return false;
        } else {
            AuthByEmailAction action = (AuthByEmailAction) other;
            return this.isLogin == action.isLogin;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.isLogin ? 1 : 0;
        // Gives 1 for true and 0 for false, which keeps the hash consistent with equals, since
        // equals compares only isLogin.
        return result != 0 ? 1 : result;
    }

    @Override
    public final String toString() {
        return "ActionStartFragmentToAuthByEmailFragment(isLogin=" + this.isLogin + ')';
    }
}
