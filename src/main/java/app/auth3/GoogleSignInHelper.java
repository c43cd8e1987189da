/*
 * Wraps the Google sign-in client, built once from a context and the given sign-in options. A null
 * argument, or a null client returned by GoogleSignIn.getClient, throws during construction
 * instead of failing later.
 */
package app.auth3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInHelper {
  public final GoogleSignInClient client;

  public GoogleSignInHelper(
    Context context,
    GoogleSignInOptions googleSignInOptions
  ) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(googleSignInOptions, "googleSignInOptions");
    GoogleSignInClient client = GoogleSignIn.getClient(context, googleSignInOptions);
    Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
    this.client = client;
  }
}
