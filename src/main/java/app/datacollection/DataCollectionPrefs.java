/*
 * Tracks whether default data collection is enabled. The value is kept in memory, persisted in a
 * SharedPreferences file named from a persistence key, and announced to an event callback whenever
 * it changes. At startup, a stored preference takes priority; otherwise the manifest meta-data
 * value is used, and the default is true.
 */
package app.datacollection;

import analytics.events.DataCollectionEvent;
import analytics.events.EventCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.content.CompatState;
import app.content.ContextResolver;

import com.google.firebase.DataCollectionDefaultChange;

public final class DataCollectionPrefs {

  public final Context context;

  public final SharedPreferences prefs;

  public boolean dataCollectionEnabled;

  public final EventCallback publisher;

  /**
   * The check and the write happen under the instance lock, so setting the current value again
   * neither rewrites the preference nor publishes a duplicate event.
   */
  public void setDataCollectionEnabled(boolean isEnabled) {
    synchronized (this) {
      if (dataCollectionEnabled != isEnabled) {
        dataCollectionEnabled = isEnabled;
        prefs.edit().putBoolean("firebase_data_collection_default_enabled", isEnabled).apply();
        publisher.onEvent(new DataCollectionEvent(new DataCollectionDefaultChange(isEnabled)));
      }
    }
  }

  public DataCollectionPrefs(
      Context context, String persistenceKey, EventCallback callback) {
    Object state = CompatState.STATE;
    this.context = ContextResolver.resolve(context);
    this.prefs =
            this.context.getSharedPreferences(
                    String.format("com.google.firebase.common.prefs:%s", persistenceKey), 0);
    this.publisher = callback;
    // A value stored in the preferences wins over the manifest default.
    this.dataCollectionEnabled =
            this.prefs.contains("firebase_data_collection_default_enabled")
                    ? this.prefs.getBoolean("firebase_data_collection_default_enabled", true)
                    : readManifestDefault();
  }

  /**
   * Returns the manifest's boolean meta-data entry when present. When the package manager is
   * missing, the package is not found or the key is absent, it returns true.
   */
  public final boolean readManifestDefault() {
    try {
      PackageManager pm = this.context.getPackageManager();
      if (pm != null) {
        ApplicationInfo ai = pm.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null && ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
          return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return true;
  }
}
