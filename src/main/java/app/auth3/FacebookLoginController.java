/*
 * Holds the state of a Facebook login: the sheet mode and the callback that FacebookLoginCallback
 * reads and clears, plus the SDK's callback and login managers. The constructor creates both
 * managers at once and registers a FacebookLoginCallback bound to this controller.
 */
package app.auth3;

import app.start.AuthSheetCallbacks;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FacebookLoginController {
  public final Lazy callbackManager;

  public final Lazy loginManager;

  /**
   * A null mode makes a successful login report an error instead of calling back.
   */
  public StartAuthenticationBottomSheetMode mode;

  public AuthSheetCallbacks callback;

  public FacebookLoginController() {
    super();
    this.callbackManager = LazyKt.lazy(CallbackManagerSupplier.INSTANCE);
    this.loginManager = LazyKt.lazy(LoginManagerSupplier.INSTANCE);
    // The callback keeps this controller, so mode and callback values set later are the ones seen
    // when a result arrives.
    FacebookLoginCallback callback = new FacebookLoginCallback(this);
    ((LoginManager) loginManager.getValue())
      .registerCallback(
        (CallbackManager) callbackManager.getValue(), callback
      );
  }
}
