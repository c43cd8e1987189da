package app.auth3;

import android.content.Context;

import app.util.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Builds the GoogleSignInClient once from the given context and options; the client stays the same
 * for the helper's whole lifetime.
 */
public final class GoogleSignInHelper {
  public final GoogleSignInClient client;

  public GoogleSignInHelper(
    Context context,
    GoogleSignInOptions googleSignInOptions
  ) {
    super();
    Intrinsics.checkParameter(context, "context");
    Intrinsics.checkParameter(googleSignInOptions, "googleSignInOptions");
    GoogleSignInClient client = GoogleSignIn.getClient(context, googleSignInOptions);
    Intrinsics.checkResult(client, "getClient(...)");
    this.client = client;
  }
}
