/*
 * Opens, creates, checks and clears the SQLite store that caches ebook license data, and hands out
 * one shared LicenseCacheDao over it. createOpenHelper gives the helper a delegate whose hooks run
 * when the database is first created, destructively migrated, opened and checked against the
 * expected table shape. onOpen stores the live connection in mDatabase and starts the invalidation
 * tracker, which createInvalidationTracker builds to watch the single cache table. clearAllTables
 * and the DAO both work through that opened helper.
 */
package com.quadevo.voxa.shared.utils.persistence.database.readiumlicensecache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.license.LicenseCacheDao;
import app.license.LicenseCacheDaoImpl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of ReadiumLicenseCacheDatabase, as Room's annotation processor writes it:
 * Room.databaseBuilder loads it by name. Its one table is EbookCacheMetadataEntity's, read and
 * written by LicenseCacheDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadiumLicenseCacheDatabase_Impl extends ReadiumLicenseCacheDatabase {
  // Volatile so the double-checked locking in getLicenseDao hands other threads a fully built DAO.
  private volatile LicenseCacheDao _licenseCacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version, and the first hash after the delegate is the same string that
    // createAllTables writes into room_master_table, so a later open can match the stored schema
    // against this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // content_item_id is the primary key, so each content item has at most one row, and all
        // four columns are NOT NULL, so an insert missing any value fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ebook_cache_metadata` (`content_item_id` TEXT NOT NULL, `license_id` TEXT NOT NULL, `resource_file_name` TEXT NOT NULL, `license_expiration_timestamp` INTEGER NOT NULL, PRIMARY KEY(`content_item_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row under the fixed id even if this runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a666ef4b6266fa12461b6df8af86e1bc')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the cache table is dropped, and registered callbacks are then told a destructive
        // migration happened, after the data is already gone.
        db.execSQL("DROP TABLE IF EXISTS `ebook_cache_metadata`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker starts and the callbacks run, so both can
        // reach the database through this object.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step and removes full-text-search sync triggers; this schema
        // has no such tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Describes the table the entity expects: content_item_id sits at primary-key position 1,
        // the other columns at 0, none has a default, and the sets below hold no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsEbookCacheMetadata = new HashMap<String, TableInfo.Column>(4);
        _columnsEbookCacheMetadata.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookCacheMetadata.put("license_id", new TableInfo.Column("license_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookCacheMetadata.put("resource_file_name", new TableInfo.Column("resource_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookCacheMetadata.put("license_expiration_timestamp", new TableInfo.Column("license_expiration_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEbookCacheMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEbookCacheMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEbookCacheMetadata = new TableInfo("ebook_cache_metadata", _columnsEbookCacheMetadata, _foreignKeysEbookCacheMetadata, _indicesEbookCacheMetadata);
        final TableInfo _existingEbookCacheMetadata = TableInfo.read(db, "ebook_cache_metadata");
        // TableInfo equality compares columns, foreign keys and indices, and on a mismatch the
        // message shows the expected and found shapes for RoomOpenHelper to report.
        if (!_infoEbookCacheMetadata.equals(_existingEbookCacheMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "ebook_cache_metadata.\n"
                  + " Expected:\n" + _infoEbookCacheMetadata + "\n"
                  + " Found:\n" + _existingEbookCacheMetadata);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a666ef4b6266fa12461b6df8af86e1bc", "d83508b0b29d363bd48d2615b7435fc8");
    // The file name and the SQLite implementation both come from the Room configuration passed in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ebook_cache_metadata is watched for changes, with no shadow tables or views mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ebook_cache_metadata");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ebook_cache_metadata`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is run, and VACUUM runs only when no
      // outer transaction is open, because SQLite rejects VACUUM inside one; it reclaims the space
      // of the deleted rows.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with an empty list, so it needs no type converters.
    _typeConvertersMap.put(LicenseCacheDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so Room expects no auto-migration spec instances from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist between schema versions.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LicenseCacheDao getLicenseDao() {
    // The unlocked read serves the common case, and the second null check inside synchronized
    // stops two threads from each building their own DAO.
    if (_licenseCacheDao != null) {
      return _licenseCacheDao;
    } else {
      synchronized(this) {
        if(_licenseCacheDao == null) {
          _licenseCacheDao = new LicenseCacheDaoImpl(this);
        }
        return _licenseCacheDao;
      }
    }
  }
}
