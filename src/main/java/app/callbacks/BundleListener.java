/*
 * Receives a Bundle of data through a single callback.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleListener {

    void onBundle(Bundle data);
}
