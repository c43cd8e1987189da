/*
 * Navigation event holding a URL for the external-browser path, with equality and hashing based
 * only on the url field.
 */
package app.main.events;

import app.util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlInExternalBrowserWithFallbackToWebView extends NavigationAction {

    public final String url;

    public OpenUrlInExternalBrowserWithFallbackToWebView(String str) {

        // url is stored unchecked. hashCode dereferences it directly and throws on null, whereas
        // equals compares through areEqual and accepts null on both sides.
        this.url = str;
    }

    @Override
    public final String toString() {
        return HashUtils.appendToString(new StringBuilder("OpenUrlInExternalBrowserWithFallbackToWebView(url="), this.url, ")");
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenUrlInExternalBrowserWithFallbackToWebView)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((OpenUrlInExternalBrowserWithFallbackToWebView) obj).url);
    }
}
