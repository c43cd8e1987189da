/*
 * Builds and checks the on-device SQLite schema behind OfflineMetadataDatabase and hands out one
 * lazily made DAO per entity group. createOpenHelper wraps a RoomOpenHelper whose delegate creates
 * the 18 tables, drops them for a destructive rebuild, turns on foreign keys and starts the
 * invalidation tracker on each open, and compares the live schema with the expected TableInfo when
 * asked. createInvalidationTracker names the same 18 tables so query observers hear about writes,
 * and clearAllTables empties them in one transaction. The table list thus appears in five places
 * (create, drop, validate, tracker, clear) that must change together with the schema version and
 * identity hash.
 */
package com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata;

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
import app.database.AuthorDaoImpl;
import app.database.BookStoreDaoImpl;
import app.database.CategoryDaoImpl;
import app.database.ChapterDaoImpl;
import app.database.CollectionDaoImpl;
import app.database.ContentItemDaoImpl;
import app.database.EbookOfflineMetadataDaoImpl;
import app.database.NarratorDaoImpl;
import app.database.PublisherDaoImpl;
import app.database.RatingDaoImpl;
import app.database.SerialDaoImpl;
import app.database.SubcategoryDaoImpl;
import app.database.TagDaoImpl;
import app.database.WorkSpecDaoImpl;
import app.room.dao.AuthorDao;
import app.room.dao.BookStoreDao;
import app.room.dao.CategoryDao;
import app.room.dao.ChapterDao;
import app.room.dao.CollectionDao;
import app.room.dao.ContentItemDao;
import app.room.dao.EbookOfflineMetadataDao;
import app.room.dao.NarratorDao;
import app.room.dao.PublisherDao;
import app.room.dao.RatingDao;
import app.room.dao.SerialDao;
import app.room.dao.SubcategoryDao;
import app.room.dao.TagDao;
import app.room.dao.VisitDao;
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
 * The Room implementation of OfflineMetadataDatabase, as Room's annotation processor writes it:
 * Room.databaseBuilder loads it by name. The schema follows the entities in app.room and the SQL
 * of the DAO implementations in app.database, which are the DAOs it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineMetadataDatabase_Impl extends OfflineMetadataDatabase {
  // Each DAO field stays null until its getter first runs, then holds that single instance for the
  // life of this database object; volatile lets a getter's unlocked first read see an instance
  // that another thread stored under the lock.
  private volatile BookStoreDao _bookStoreDao;
  private volatile PublisherDao _publisherDao;
  private volatile NarratorDao _narratorDao;
  private volatile CategoryDao _categoryDao;
  private volatile ChapterDao _chapterDao;
  private volatile CollectionDao _collectionDao;
  private volatile RatingDao _ratingDao;
  private volatile SerialDao _serialDao;
  private volatile SubcategoryDao _subcategoryDao;
  private volatile TagDao _tagDao;
  private volatile AuthorDao _authorDao;
  private volatile EbookOfflineMetadataDao _ebookOfflineMetadataDao;
  private volatile VisitDao _visitDao;
  private volatile ContentItemDao _contentItemDao;

  // Room calls this while building the database; the returned helper opens the file only when a
  // connection is first requested, so the delegate callbacks below run then, not here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) fixes the schema version at 1; the two hash strings passed after the delegate
    // are what RoomOpenHelper compares with the row in room_master_table, so changing the table
    // SQL without a new version makes opening an existing file fail rather than read mismatched
    // tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs for a brand-new file and again after dropAllTables in a destructive rebuild; IF NOT
      // EXISTS keeps a rerun from failing on a table that is still there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Keyed by the TEXT id, so two items cannot share an id string. Of its 25 columns only id,
        // title, slug, description, type, is_favorite and is_free are NOT NULL and must be bound
        // on every insert; the id-like columns such as narrator_id or book_store_id carry no
        // foreign key, so the rows they name may be absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `slug` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `published_at` TEXT, `narrator_id` INTEGER, `collection_id` INTEGER, `serial_id` TEXT, `publisher_id` TEXT, `is_favorite` INTEGER NOT NULL, `page_count` INTEGER, `last_visit_id` TEXT, `consumed` INTEGER, `duration` INTEGER, `finished_at` TEXT, `book_store_id` INTEGER, `is_free` INTEGER NOT NULL, `saved_image_file_name` TEXT, `rating_id` INTEGER, `ratings_count` INTEGER, `ratings_avg` REAL, `position` INTEGER, `is_exclusive` INTEGER, `welrezo_id` TEXT, PRIMARY KEY(`id`))");
        // nationality is NOT NULL in this table, so every author row needs a non-null value for
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `author` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `nationality` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // book_store, collection, subcategory and tag share the id, slug, name shape keyed by
        // INTEGER id; content_item names book stores and collections through its own columns, and
        // categories, subcategories, tags and authors through the content_item_x_* tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_store` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `page` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The schema's only foreign key: deleting a content_item row deletes its chapter rows, and
        // a chapter whose content_item_id names no item is rejected; both hold only on connections
        // where onOpen has switched foreign_keys on, and ON UPDATE NO ACTION rejects changing an
        // item's id while chapters still point at it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER NOT NULL, `content_item_id` TEXT NOT NULL, `title` TEXT NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `url` TEXT NOT NULL, `license_url` TEXT, `license_expiration_timestamp` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets SQLite find an item's chapters by content_item_id during the cascade without
        // scanning the whole table; its name and column must match the index expected in
        // onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_content_item_id` ON `chapter` (`content_item_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by content_item_id, so there is at most one row per item; having no foreign key,
        // it is not removed when the matching content_item row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ebook_offline_metadata` (`content_item_id` TEXT NOT NULL, `license_id` TEXT NOT NULL, `resource_file_name` TEXT NOT NULL, `license_expiration_timestamp` INTEGER NOT NULL, PRIMARY KEY(`content_item_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `narrator` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `celebrity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // publisher and serial are keyed by TEXT ids, unlike the INTEGER ids of the other lookup
        // tables, which matches content_item's TEXT publisher_id and serial_id columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `publisher` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `sale_threshold` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Only id is required here; score, comment, name, created_at and status may all be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rating` (`id` INTEGER NOT NULL, `score` REAL, `comment` TEXT, `name` TEXT, `created_at` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `serial` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subcategory` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id with NOT NULL started_at, remained_at and resource_id; chapter_id and
        // locator_json may be null, and no foreign key ties a visit to a content_item or chapter
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `visit` (`id` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `remained_at` INTEGER NOT NULL, `resource_id` TEXT NOT NULL, `chapter_id` INTEGER, `locator_json` TEXT, `welrezo_id` TEXT, PRIMARY KEY(`id`))");
        // Each content_item_x_* table links items to rows of one other table; the two-column
        // primary key lets a given pair appear only once, with content_item_id first in key order
        // as validation expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_x_author` (`content_item_id` TEXT NOT NULL, `author_id` INTEGER NOT NULL, PRIMARY KEY(`content_item_id`, `author_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_x_category` (`content_item_id` TEXT NOT NULL, `category_id` INTEGER NOT NULL, PRIMARY KEY(`content_item_id`, `category_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_x_subcategory` (`content_item_id` TEXT NOT NULL, `subcategory_id` INTEGER NOT NULL, PRIMARY KEY(`content_item_id`, `subcategory_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_x_tag` (`content_item_id` TEXT NOT NULL, `tag_id` INTEGER NOT NULL, PRIMARY KEY(`content_item_id`, `tag_id`))");
        // Room's own bookkeeping table is created beside the app tables but is left out of
        // dropAllTables, clearAllTables and the tracker list, so it survives all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row for that id; the hash it stores
        // is what later opens compare against, so it must change whenever any table statement
        // above changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd32a255ae4e63d7a1fc8214460d6c5a6')");
      }

      // Called when RoomOpenHelper rebuilds the file without a migration path, which loses every
      // row in all 18 tables; room_master_table is not dropped and gets its hash rewritten when
      // createAllTables runs afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `content_item`");
        db.execSQL("DROP TABLE IF EXISTS `author`");
        db.execSQL("DROP TABLE IF EXISTS `book_store`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `chapter`");
        db.execSQL("DROP TABLE IF EXISTS `collection`");
        db.execSQL("DROP TABLE IF EXISTS `ebook_offline_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `narrator`");
        db.execSQL("DROP TABLE IF EXISTS `publisher`");
        db.execSQL("DROP TABLE IF EXISTS `rating`");
        db.execSQL("DROP TABLE IF EXISTS `serial`");
        db.execSQL("DROP TABLE IF EXISTS `subcategory`");
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `visit`");
        db.execSQL("DROP TABLE IF EXISTS `content_item_x_author`");
        db.execSQL("DROP TABLE IF EXISTS `content_item_x_category`");
        db.execSQL("DROP TABLE IF EXISTS `content_item_x_subcategory`");
        db.execSQL("DROP TABLE IF EXISTS `content_item_x_tag`");
        // mCallbacks is the builder's callback list and may be null when none were added; each
        // callback's onDestructiveMigration runs only after every app table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, for a newly created file after its tables exist, and hands the database to each
      // builder callback's onCreate.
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
        // mDatabase is stored before anything else so code run from the callbacks below already
        // finds the database set.
        mDatabase = db;
        // SQLite starts each connection with foreign keys off; without this the chapter cascade
        // and its insert check would silently not apply.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker on this connection so later writes to the tracked tables can be
        // reported to observers; it has to precede the callbacks, which may already write.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any Migration executes on an existing file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers so migrations can alter tables freely; this
        // schema declares no FTS tables, so there is normally nothing to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore after migrations, since there are no FTS tables or views to rebuild
      // triggers for.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this to check a database whose tables it did not just create, such as
      // after migrations: each table's expected columns, foreign keys and indices are compared
      // with what TableInfo.read finds, and the first mismatch is returned with both descriptions,
      // which stops the open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column is (name, SQL type, notNull, primary-key position, default, origin):
        // position 0 means not part of the key and 1 the first key column, so here only id has 1.
        // The 25 is the map's initial capacity, equal to the column count.
        final HashMap<String, TableInfo.Column> _columnsContentItem = new HashMap<String, TableInfo.Column>(25);
        _columnsContentItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("narrator_id", new TableInfo.Column("narrator_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("serial_id", new TableInfo.Column("serial_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("page_count", new TableInfo.Column("page_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("last_visit_id", new TableInfo.Column("last_visit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("consumed", new TableInfo.Column("consumed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("finished_at", new TableInfo.Column("finished_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("book_store_id", new TableInfo.Column("book_store_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("saved_image_file_name", new TableInfo.Column("saved_image_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("rating_id", new TableInfo.Column("rating_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("ratings_count", new TableInfo.Column("ratings_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("ratings_avg", new TableInfo.Column("ratings_avg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("is_exclusive", new TableInfo.Column("is_exclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("welrezo_id", new TableInfo.Column("welrezo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // content_item has no foreign keys or indices, so both sets stay empty; an index added to
        // its CREATE statement would have to be added here too or validation would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentItem = new TableInfo("content_item", _columnsContentItem, _foreignKeysContentItem, _indicesContentItem);
        // Reads the live table's layout from the database so it can be compared field by field
        // with the expected TableInfo.
        final TableInfo _existingContentItem = TableInfo.read(db, "content_item");
        // TableInfo equality covers the table name, columns, foreign keys and indices; the message
        // starts with the table name, then the expected and found descriptions.
        if (!_infoContentItem.equals(_existingContentItem)) {
          return new RoomOpenHelper.ValidationResult(false, "content_item.\n"
                  + " Expected:\n" + _infoContentItem + "\n"
                  + " Found:\n" + _existingContentItem);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthor = new HashMap<String, TableInfo.Column>(4);
        _columnsAuthor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthor.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected NOT NULL, matching the author CREATE statement; relaxing one without the other
        // fails this check.
        _columnsAuthor.put("nationality", new TableInfo.Column("nationality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthor = new TableInfo("author", _columnsAuthor, _foreignKeysAuthor, _indicesAuthor);
        final TableInfo _existingAuthor = TableInfo.read(db, "author");
        if (!_infoAuthor.equals(_existingAuthor)) {
          return new RoomOpenHelper.ValidationResult(false, "author.\n"
                  + " Expected:\n" + _infoAuthor + "\n"
                  + " Found:\n" + _existingAuthor);
        }
        final HashMap<String, TableInfo.Column> _columnsBookStore = new HashMap<String, TableInfo.Column>(3);
        _columnsBookStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStore.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookStore = new TableInfo("book_store", _columnsBookStore, _foreignKeysBookStore, _indicesBookStore);
        final TableInfo _existingBookStore = TableInfo.read(db, "book_store");
        if (!_infoBookStore.equals(_existingBookStore)) {
          return new RoomOpenHelper.ValidationResult(false, "book_store.\n"
                  + " Expected:\n" + _infoBookStore + "\n"
                  + " Found:\n" + _existingBookStore);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("page", new TableInfo.Column("page", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category.\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // The 8 chapter columns: url and the id-like columns are required, while license_url and
        // license_expiration_timestamp may be null.
        final HashMap<String, TableInfo.Column> _columnsChapter = new HashMap<String, TableInfo.Column>(8);
        _columnsChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("license_url", new TableInfo.Column("license_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("license_expiration_timestamp", new TableInfo.Column("license_expiration_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapter = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE, ON UPDATE, local columns and
        // referenced columns, so this mirrors the CREATE clause: content_item, CASCADE, NO ACTION,
        // content_item_id to id.
        _foreignKeysChapter.add(new TableInfo.ForeignKey("content_item", "CASCADE", "NO ACTION", Arrays.asList("content_item_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChapter = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique, columns and orders: false with ASC describes the plain
        // CREATE INDEX above, which has no UNIQUE keyword.
        _indicesChapter.add(new TableInfo.Index("index_chapter_content_item_id", false, Arrays.asList("content_item_id"), Arrays.asList("ASC")));
        final TableInfo _infoChapter = new TableInfo("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
        final TableInfo _existingChapter = TableInfo.read(db, "chapter");
        if (!_infoChapter.equals(_existingChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter.\n"
                  + " Expected:\n" + _infoChapter + "\n"
                  + " Found:\n" + _existingChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsCollection = new HashMap<String, TableInfo.Column>(3);
        _columnsCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollection.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollection = new TableInfo("collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
        final TableInfo _existingCollection = TableInfo.read(db, "collection");
        if (!_infoCollection.equals(_existingCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "collection.\n"
                  + " Expected:\n" + _infoCollection + "\n"
                  + " Found:\n" + _existingCollection);
        }
        final HashMap<String, TableInfo.Column> _columnsEbookOfflineMetadata = new HashMap<String, TableInfo.Column>(4);
        // content_item_id is this table's key (position 1), so the check also enforces one row per
        // item.
        _columnsEbookOfflineMetadata.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookOfflineMetadata.put("license_id", new TableInfo.Column("license_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookOfflineMetadata.put("resource_file_name", new TableInfo.Column("resource_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEbookOfflineMetadata.put("license_expiration_timestamp", new TableInfo.Column("license_expiration_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEbookOfflineMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEbookOfflineMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEbookOfflineMetadata = new TableInfo("ebook_offline_metadata", _columnsEbookOfflineMetadata, _foreignKeysEbookOfflineMetadata, _indicesEbookOfflineMetadata);
        final TableInfo _existingEbookOfflineMetadata = TableInfo.read(db, "ebook_offline_metadata");
        if (!_infoEbookOfflineMetadata.equals(_existingEbookOfflineMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "ebook_offline_metadata.\n"
                  + " Expected:\n" + _infoEbookOfflineMetadata + "\n"
                  + " Found:\n" + _existingEbookOfflineMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsNarrator = new HashMap<String, TableInfo.Column>(4);
        _columnsNarrator.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNarrator.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNarrator.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // celebrity is a required INTEGER, so every narrator row needs a value for it.
        _columnsNarrator.put("celebrity", new TableInfo.Column("celebrity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNarrator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNarrator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNarrator = new TableInfo("narrator", _columnsNarrator, _foreignKeysNarrator, _indicesNarrator);
        final TableInfo _existingNarrator = TableInfo.read(db, "narrator");
        if (!_infoNarrator.equals(_existingNarrator)) {
          return new RoomOpenHelper.ValidationResult(false, "narrator.\n"
                  + " Expected:\n" + _infoNarrator + "\n"
                  + " Found:\n" + _existingNarrator);
        }
        final HashMap<String, TableInfo.Column> _columnsPublisher = new HashMap<String, TableInfo.Column>(4);
        // publisher's key is TEXT here, and it must stay TEXT in both places for the comparison to
        // pass.
        _columnsPublisher.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublisher.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublisher.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublisher.put("sale_threshold", new TableInfo.Column("sale_threshold", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublisher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublisher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublisher = new TableInfo("publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final TableInfo _existingPublisher = TableInfo.read(db, "publisher");
        if (!_infoPublisher.equals(_existingPublisher)) {
          return new RoomOpenHelper.ValidationResult(false, "publisher.\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        // Only id is expected NOT NULL, matching the rating CREATE statement where every other
        // column may be null.
        final HashMap<String, TableInfo.Column> _columnsRating = new HashMap<String, TableInfo.Column>(6);
        _columnsRating.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("score", new TableInfo.Column("score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRating = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRating = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRating = new TableInfo("rating", _columnsRating, _foreignKeysRating, _indicesRating);
        final TableInfo _existingRating = TableInfo.read(db, "rating");
        if (!_infoRating.equals(_existingRating)) {
          return new RoomOpenHelper.ValidationResult(false, "rating.\n"
                  + " Expected:\n" + _infoRating + "\n"
                  + " Found:\n" + _existingRating);
        }
        final HashMap<String, TableInfo.Column> _columnsSerial = new HashMap<String, TableInfo.Column>(3);
        _columnsSerial.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerial.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerial.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerial = new TableInfo("serial", _columnsSerial, _foreignKeysSerial, _indicesSerial);
        final TableInfo _existingSerial = TableInfo.read(db, "serial");
        if (!_infoSerial.equals(_existingSerial)) {
          return new RoomOpenHelper.ValidationResult(false, "serial.\n"
                  + " Expected:\n" + _infoSerial + "\n"
                  + " Found:\n" + _existingSerial);
        }
        final HashMap<String, TableInfo.Column> _columnsSubcategory = new HashMap<String, TableInfo.Column>(3);
        _columnsSubcategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubcategory.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubcategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubcategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubcategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubcategory = new TableInfo("subcategory", _columnsSubcategory, _foreignKeysSubcategory, _indicesSubcategory);
        final TableInfo _existingSubcategory = TableInfo.read(db, "subcategory");
        if (!_infoSubcategory.equals(_existingSubcategory)) {
          return new RoomOpenHelper.ValidationResult(false, "subcategory.\n"
                  + " Expected:\n" + _infoSubcategory + "\n"
                  + " Found:\n" + _existingSubcategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(3);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(db, "tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tag.\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // visit's seven columns and its TEXT key must match the CREATE statement; no foreign keys
        // or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsVisit = new HashMap<String, TableInfo.Column>(7);
        _columnsVisit.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("remained_at", new TableInfo.Column("remained_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("locator_json", new TableInfo.Column("locator_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisit.put("welrezo_id", new TableInfo.Column("welrezo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisit = new TableInfo("visit", _columnsVisit, _foreignKeysVisit, _indicesVisit);
        final TableInfo _existingVisit = TableInfo.read(db, "visit");
        if (!_infoVisit.equals(_existingVisit)) {
          return new RoomOpenHelper.ValidationResult(false, "visit.\n"
                  + " Expected:\n" + _infoVisit + "\n"
                  + " Found:\n" + _existingVisit);
        }
        final HashMap<String, TableInfo.Column> _columnsContentItemXAuthor = new HashMap<String, TableInfo.Column>(2);
        // In the composite key content_item_id has position 1 and author_id position 2, following
        // the column order in PRIMARY KEY(`content_item_id`, `author_id`).
        _columnsContentItemXAuthor.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItemXAuthor.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentItemXAuthor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentItemXAuthor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentItemXAuthor = new TableInfo("content_item_x_author", _columnsContentItemXAuthor, _foreignKeysContentItemXAuthor, _indicesContentItemXAuthor);
        final TableInfo _existingContentItemXAuthor = TableInfo.read(db, "content_item_x_author");
        if (!_infoContentItemXAuthor.equals(_existingContentItemXAuthor)) {
          return new RoomOpenHelper.ValidationResult(false, "content_item_x_author.\n"
                  + " Expected:\n" + _infoContentItemXAuthor + "\n"
                  + " Found:\n" + _existingContentItemXAuthor);
        }
        final HashMap<String, TableInfo.Column> _columnsContentItemXCategory = new HashMap<String, TableInfo.Column>(2);
        // Same two-part key as the author link: content_item_id first, category_id second, both
        // required.
        _columnsContentItemXCategory.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItemXCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentItemXCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentItemXCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentItemXCategory = new TableInfo("content_item_x_category", _columnsContentItemXCategory, _foreignKeysContentItemXCategory, _indicesContentItemXCategory);
        final TableInfo _existingContentItemXCategory = TableInfo.read(db, "content_item_x_category");
        if (!_infoContentItemXCategory.equals(_existingContentItemXCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "content_item_x_category.\n"
                  + " Expected:\n" + _infoContentItemXCategory + "\n"
                  + " Found:\n" + _existingContentItemXCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsContentItemXSubcategory = new HashMap<String, TableInfo.Column>(2);
        // Same two-part key: content_item_id first, subcategory_id second.
        _columnsContentItemXSubcategory.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItemXSubcategory.put("subcategory_id", new TableInfo.Column("subcategory_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentItemXSubcategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentItemXSubcategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentItemXSubcategory = new TableInfo("content_item_x_subcategory", _columnsContentItemXSubcategory, _foreignKeysContentItemXSubcategory, _indicesContentItemXSubcategory);
        final TableInfo _existingContentItemXSubcategory = TableInfo.read(db, "content_item_x_subcategory");
        if (!_infoContentItemXSubcategory.equals(_existingContentItemXSubcategory)) {
          return new RoomOpenHelper.ValidationResult(false, "content_item_x_subcategory.\n"
                  + " Expected:\n" + _infoContentItemXSubcategory + "\n"
                  + " Found:\n" + _existingContentItemXSubcategory);
        }
        final HashMap<String, TableInfo.Column> _columnsContentItemXTag = new HashMap<String, TableInfo.Column>(2);
        // Same two-part key: content_item_id first, tag_id second; this is the last table checked.
        _columnsContentItemXTag.put("content_item_id", new TableInfo.Column("content_item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItemXTag.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentItemXTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentItemXTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentItemXTag = new TableInfo("content_item_x_tag", _columnsContentItemXTag, _foreignKeysContentItemXTag, _indicesContentItemXTag);
        final TableInfo _existingContentItemXTag = TableInfo.read(db, "content_item_x_tag");
        if (!_infoContentItemXTag.equals(_existingContentItemXTag)) {
          return new RoomOpenHelper.ValidationResult(false, "content_item_x_tag.\n"
                  + " Expected:\n" + _infoContentItemXTag + "\n"
                  + " Found:\n" + _existingContentItemXTag);
        }
        // Reached only when all 18 tables match; a success result lets the open go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d32a255ae4e63d7a1fc8214460d6c5a6", "1760874d5f4dc0940bd57cb87f2eae4a");
    // config.name names the database file, and the callback routes the platform's create, upgrade
    // and open calls into the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so a custom factory set there decides
    // which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist here, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose writes should wake observing queries; a table left off this list
    // would change without notifying the queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_item","author","book_store","category","chapter","collection","ebook_offline_metadata","narrator","publisher","rating","serial","subcategory","tag","visit","content_item_x_author","content_item_x_category","content_item_x_subcategory","content_item_x_tag");
  }

  // Deletes every row of the 18 tables but keeps the tables themselves and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From LOLLIPOP on, foreign key checks are deferred inside the transaction; on older releases
    // foreign keys are switched off around it instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Must run before beginTransaction, because SQLite ignores changes to foreign_keys made
        // inside a transaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, this also deletes every chapter row through the cascade; with them
      // off, the DELETE on chapter below does that job.
      _db.execSQL("DELETE FROM `content_item`");
      _db.execSQL("DELETE FROM `author`");
      _db.execSQL("DELETE FROM `book_store`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `chapter`");
      _db.execSQL("DELETE FROM `collection`");
      _db.execSQL("DELETE FROM `ebook_offline_metadata`");
      _db.execSQL("DELETE FROM `narrator`");
      _db.execSQL("DELETE FROM `publisher`");
      _db.execSQL("DELETE FROM `rating`");
      _db.execSQL("DELETE FROM `serial`");
      _db.execSQL("DELETE FROM `subcategory`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `visit`");
      _db.execSQL("DELETE FROM `content_item_x_author`");
      _db.execSQL("DELETE FROM `content_item_x_category`");
      _db.execSQL("DELETE FROM `content_item_x_subcategory`");
      _db.execSQL("DELETE FROM `content_item_x_tag`");
      // Without this call, endTransaction in the finally block rolls every DELETE back, as happens
      // when any of them throws.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether the deletes succeeded or not, then restores foreign keys on
      // older releases.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection; otherwise it rebuilds the file and frees the space the
      // deleted rows used.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each DAO maps to an empty list, meaning none of them needs a type converter class that the
  // builder must supply.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookStoreDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(PublisherDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(NarratorDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(CategoryDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(ChapterDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(CollectionDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(RatingDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(SerialDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(SubcategoryDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(TagDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(AuthorDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(EbookOfflineMetadataDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(VisitDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(ContentItemDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  // Empty: no AutoMigrationSpec classes have to be supplied for this database.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so any change of schema version has to be covered by Migrations or
  // a destructive fallback given to the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read returns an existing DAO without locking, and
  // the second null check under the database's lock stops two threads that both saw null from
  // building two instances. Every getter below follows the same pattern and passes this database
  // to the DAO it builds.
  @Override
  public BookStoreDao bookStoreDao() {
    if (_bookStoreDao != null) {
      return _bookStoreDao;
    } else {
      synchronized(this) {
        if(_bookStoreDao == null) {
          _bookStoreDao = new BookStoreDaoImpl(this);
        }
        // Returning inside the lock hands the caller the instance just stored, even when this
        // thread was the one that created it.
        return _bookStoreDao;
      }
    }
  }

  @Override
  public PublisherDao publisherDao() {
    if (_publisherDao != null) {
      return _publisherDao;
    } else {
      synchronized(this) {
        if(_publisherDao == null) {
          _publisherDao = new PublisherDaoImpl(this);
        }
        return _publisherDao;
      }
    }
  }

  @Override
  public NarratorDao narratorDao() {
    if (_narratorDao != null) {
      return _narratorDao;
    } else {
      synchronized(this) {
        if(_narratorDao == null) {
          _narratorDao = new NarratorDaoImpl(this);
        }
        return _narratorDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  // The chapter DAO works on the only table with a foreign key, so on a connection opened here a
  // chapter insert needs its content_item row to exist first.
  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDaoImpl(this);
        }
        return _chapterDao;
      }
    }
  }

  @Override
  public CollectionDao collectionDao() {
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDaoImpl(this);
        }
        return _collectionDao;
      }
    }
  }

  @Override
  public RatingDao ratingDao() {
    if (_ratingDao != null) {
      return _ratingDao;
    } else {
      synchronized(this) {
        if(_ratingDao == null) {
          _ratingDao = new RatingDaoImpl(this);
        }
        return _ratingDao;
      }
    }
  }

  @Override
  public SerialDao serialDao() {
    if (_serialDao != null) {
      return _serialDao;
    } else {
      synchronized(this) {
        if(_serialDao == null) {
          _serialDao = new SerialDaoImpl(this);
        }
        return _serialDao;
      }
    }
  }

  @Override
  public SubcategoryDao subcategoryDao() {
    if (_subcategoryDao != null) {
      return _subcategoryDao;
    } else {
      synchronized(this) {
        if(_subcategoryDao == null) {
          _subcategoryDao = new SubcategoryDaoImpl(this);
        }
        return _subcategoryDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public AuthorDao authorDao() {
    if (_authorDao != null) {
      return _authorDao;
    } else {
      synchronized(this) {
        if(_authorDao == null) {
          _authorDao = new AuthorDaoImpl(this);
        }
        return _authorDao;
      }
    }
  }

  // Rows this DAO reaches are keyed by content_item_id, so writing a second row for the same item
  // collides with the primary key.
  @Override
  public EbookOfflineMetadataDao ebookOfflineMetadataDao() {
    if (_ebookOfflineMetadataDao != null) {
      return _ebookOfflineMetadataDao;
    } else {
      synchronized(this) {
        if(_ebookOfflineMetadataDao == null) {
          _ebookOfflineMetadataDao = new EbookOfflineMetadataDaoImpl(this);
        }
        return _ebookOfflineMetadataDao;
      }
    }
  }

  @Override
  public VisitDao visitDao() {
    if (_visitDao != null) {
      return _visitDao;
    } else {
      synchronized(this) {
        if(_visitDao == null) {
          _visitDao = new WorkSpecDaoImpl(this);
        }
        return _visitDao;
      }
    }
  }

  // Deleting content_item rows through this DAO also removes their chapter rows, because onOpen
  // turns foreign keys on, but leaves their rows in the content_item_x_* and
  // ebook_offline_metadata tables.
  @Override
  public ContentItemDao contentItemDao() {
    if (_contentItemDao != null) {
      return _contentItemDao;
    } else {
      synchronized(this) {
        if(_contentItemDao == null) {
          _contentItemDao = new ContentItemDaoImpl(this);
        }
        return _contentItemDao;
      }
    }
  }
}
