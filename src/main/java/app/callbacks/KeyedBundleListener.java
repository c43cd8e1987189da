/*
 * Receives a Bundle together with a string id in one callback.
 */
package app.callbacks;

import android.os.Bundle;

public interface KeyedBundleListener {

    void onKeyedBundle(Bundle data, String id);
}
