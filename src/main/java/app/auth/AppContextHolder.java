/*
 * Keeps the application Context passed in at construction, rejecting a null argument.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        this.context = context;
    }

}
