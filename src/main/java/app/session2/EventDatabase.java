/*
 * Wraps an EventsDbHelper's SQLite events table, keyed by eventKey, with add, remove and update
 * operations. Each operation checks whether the key is present first and reports success as a
 * boolean.
 */
package app.session2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.analytics2.EventsDbHelper;

public final class EventDatabase
  implements RatingItem
{
  public static final int DEFAULT_FLAG = 0;
  public Context context;
  public EventsDbHelper dbHelper;
  
  public final boolean addEvent(String key, String value)
  {
    EventsDbHelper helper = dbHelper;
    // Throws NullPointerException here if dbHelper is unset.
    helper.getClass();
    boolean result;
    // An existing key is left untouched and returns false, so add never overwrites.
    if (!helper.containsEvent(key))
    {
      ContentValues values = new ContentValues();
      values.put("eventKey", key);
      values.put("value", value);
      // insert returns -1 when the row could not be written.
      if (((SQLiteDatabase)helper.database).insert("events", null, values) != -1L) {
        result = true;
      } else {
        result = false;
      }
    }
    else
    {
      result = false;
    }
    return result;
  }
  
  public final boolean removeEvent(String key)
  {
    EventsDbHelper helper = dbHelper;
    helper.getClass();
    boolean result;
    // The && skips the delete for an absent key; true needs exactly one deleted row, so zero or
    // several deleted rows give false.
    if ((helper.containsEvent(key)) && (((SQLiteDatabase)helper.database).delete("events", "eventKey =?", new String[] { key }) == 1)) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }
  
  public final boolean updateEvent(String key, String value)
  {
    EventsDbHelper helper = dbHelper;
    helper.getClass();
    boolean exists = helper.containsEvent(key);
    boolean result = false;
    // Only existing keys are updated; a missing key returns false without writing.
    if (exists)
    {
      ContentValues values = new ContentValues();
      values.put("eventKey", key);
      values.put("value", value);
      // replace returns -1 on error, otherwise the new row ID.
      if (((SQLiteDatabase)helper.database).replace("events", null, values) != -1L) {
        result = true;
      }
    }
    return result;
  }
}
