/*
 * Handles the three outcomes of a Facebook login for the FacebookLoginController it was built
 * with. On success it passes the platform, the controller's mode and the access token string to
 * the controller's callback. On cancel it logs the SDK out. On error it shows a generic error
 * message. Each path clears the callback afterwards, except a success that arrives with no mode.
 */
package app.auth3;

import app.start.AuthSheetCallbacks;
import app.start.StartFragmentCallbacks;

import com.bugsnag.android.Bugsnag;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadevo.voxa.R;
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;
import com.quadevo.voxa.core.start.StartViewModel.SocialMediaPlatforms;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  public final FacebookLoginController state;

  public FacebookLoginCallback(FacebookLoginController state) {
    super();
    this.state = state;
  }

  @Override
  public void onSuccess(LoginResult result) {
    Intrinsics.checkNotNullParameter(result, "result");
    FacebookLoginController controller = this.state;
    StartAuthenticationBottomSheetMode mode = controller.mode;
    // Without a mode the backend request can't be built, so the failure goes to Bugsnag and the
    // callback stays set.
    if (mode == null) {
      Exception error = new Exception("Facebook auth - missing mode param for backend request");
      Bugsnag.notify(error);
    } else {
      AuthSheetCallbacks callback = controller.callback;
      if (callback != null) {
        ((StartFragmentCallbacks) callback).onSocialLogin(
          SocialMediaPlatforms.FACEBOOK, mode, result.getAccessToken().getToken(), null
        );
      }

      // Cleared even when it was already null, so a later result from the SDK finds no callback
      // and does nothing.
      controller.callback = null;
    }
  }

  @Override
  public void onCancel() {
    FacebookLoginController controller = state;
    ((LoginManager) controller.loginManager.getValue()).logOut();
    controller.callback = null;
  }

  @Override
  public void onError(FacebookException error) {
    Intrinsics.checkNotNullParameter(error, "error");
    FacebookLoginController controller = state;
    AuthSheetCallbacks callback = controller.callback;
    if (callback != null) {
      ((StartFragmentCallbacks) callback).showMessage(R.string.common_8_error);
    }

    controller.callback = null;
  }
}
