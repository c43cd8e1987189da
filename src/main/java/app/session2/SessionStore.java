/*
 * Sets up a session. initialize creates the singleton store with its config and starts a config
 * load, then builds an EventManager wired to an EventDatabase and two EventSenders. The manager is
 * filled with events persisted in the SQLite events table. It is then registered in
 * pendingRequests under a fresh random key, made EventManager.current and started. Its collection
 * and sending flags come from the store's sessionConfig.
 */
package app.session2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analytics2.EventsDbHelper;
import app.config.ConfigSource;
import app.textfield.SessionCallback;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

public final class SessionStore
{
  public static SessionStore instance;
  public ConfigSource listener;
  public HashMap pendingRequests;
  public SdkConfig sessionConfig;
  public boolean isClosed;
  public boolean isPaused;
  public boolean isReady;
  
  public static void initialize(ConfigSource listener, ConfigSource configSource, SdkConfig sessionConfig, ChartSpec chartSpec)
  {
    SessionStore store = new SessionStore();
    store.pendingRequests = new HashMap();
    store.isReady = false;
    store.isPaused = false;
    store.isClosed = false;
    store.listener = listener;
    // A null config falls back to a default SdkConfig.
    if (sessionConfig == null) {
      store.sessionConfig = new SdkConfig();
    } else {
      store.sessionConfig = sessionConfig;
    }
    // instance is set before loadConfig and before the manager reads instance.sessionConfig below,
    // so both see this store.
    instance = store;
    configSource.loadConfig(new SessionCallback(0, store));
    // chartSpec.first supplies the manager's context, and chartSpec.second supplies the database
    // context.
    Context appContext = ((InternalSessionObserver)chartSpec.first).context;
    Context dbContext = ((InternalSessionObserver)chartSpec.second).context;
    EventDatabase eventDatabase = new EventDatabase();
    EventsDbHelper dbHelper = eventDatabase.dbHelper = new EventsDbHelper(dbContext);
    eventDatabase.context = dbContext;
    EventSender primarySender = new EventSender(chartSpec);
    EventSender secondarySender = new EventSender(chartSpec);
    EventManager previousManager = EventManager.current;
    "init with persistence: ".concat(EventDatabase.class.getName());
    EventManager manager = new EventManager();
    // Fair semaphores with one permit each act as mutual-exclusion locks.
    manager.lock = new Semaphore(1, true);
    manager.sendLock = new Semaphore(1, true);
    manager.collectionEnabled = false;
    manager.sendingAllowed = false;
    Cursor cursor = null;
    manager.sessionKey = null;
    manager.adKeys = new String[] { "ad_platform", "ad_currency", "pcc" };
    manager.pendingEvents = new ConcurrentHashMap();
    manager.database = eventDatabase;
    manager.primarySender = primarySender;
    manager.secondarySender = secondarySender;
    int i = SdkUtils.flags;
    // sendId persists across runs in the batch_send_id preferences and starts at 0 when it was
    // never saved.
    manager.sendId = dbContext.getSharedPreferences("batch_send_id", 0).getLong("sendId", 0L);
    manager.collectionEnabled = instance.sessionConfig.isCollectionEnabled();
    manager.sendingAllowed = instance.sessionConfig.isSendingAllowed();
    manager.context = appContext;
    int flag = EventDatabase.DEFAULT_FLAG;
    // Load the events persisted by earlier sessions
    HashSet storedEntries = new HashSet();
    // Any failure while reading is logged and keeps only the rows collected so far; finally always
    // closes the cursor.
    try
    {
      cursor = ((SQLiteDatabase)dbHelper.database).rawQuery("SELECT * FROM events", null);
      // The count is checked first because the do-while reads a row before testing moveToNext, so
      // an empty result must never reach it.
      if ((cursor != null) && (cursor.getCount() != 0))
      {
        cursor.moveToFirst();
        do
        {
          String eventKey = cursor.getString(cursor.getColumnIndex("eventKey"));
          String eventValue = cursor.getString(cursor.getColumnIndex("value"));
          // Rows go into a set, so identical key-value pairs collapse to one.
          storedEntries.add(new AbstractMap.SimpleEntry(eventKey, eventValue));
        } while (cursor.moveToNext());
      }
    }
    catch (Throwable e)
    {
      e.getMessage();
      SdkUtils.logError(e);
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    storedEntries.size();
    storedEntries.size();
    Iterator iterator = storedEntries.iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      // Each row is parsed on its own. A bad JSON value, or a null key or value that
      // ConcurrentHashMap rejects, is logged and skipped without losing the other rows.
      try
      {
        manager.pendingEvents.put(entry.getKey(), StoredEvent.fromJson((String)entry.getValue()));
      }
      catch (Throwable e)
      {
        SdkUtils.logError(e);
      }
    }
    manager.pendingEvents.size();
    SessionStore sessionStore = instance;
    ManagerEntry managerEntry = new ManagerEntry(manager);
    if (sessionStore.isPaused)
    {
      String sessionKey = manager.sessionKey;
      sessionStore.pendingRequests.remove(sessionKey);
      manager.collectionEnabled = instance.sessionConfig.isCollectionEnabled();
      manager.sendingAllowed = instance.sessionConfig.isSendingAllowed();
    }
    // When the store is ready, the current manager's entry is dropped before the new one is
    // registered.
    if (sessionStore.isReady)
    {
      SessionStore current = instance;
      String sessionKey = EventManager.current.sessionKey;
      current.pendingRequests.remove(sessionKey);
    }
    // The key is a random UUID, an underscore and the current millis, for example uuid_1000 at
    // time 1000.
    String key = UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
    sessionStore.pendingRequests.put(key, managerEntry);
    manager.sessionKey = key;
    // The manager becomes current only after its key is registered, and is started last.
    EventManager.current = manager;
    manager.start();
  }
}
