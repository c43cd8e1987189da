/*
 * Navigation event holding a URL that the constructor requires to be non-null.
 */
package app.main.events;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrl extends NavigationAction {

    public final String url;

    public OpenUrl(String str) {

        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
    }
}
