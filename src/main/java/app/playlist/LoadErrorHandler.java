/*
 * Lets a handler react to a load error for a URI and be reset.
 */
package app.playlist;

import android.net.Uri;

import loader.LoadErrorInfo;

public interface LoadErrorHandler {
    boolean onLoadError(Uri uri, LoadErrorInfo loadErrorInfo, boolean flag);

    void reset();
}
