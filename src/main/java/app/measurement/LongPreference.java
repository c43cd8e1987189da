/*
 * Caches one long kept in the store's SharedPreferences under a fixed key. getValue() loads it
 * lazily, falling back to defaultValue. setValue() writes it with apply() and updates the cache.
 */
package app.measurement;

import android.content.SharedPreferences;

import reflect.TextBinder;

public final class LongPreference {
   public final String key;
   public long cachedValue;
   public final long defaultValue;
   public final PreferenceStore store;
   public boolean initialized;

   public LongPreference(PreferenceStore store, String key, long defaultValue) {
      this.store = store;
      TextBinder.checkNotEmpty(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   /**
    * Only the first call reads preferences, and later calls return cachedValue even if the stored
    * value changes elsewhere.
    */
   public final long getValue() {
      if (!initialized) {
         initialized = true;
         cachedValue = store.getPreferences().getLong(key, defaultValue);
      }
      return cachedValue;
   }

   /**
    * The initialized flag is left unchanged. A getValue() that follows without a prior read
    * reloads the key, and apply() has already updated the key in memory.
    */
   public final void setValue(long value) {
      SharedPreferences.Editor editor = store.getPreferences().edit();
      editor.putLong(key, value);
      editor.apply();
      cachedValue = value;
   }
}
