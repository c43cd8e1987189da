/*
 * Bundles four record shapes behind one class, each picked by its constructor: a pointer event
 * (time, pointer list, MotionEvent), a SharedPreferences sampler that keeps one randomly chosen
 * value under keys prefixed "monitoring", a named raw event stamped at creation, and a fetch
 * completion that fills a FetchResult and releases a CountDownLatch. The field names fit only some
 * kinds. timestamp holds a duration for kind 1 and a start time for kind 3, and keyPrefix holds a
 * latch or a pointer list in other kinds.
 */
package app.input;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import app.analytics2.PreferenceStore;
import listeners.CompletionListener;
import metrics.FetchResult;
import metrics.TextChecks;

public final class EventRecord implements CompletionListener {
   public final Object keyPrefix;
   public final Object storage;
   public final long timestamp;
   public final int kind;

   /**
    * The duration must be positive and is kept in timestamp; the key prefix is fixed.
    */
   public EventRecord(PreferenceStore store, long duration) {
      super();
      this.kind = 1;
      this.storage = store;
      reflect.TextBinder.requireNonEmpty("monitoring");
      boolean positive = duration > 0L;
      reflect.TextBinder.require(positive);
      this.keyPrefix = "monitoring";
      this.timestamp = duration;
   }

   public EventRecord(String name, String extra) {
      super();
      this.kind = 2;
      // Removes the two-character sequence backslash-n, not real newline characters, so the text
      // a\nb becomes ab. A null or empty extra is stored as null.
      name = name.replace("\\n", "");
      this.keyPrefix = name;
      String cleanedExtra;
      if (!TextChecks.isNullOrEmpty(extra)) {
         cleanedExtra = extra.replace("\\n", "");
      } else {
         cleanedExtra = null;
      }

      this.storage = cleanedExtra;
      this.timestamp = System.currentTimeMillis();
   }

   public EventRecord(FetchResult result, CountDownLatch latch, long startMillis) {
      super();
      this.kind = 3;
      this.storage = result;
      this.keyPrefix = latch;
      this.timestamp = startMillis;
   }

   public EventRecord(long eventTime, List pointers, MotionEvent motionEvent) {
      super();
      this.kind = 0;
      helpers.NullChecks.checkNotNullParameter(pointers, "pointers");
      helpers.NullChecks.checkNotNullParameter(motionEvent, "motionEvent");
      this.timestamp = eventTime;
      this.keyPrefix = pointers;
      this.storage = motionEvent;
   }

   public final void recordValue(String value) {
      PreferenceStore store = (PreferenceStore)this.storage;
      // With no :start time stored, reset opens a fresh sampling window before the first value is
      // recorded.
      if (store.prefs.getLong(((String)this.keyPrefix).concat(":start"), 0L) == 0L) {
         this.reset();
      }

      if (value == null) {
         value = "";
      }

      synchronized(this) {
         long count = ((PreferenceStore)this.storage).prefs.getLong(((String)this.keyPrefix).concat(":count"), 0L);
         if (count > 0L) {
            // Masking the sign bit keeps random non-negative, in the same 0..Long.MAX_VALUE range
            // as threshold. With count 3, newCount is 4 and threshold is a quarter of that range,
            // so the new value replaces the kept one about one time in four, and the stored count
            // becomes 4.
            long random = UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE;
            long newCount = 1L + count;
            long threshold = Long.MAX_VALUE / newCount;
            SharedPreferences.Editor editor = ((PreferenceStore)this.storage).prefs.edit();
            // Replaces the stored value with probability 1 / (count + 1), so every recorded value is equally likely to be kept.
            if (random < threshold) {
               editor.putString(((String)this.keyPrefix).concat(":value"), value);
            }

            editor.putLong(((String)this.keyPrefix).concat(":count"), newCount);
            editor.apply();
            return;
         }

         // The first value of a window is always kept, with count 1.
         SharedPreferences.Editor editor = ((PreferenceStore)this.storage).prefs.edit();
         editor.putString(((String)this.keyPrefix).concat(":value"), value);
         editor.putLong(((String)this.keyPrefix).concat(":count"), 1L);
         editor.apply();
      }
   }

   /**
    * Starts a new window at the current time with no count or value; commit writes synchronously,
    * unlike the apply calls in recordValue.
    */
   public final void reset() {
      PreferenceStore store = (PreferenceStore)this.storage;
      ((time.DefaultClock)store.clock()).getClass();
      long now = System.currentTimeMillis();
      SharedPreferences.Editor editor = store.prefs.edit();
      editor.remove(((String)this.keyPrefix).concat(":count"));
      editor.remove(((String)this.keyPrefix).concat(":value"));
      editor.putLong(((String)this.keyPrefix).concat(":start"), now);
      editor.commit();
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 2:
            StringBuilder builder = new StringBuilder("RawEvent{name='");
            builder.append((String)this.keyPrefix);
            builder.append("', extra='");
            builder.append((String)this.storage);
            builder.append("', timestamp=");
            builder.append(this.timestamp);
            builder.append('}');
            return builder.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Publishes the values and releases latch waiters, then records the time since startMillis in
    * seconds, e.g. 1500 ms gives 1.5.
    */
   @Override
   public final void complete(HashMap values) {
      FetchResult result = (FetchResult)this.storage;
      result.values = values;
      ((CountDownLatch)this.keyPrefix).countDown();
      int marker = TextChecks.marker;
      result.elapsedSeconds = (double)(System.currentTimeMillis() - this.timestamp) * 0.001;
   }
}
