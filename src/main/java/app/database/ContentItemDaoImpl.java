/*
 * Reads and writes content items and their related rows in a Room-managed SQLite database, as the
 * implementation of ContentItemDao. Public methods take a Continuation and hand a callable to
 * CoroutinesRoom.execute, which runs it against the shared database, with the transaction flag set
 * for every write. Query methods acquire a RoomSQLiteQuery, bind its arguments and pass it to
 * ItemQueryCallable together with an integer kind. The load methods fill maps supplied by the
 * caller with one IN query per batch of at most 999 keys. They either append rows to per-key lists
 * (authors, categories, chapters, subcategories, tags) or replace each key's value with the single
 * matching entity. ContentType values are stored as their upper-case names and converted by
 * toContentType and fromContentType.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.RatingStatus;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import app.room.dao.ContentItemDao;
import app.room.entity.ContentItemRoomUpdateEntity;
import app.room.entity.AuthorRoomEntity;
import app.room.entity.BookStoreRoomEntity;
import app.room.entity.CategoryRoomEntity;
import app.room.entity.ChapterRoomEntity;
import app.room.entity.CollectionRoomEntity;
import app.room.entity.ContentItemRoomEntity;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.entity.NarratorRoomEntity;
import app.room.entity.PublisherRoomEntity;
import app.room.entity.RatingRoomEntity;
import app.room.entity.SerialRoomEntity;
import app.room.entity.SubcategoryRoomEntity;
import app.room.entity.TagRoomEntity;
import app.room.entity.VisitRoomEntity;
import app.room.RoomEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one instance of each adapter, built once in the constructor and reused by every later
 * call. Adapters of the same class are told apart only by the kind number passed to their
 * constructor, so the kind, not the field name, decides what each one does.
 */
public final class ContentItemDaoImpl implements ContentItemDao {
    /**
     * Every execute call and every load query in this class goes through this database. The
     * constructor stores its OfflineMetadataDatabase argument here under its RoomDatabase
     * supertype.
     */
    public final RoomDatabase database;
    /**
     * The six ContentItemDeleteStatement fields differ only by constructor kind: 5, 0, 1, 2, 3 and
     * 4, in the order the fields are declared.
     */
    public final ContentItemDeleteStatement bookStoreUpdateAdapter;
    /**
     * ContentItemUpdateAdapter built with kind 1. Its sibling built with kind 2 is stored in
     * ratingDeleteAdapter.
     */
    public final ContentItemUpdateAdapter chapterDeleteAdapter;
    public final ContentItemDeleteStatement ebookMetadataUpdateAdapter;
    public final ContentItemUpdateAdapter ratingDeleteAdapter;
    public final ContentItemDeleteStatement narratorUpdateAdapter;
    public final ContentItemDeleteStatement publisherUpdateAdapter;
    public final ContentItemDeleteStatement ratingUpdateAdapter;
    public final ContentItemDeleteStatement serialUpdateAdapter;
    /**
     * The five insert adapters share one class and are separated by kind: 0 for this field, then
     * 1, 2, 4 and 3 for the author, category, tag and subcategory fields below.
     */
    public final ContentItemInsertAdapter contentItemInsertAdapter;
    public final ContentItemInsertAdapter contentItemXAuthorInsertAdapter;
    public final ContentItemInsertAdapter contentItemXCategoryInsertAdapter;

    public final ContentItemInsertAdapter contentItemXTagInsertAdapter;
    public final ContentItemInsertAdapter contentItemXSubcategoryInsertAdapter;

    /**
     * Builds every adapter eagerly against the same database. The insert and update adapters also
     * receive this DAO, while the delete statements receive only the database.
     */
    public ContentItemDaoImpl(final OfflineMetadataDatabase database) {
        this.database = database;
        this.contentItemInsertAdapter = new ContentItemInsertAdapter(this, database, 0);
        this.contentItemXAuthorInsertAdapter = new ContentItemInsertAdapter(this, database, 1);
        this.contentItemXCategoryInsertAdapter = new ContentItemInsertAdapter(this, database, 2);
        // Tags get kind 4 and subcategories kind 3, the reverse of their field declaration order,
        // so a kind must be checked here rather than inferred from position.
        this.contentItemXTagInsertAdapter = new ContentItemInsertAdapter(this, database, 4);
        this.contentItemXSubcategoryInsertAdapter = new ContentItemInsertAdapter(this, database, 3);
        new ContentItemUpdateAdapter(this, database, 0);
        this.chapterDeleteAdapter = new ContentItemUpdateAdapter(this, database, 1);
        this.ratingDeleteAdapter = new ContentItemUpdateAdapter(this, database, 2);
        // Kind 5 is created first; the remaining delete statements take kinds 0 to 4 in order.
        this.bookStoreUpdateAdapter = new ContentItemDeleteStatement(database, 5);
        this.ebookMetadataUpdateAdapter = new ContentItemDeleteStatement(database, 0);
        this.narratorUpdateAdapter = new ContentItemDeleteStatement(database, 1);
        this.publisherUpdateAdapter = new ContentItemDeleteStatement(database, 2);
        this.ratingUpdateAdapter = new ContentItemDeleteStatement(database, 3);
        this.serialUpdateAdapter = new ContentItemDeleteStatement(database, 4);
    }

    /**
     * Converts a stored type name back into a ContentType. Null text gives null, and any text
     * outside the seven names throws IllegalArgumentException.
     */
    public static ContentType toContentType(final ContentItemDaoImpl dao, final String s) {
        // Throws NullPointerException when dao is null. The conversion below does not read dao.
        dao.getClass();
        if (s == null) {
            return null;
        }
        // Matching is exact and case-sensitive, so "ebook" or "Ebook" reaches the default branch
        // and throws instead of mapping to EBOOK.
        switch (s) {
            case "SERIAL": {
                return ContentType.SERIAL;
            }
            case "NARRATOR": {
                return ContentType.NARRATOR;
            }
            case "AUDIOBOOK": {
                return ContentType.AUDIOBOOK;
            }
            case "SUBCATEGORY": {
                return ContentType.SUBCATEGORY;
            }
            case "EBOOK": {
                return ContentType.EBOOK;
            }
            case "CATEGORY": {
                return ContentType.CATEGORY;
            }
            case "AUTHOR": {
                return ContentType.AUTHOR;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + s);
            }
        }
    }

    /**
     * Inverse of toContentType, producing the text form written to and compared against the type
     * column. A null contentType returns null, which the page queries use to mean "any type".
     */
    public static String fromContentType(final ContentType contentType) {
        if (contentType == null) {
            return null;
        }
        switch (contentType) {
            case EBOOK: {
                return "EBOOK";
            }
            case AUDIOBOOK: {
                return "AUDIOBOOK";
            }
            case CATEGORY: {
                return "CATEGORY";
            }
            case SUBCATEGORY: {
                return "SUBCATEGORY";
            }
            case AUTHOR: {
                return "AUTHOR";
            }
            case NARRATOR: {
                return "NARRATOR";
            }
            case SERIAL: {
                return "SERIAL";
            }
            // Reached for any ContentType constant other than the seven handled above.
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + contentType);
            }
        }
    }

    /**
     * Casts the entity and runs ContentItemWriteCallable with kind 0 as a write. A RoomEntity that
     * is not a ContentItemRoomEntity fails with ClassCastException before anything is scheduled.
     */
    @Override
    public final Object insert(RoomEntity entity, Continuation continuation) {
        // The true argument marks this work as transactional for CoroutinesRoom.
        return CoroutinesRoom.execute(this.database, true, new ContentItemWriteCallable(this, (ContentItemRoomEntity) entity, 0), continuation);
    }

    /**
     * Same cast and callable as insert, with kind 1 instead of 0.
     */
    @Override
    public final Object update(RoomEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemWriteCallable(this, (ContentItemRoomEntity) entity, 1), continuation);
    }

    /**
     * Appends each author linked to a content item to that item's list in map. Keys are content
     * item ids and values are ArrayLists the caller has already created; no list is created here,
     * so a key mapped to null receives no rows.
     */
    public final void loadAuthors(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            // SQLite limits how many host parameters one statement may bind (999 by default in
            // older builds), and the IN clause below binds one parameter per key.
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // The batch holds the caller's own list objects, so the recursive call appends
                // straight into them and nothing needs to be merged back into map. With 2,100 keys
                // the batches are 999, 999 and 102.
                chunk.put((String) map.keyAt(index), (ArrayList) map.valueAt(index));
                ++index;
                if (++chunkSize == 999) {
                    this.loadAuthors(chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            // Flushes the last partial batch. With exactly 1,998 keys chunkSize is 0 here, so no
            // extra query runs.
            if (chunkSize > 0) {
                this.loadAuthors(chunk);
            }
            return;
        }
        // Joins through content_item_x_author and also selects the junction's content_item_id as
        // column 4, so each author row can be routed to the list of the item it belongs to.
        final StringBuilder withSize = new StringBuilder("SELECT `author`.`id` AS `id`,`author`.`slug` AS `slug`,`author`.`name` AS `name`,`author`.`nationality` AS `nationality`,_junction.`content_item_id` FROM `content_item_x_author` AS _junction INNER JOIN `author` ON (_junction.`author_id` = `author`.`id`) WHERE _junction.`content_item_id` IN (");
        final int size = set.size();
        // Writes one comma-separated "?" per key; three keys give "IN (?,?,?)". Bind indexes start
        // at 1 to match.
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            // A null key is bound as SQL NULL. Because NULL never equals any id, it matches no
            // row.
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            while (query.moveToNext()) {
                // Skips rows whose content item id is not a key, or whose key maps to null. An
                // author linked to two requested items is added to both lists as two separate
                // objects.
                final ArrayList<AuthorRoomEntity> list = (ArrayList<AuthorRoomEntity>) map.getOrDefault(query.getString(4), null);
                if (list == null) {
                    continue;
                }
                // id is read with getInt and no null check, unlike the text columns that follow.
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                String nationality;
                if (query.isNull(3)) {
                    nationality = null;
                }
                else {
                    nationality = query.getString(3);
                }
                list.add(new AuthorRoomEntity(id, slug, name, nationality));
            }
        }
        finally {
            // Closing in finally releases the cursor even when a read or an entity constructor
            // throws, and the exception still reaches the caller.
            query.close();
        }
    }

    /**
     * Replaces each key's value in map with the book_store row whose id equals that key. Here the
     * keys are book store ids, not content item ids, and the incoming values are never read.
     */
    public final void loadBookStores(final LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            // Same 999-key limit as in loadAuthors, but the batch gets fresh null values, because
            // results are stored into the batch and not into shared lists.
            LongSparseArray chunk = new LongSparseArray(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // The batch is seeded with the caller's keys and null values. The recursive call
                // stores entities into the batch through i, so map.putAll((Map) chunk) has to follow each
                // call before chunk is replaced, or the batch's results are lost.
                chunk.put(map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadBookStores(chunk);
                    map.putAll(chunk);
                    chunk = new LongSparseArray(999);
                    chunkSize = 0;
                }
            }
            // A key with no matching row stays null inside the batch, so after the merge it maps
            // to null in the caller's map as well.
            if (chunkSize > 0) {
                this.loadBookStores(chunk);
                map.putAll(chunk);
            }
            return;
        }
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`slug`,`name` FROM `book_store` WHERE `id` IN (");
        final int size = map.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        int argIndex = 1;
        // Binds keys in index order, which for a LongSparseArray is ascending key order.
        for (int i = 0; i < map.size(); ++i) {
            statement.bindLong(argIndex, map.keyAt(i));
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            // Looks up the id column by name. If it is missing, the method returns with map
            // unchanged, and the finally block still closes the cursor.
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                final long key = query.getLong(columnIndex);
                // Writes only to keys already present in map, so the map never gains keys it was
                // not asked for.
                if (!map.containsKey(key)) {
                    continue;
                }
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                // put replaces the caller's placeholder for this key with the loaded entity.
                map.put(key, new BookStoreRoomEntity(id, slug, name));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Same batching and list routing as loadAuthors, for categories joined through
     * content_item_x_category. Column 3 holds the category's page value and column 4 the content
     * item id used for routing.
     */
    public final void loadCategories(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Shares the caller's lists with the batch, so no merge step follows the recursive
                // call.
                chunk.put((String) map.keyAt(index), (ArrayList) map.valueAt(index));
                ++index;
                if (++chunkSize == 999) {
                    this.loadCategories(chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadCategories(chunk);
            }
            return;
        }
        // The junction alias _junction lets one query return both the category columns and the
        // owning content item id.
        final StringBuilder withSize = new StringBuilder("SELECT `category`.`id` AS `id`,`category`.`slug` AS `slug`,`category`.`name` AS `name`,`category`.`page` AS `page`,_junction.`content_item_id` FROM `content_item_x_category` AS _junction INNER JOIN `category` ON (_junction.`category_id` = `category`.`id`) WHERE _junction.`content_item_id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            while (query.moveToNext()) {
                // Rows for ids that are not keys, or whose list is null, are dropped.
                final ArrayList<CategoryRoomEntity> list = (ArrayList<CategoryRoomEntity>) map.getOrDefault(query.getString(4), null);
                if (list == null) {
                    continue;
                }
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                String page;
                if (query.isNull(3)) {
                    page = null;
                }
                else {
                    page = query.getString(3);
                }
                list.add(new CategoryRoomEntity(id, slug, name, page));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Appends chapter rows to the list of their content_item_id. Chapters are read directly from
     * the chapter table with no junction, so each chapter belongs to at most one item.
     */
    public final void loadChapters(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Lists are shared with the batch, as in loadAuthors, so results need no merge.
                chunk.put((String) map.keyAt(index), (ArrayList) map.valueAt(index));
                ++index;
                if (++chunkSize == 999) {
                    this.loadChapters(chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadChapters(chunk);
            }
            return;
        }
        // The row order is whatever SQLite returns; nothing here sorts chapters by position before
        // they are appended.
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`content_item_id`,`title`,`position`,`duration`,`url`,`license_url`,`license_expiration_timestamp` FROM `chapter` WHERE `content_item_id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            // Finds the routing column by name; column 1, read below, holds the same value.
            final int columnIndex = CursorUtil.getColumnIndex(query, "content_item_id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                final ArrayList<ChapterRoomEntity> list = (ArrayList<ChapterRoomEntity>) map.getOrDefault(query.getString(columnIndex), null);
                if (list == null) {
                    continue;
                }
                final int id = query.getInt(0);
                String contentItemId;
                if (query.isNull(1)) {
                    contentItemId = null;
                }
                else {
                    contentItemId = query.getString(1);
                }
                String title;
                if (query.isNull(2)) {
                    title = null;
                }
                else {
                    title = query.getString(2);
                }
                // position and duration are read with getInt and no null check.
                final int position = query.getInt(3);
                final int duration = query.getInt(4);
                String url;
                if (query.isNull(5)) {
                    url = null;
                }
                else {
                    url = query.getString(5);
                }
                String licenseUrl;
                if (query.isNull(6)) {
                    licenseUrl = null;
                }
                else {
                    licenseUrl = query.getString(6);
                }
                // Expiry is kept as a nullable Long, so a missing license timestamp stays null
                // rather than becoming 0.
                Long licenseExpiration;
                if (query.isNull(7)) {
                    licenseExpiration = null;
                }
                else {
                    licenseExpiration = query.getLong(7);
                }
                list.add(new ChapterRoomEntity(id, contentItemId, title, position, duration, url, licenseUrl, licenseExpiration));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Same seed-and-merge scheme as loadBookStores, over collection ids. Each key ends up mapped
     * to its CollectionRoomEntity, or to null when no row has that id.
     */
    public final void loadCollections(final LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            LongSparseArray chunk = new LongSparseArray(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Seeds the batch with null values; the caller's values are overwritten by the
                // merge that follows each recursive call.
                chunk.put(map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadCollections(chunk);
                    map.putAll(chunk);
                    chunk = new LongSparseArray(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadCollections(chunk);
                map.putAll(chunk);
            }
            return;
        }
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`slug`,`name` FROM `collection` WHERE `id` IN (");
        final int size = map.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        int argIndex = 1;
        for (int i = 0; i < map.size(); ++i) {
            statement.bindLong(argIndex, map.keyAt(i));
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            // A missing id column leaves every key in this call at the value it had on entry.
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                final long key = query.getLong(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                map.put(key, new CollectionRoomEntity(id, slug, name));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Maps each content item id key to its single ebook_offline_metadata row. If several rows
     * share a content_item_id, the last one read wins, because put replaces the earlier value.
     */
    public final void loadEbookMetadata(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Unlike the list loaders, the batch starts with null values and the recursive
                // call puts each found entity into the batch itself. map.putAll((Map) chunk) must run
                // after each recursive call and before chunk is reassigned, or that batch's
                // results are dropped.
                chunk.put((String) map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadEbookMetadata(chunk);
                    map.putAll((Map) chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadEbookMetadata(chunk);
                map.putAll((Map) chunk);
            }
            return;
        }
        // Selects content_item_id first, so column 0 is both the routing key and the entity's
        // content item id.
        final StringBuilder withSize = new StringBuilder("SELECT `content_item_id`,`license_id`,`resource_file_name`,`license_expiration_timestamp` FROM `ebook_offline_metadata` WHERE `content_item_id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "content_item_id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                // No null check is made here, unlike the id-keyed loaders; a null content_item_id
                // is looked up as a null key.
                final String key = query.getString(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                String contentItemId;
                if (query.isNull(0)) {
                    contentItemId = null;
                }
                else {
                    contentItemId = query.getString(0);
                }
                String licenseId;
                if (query.isNull(1)) {
                    licenseId = null;
                }
                else {
                    licenseId = query.getString(1);
                }
                String resourceFileName;
                if (query.isNull(2)) {
                    resourceFileName = null;
                }
                else {
                    resourceFileName = query.getString(2);
                }
                // license_expiration_timestamp is read with getLong and no null check, and passed
                // as the first constructor argument.
                map.put(key, new EbookOfflineMetadataRoomEntity(query.getLong(3), contentItemId, licenseId, resourceFileName));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Seed-and-merge loader for narrators keyed by narrator id. Unmatched keys end up mapped to
     * null.
     */
    public final void loadNarrators(final LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            LongSparseArray chunk = new LongSparseArray(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Fresh null values again; the merge after each recursive call carries the found
                // narrators back into map.
                chunk.put(map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadNarrators(chunk);
                    map.putAll(chunk);
                    chunk = new LongSparseArray(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadNarrators(chunk);
                map.putAll(chunk);
            }
            return;
        }
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`slug`,`name`,`celebrity` FROM `narrator` WHERE `id` IN (");
        final int size = map.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        int argIndex = 1;
        for (int i = 0; i < map.size(); ++i) {
            statement.bindLong(argIndex, map.keyAt(i));
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                final long key = query.getLong(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                // celebrity is stored as an integer: 0 gives false, and any other value such as 1
                // gives true.
                map.put(key, new NarratorRoomEntity(id, slug, name, query.getInt(3) != 0));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * String-keyed version of the seed-and-merge loader. Keys are publisher ids as text, and keys
     * with no row end up mapped to null.
     */
    public final void loadPublishers(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // The batch starts with null values, so map.putAll after the recursive call is
                // what copies the loaded publishers back.
                chunk.put((String) map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadPublishers(chunk);
                    map.putAll((Map) chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadPublishers(chunk);
                map.putAll((Map) chunk);
            }
            return;
        }
        // Publisher ids are text, so keys are bound with bindString rather than bindLong.
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`slug`,`name`,`sale_threshold` FROM `publisher` WHERE `id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                // The id column doubles as the routing key, and a NULL id row is skipped before
                // the lookup.
                final String key = query.getString(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                String id;
                if (query.isNull(0)) {
                    id = null;
                }
                else {
                    id = query.getString(0);
                }
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                // sale_threshold is read with getDouble and no null check.
                map.put(key, new PublisherRoomEntity(id, slug, name, query.getDouble(3)));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Seed-and-merge loader for ratings keyed by numeric rating id, converting the stored status
     * text into RatingStatus.
     */
    public final void loadRatings(final LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            LongSparseArray chunk = new LongSparseArray(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                chunk.put(map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadRatings(chunk);
                    map.putAll(chunk);
                    chunk = new LongSparseArray(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadRatings(chunk);
                map.putAll(chunk);
            }
            return;
        }
        // Columns are read by position below, so the select list order must match the reads: 0 id,
        // 1 score, 2 comment, 3 name, 4 created_at, 5 status.
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`score`,`comment`,`name`,`created_at`,`status` FROM `rating` WHERE `id` IN (");
        final int size = map.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        int argIndex = 1;
        for (int i = 0; i < map.size(); ++i) {
            statement.bindLong(argIndex, map.keyAt(i));
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                final long key = query.getLong(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                final int id = query.getInt(0);
                // score is kept as a nullable Float, so a missing score stays null rather than
                // becoming 0.
                Float score;
                if (query.isNull(1)) {
                    score = null;
                }
                else {
                    score = query.getFloat(1);
                }
                String comment;
                if (query.isNull(2)) {
                    comment = null;
                }
                else {
                    comment = query.getString(2);
                }
                String name;
                if (query.isNull(3)) {
                    name = null;
                }
                else {
                    name = query.getString(3);
                }
                String createdAt;
                if (query.isNull(4)) {
                    createdAt = null;
                }
                else {
                    createdAt = query.getString(4);
                }
                // status is stored as the enum name. A null column gives a null status.
                final String statusName = query.getString(5);
                RatingStatus status;
                if (statusName == null) {
                    status = null;
                }
                else {
                    switch (statusName) {
                        case "PENDING": {
                            status = RatingStatus.PENDING;
                            break;
                        }
                        case "REJECTED": {
                            status = RatingStatus.REJECTED;
                            break;
                        }
                        case "APPROVED": {
                            status = RatingStatus.APPROVED;
                            break;
                        }
                        default: {
                            // An unrecognized status aborts the whole load with this exception.
                            // Entries already put into the map being filled stay there, and the
                            // finally block closes the cursor.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + statusName);
                        }
                    }
                }
                map.put(key, new RatingRoomEntity(id, score, comment, name, createdAt, status));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Seed-and-merge loader for serials keyed by text id; the same three columns are read as in
     * the book store and collection loaders, with title in place of name.
     */
    public final void loadSerials(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // The null seed values are overwritten only for keys the recursive call finds a
                // row for.
                chunk.put((String) map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadSerials(chunk);
                    map.putAll((Map) chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadSerials(chunk);
                map.putAll((Map) chunk);
            }
            return;
        }
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`slug`,`title` FROM `serial` WHERE `id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                final String key = query.getString(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                String id;
                if (query.isNull(0)) {
                    id = null;
                }
                else {
                    id = query.getString(0);
                }
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String title;
                if (query.isNull(2)) {
                    title = null;
                }
                else {
                    title = query.getString(2);
                }
                // Replaces the key's value with the serial; the key and the entity's id hold the
                // same text.
                map.put(key, new SerialRoomEntity(id, slug, title));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * List-appending loader for subcategories joined through content_item_x_subcategory. Here the
     * content item id is column 3, because subcategory rows have one column fewer than authors.
     */
    public final void loadSubcategories(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Shares the caller's lists with the batch, so the results land in them directly.
                chunk.put((String) map.keyAt(index), (ArrayList) map.valueAt(index));
                ++index;
                if (++chunkSize == 999) {
                    this.loadSubcategories(chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadSubcategories(chunk);
            }
            return;
        }
        final StringBuilder withSize = new StringBuilder("SELECT `subcategory`.`id` AS `id`,`subcategory`.`slug` AS `slug`,`subcategory`.`name` AS `name`,_junction.`content_item_id` FROM `content_item_x_subcategory` AS _junction INNER JOIN `subcategory` ON (_junction.`subcategory_id` = `subcategory`.`id`) WHERE _junction.`content_item_id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            while (query.moveToNext()) {
                // Column 3 is the junction's content_item_id. Rows for ids without a list are
                // skipped.
                final ArrayList<SubcategoryRoomEntity> list = (ArrayList<SubcategoryRoomEntity>) map.getOrDefault(query.getString(3), null);
                if (list == null) {
                    continue;
                }
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                list.add(new SubcategoryRoomEntity(id, slug, name));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * List-appending loader for tags joined through content_item_x_tag. It has the same column
     * layout as loadSubcategories, so column 3 routes each row.
     */
    public final void loadTags(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // The caller's lists are reused by the batch, so no merge step is needed.
                chunk.put((String) map.keyAt(index), (ArrayList) map.valueAt(index));
                ++index;
                if (++chunkSize == 999) {
                    this.loadTags(chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadTags(chunk);
            }
            return;
        }
        final StringBuilder withSize = new StringBuilder("SELECT `tag`.`id` AS `id`,`tag`.`slug` AS `slug`,`tag`.`name` AS `name`,_junction.`content_item_id` FROM `content_item_x_tag` AS _junction INNER JOIN `tag` ON (_junction.`tag_id` = `tag`.`id`) WHERE _junction.`content_item_id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            while (query.moveToNext()) {
                // A tag linked to several requested items is appended to each of their lists.
                final ArrayList<TagRoomEntity> list = (ArrayList<TagRoomEntity>) map.getOrDefault(query.getString(3), null);
                if (list == null) {
                    continue;
                }
                final int id = query.getInt(0);
                String slug;
                if (query.isNull(1)) {
                    slug = null;
                }
                else {
                    slug = query.getString(1);
                }
                String name;
                if (query.isNull(2)) {
                    name = null;
                }
                else {
                    name = query.getString(2);
                }
                list.add(new TagRoomEntity(id, slug, name));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Seed-and-merge loader for visits keyed by visit id as text. Keys with no row end up mapped
     * to null.
     */
    public final void loadVisits(final ArrayMap map) {
        final Set<String> set = map.keySet();
        if (set.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            final int count = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < count) {
                // Fresh null values; the merge after each recursive call brings the loaded visits
                // back.
                chunk.put((String) map.keyAt(index), null);
                ++index;
                if (++chunkSize == 999) {
                    this.loadVisits(chunk);
                    map.putAll((Map) chunk);
                    chunk = new ArrayMap(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                this.loadVisits(chunk);
                map.putAll((Map) chunk);
            }
            return;
        }
        // Columns are read by position, so the select list order must match the reads below: 0 id
        // through 6 welrezo_id.
        final StringBuilder withSize = new StringBuilder("SELECT `id`,`started_at`,`remained_at`,`resource_id`,`chapter_id`,`locator_json`,`welrezo_id` FROM `visit` WHERE `id` IN (");
        final int size = set.size();
        StringUtil.appendPlaceholders(withSize, size);
        withSize.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(withSize.toString(), size);
        final Iterator<String> iterator = set.iterator();
        int argIndex = 1;
        while (true) {
            final Iterator<String> keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            final String key = (String) keyIterator.next();
            if (key == null) {
                statement.bindNull(argIndex);
            }
            else {
                statement.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor query = DBUtil.query(this.database, statement, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (query.isNull(columnIndex)) {
                    continue;
                }
                final String key = query.getString(columnIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                String id;
                if (query.isNull(0)) {
                    id = null;
                }
                else {
                    id = query.getString(0);
                }
                // started_at and remained_at are read with getLong and no null check.
                final long startedAt = query.getLong(1);
                final long remainedAt = query.getLong(2);
                String resourceId;
                if (query.isNull(3)) {
                    resourceId = null;
                }
                else {
                    resourceId = query.getString(3);
                }
                // chapter_id is kept as a nullable Integer, so a visit without a chapter keeps
                // null rather than 0.
                Integer chapterId;
                if (query.isNull(4)) {
                    chapterId = null;
                }
                else {
                    chapterId = query.getInt(4);
                }
                String locatorJson;
                if (query.isNull(5)) {
                    locatorJson = null;
                }
                else {
                    locatorJson = query.getString(5);
                }
                String welrezoId;
                if (query.isNull(6)) {
                    welrezoId = null;
                }
                else {
                    welrezoId = query.getString(6);
                }
                map.put(key, new VisitRoomEntity(id, startedAt, remainedAt, resourceId, chapterId, locatorJson, welrezoId));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Binds the id into SELECT EXISTS, which yields 1 when a content_item row has that id and 0
     * otherwise, and hands the query to ItemQueryCallable with kind 9. A null id binds NULL and so
     * always yields 0.
     */
    public final Object existsContentItem(final String id, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM content_item WHERE id = ?)", 1);
        if (id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, id);
        }
        // false runs this read without the transaction flag. The CancellationSignal lets
        // CoroutinesRoom cancel the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ItemQueryCallable(this, statement, 9), continuation);
    }

    /**
     * Each delete method passes its id and a kind to ContentItemDeleteCallable and runs it as a
     * write. The kinds are 4 here, and 0 to 3 for the author, category, subcategory and tag
     * variants below.
     */
    public final Object deleteContentItem(final String id, final Continuation continuation) {
        // Variant 4 runs serialUpdateAdapter, the DELETE of the content_item row.
        return CoroutinesRoom.execute(this.database, true, new ContentItemDeleteCallable(this, id, 4), continuation);
    }

    /**
     * Kind 0 of ContentItemDeleteCallable, keyed by the content item id rather than an author id.
     */
    public final Object deleteContentItemAuthors(final String contentItemId, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemDeleteCallable(this, contentItemId, 0), continuation);
    }

    public final Object deleteContentItemCategories(final String contentItemId, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemDeleteCallable(this, contentItemId, 1), continuation);
    }

    public final Object deleteContentItemSubcategories(final String contentItemId, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemDeleteCallable(this, contentItemId, 2), continuation);
    }

    public final Object deleteContentItemTags(final String contentItemId, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemDeleteCallable(this, contentItemId, 3), continuation);
    }

    /**
     * The join insert methods pass the caller's list unchanged with kinds 0 to 3. Tags use 2 and
     * subcategories 3 here, whereas the adapter fields give tags 4 and subcategories 3.
     */
    public final Object insertContentItemAuthors(final List refs, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemJoinInsertCallable(this, refs, 0), continuation);
    }

    public final Object insertContentItemCategories(final List refs, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemJoinInsertCallable(this, refs, 1), continuation);
    }

    public final Object insertContentItemTags(final List refs, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemJoinInsertCallable(this, refs, 2), continuation);
    }

    public final Object insertContentItemSubcategories(final List refs, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ContentItemJoinInsertCallable(this, refs, 3), continuation);
    }

    /**
     * Runs the kind 2 ContentItemUpdateAdapter on entity as a write and returns Unit.INSTANCE, the
     * value a Kotlin suspend function returning Unit produces.
     */
    public final Object updateContentItem(final ContentItemRoomUpdateEntity entity, final Continuation continuation) {
        // ratingDeleteAdapter is the partial update (kind 2 of ContentItemUpdateAdapter).
        return CoroutinesRoom.execute(this.database, true, () -> {
            // Opens a transaction inside the work that execute already marks as transactional.
            // SQLite nests it, and only the outermost end commits.
            database.beginTransaction();
            try {
                ratingDeleteAdapter.handle(entity);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // If handle throws, setTransactionSuccessful was never called, so this
                // endTransaction rolls the update back before the exception propagates.
                database.endTransaction();
            }
        }, continuation);
    }

    /**
     * Returns each item that has at least one chapter with an expiry at or before timestamp. An
     * item with three expired chapters appears once, because IN only tests membership. A NULL
     * expiry never matches, and with timestamp 1000 the expiries 999 and 1000 match but 1001 does
     * not.
     */
    public final Object getContentItemsWithExpiredChapterLicenses(final long timestamp, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM content_item WHERE id IN (SELECT content_item_id FROM chapter WHERE license_expiration_timestamp <= ?)", 1);
        statement.bindLong(1, timestamp);
        return loadRelations(statement, 1, continuation);
    }

    /**
     * Same shape as the chapter query but checks ebook_offline_metadata, and passes kind 5 instead
     * of 1.
     */
    public final Object getContentItemsWithExpiredEbookLicenses(final long timestamp, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM content_item WHERE id IN (SELECT content_item_id FROM ebook_offline_metadata WHERE license_expiration_timestamp <= ?)", 1);
        statement.bindLong(1, timestamp);
        return loadRelations(statement, 5, continuation);
    }

    /**
     * Looks up one item by primary key with kind 7. A null id binds NULL, and id = NULL matches no
     * row.
     */
    public final Object getContentItem(final String id, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM content_item WHERE id = ?", 1);
        bindText(statement, 1, id);
        return loadRelations(statement, 7, continuation);
    }

    /**
     * Looks up by slug with kind 8. If several items shared a slug, the query would return all of
     * them in whatever order SQLite produces.
     */
    public final Object getContentItemBySlug(final String slug, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM content_item WHERE slug = ?", 1);
        bindText(statement, 1, slug);
        return loadRelations(statement, 8, continuation);
    }

    /**
     * Binding null for either argument makes its comparison NULL, so no rows come back. Otherwise
     * it returns the serial's other items and leaves out the one whose id equals ignoreId.
     */
    public final Object getContentItems(final String serialId, final String ignoreId, final Continuation continuation) {
        // Ordered by position, so the serial's first stored episode comes first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM content_item WHERE serial_id = ? AND id != ? ORDER BY position", 2);
        bindText(statement, 1, serialId);
        bindText(statement, 2, ignoreId);
        return loadRelations(statement, 4, continuation);
    }

    /**
     * A null contentType binds NULL to both slots, so "? IS NULL" is true and every type is
     * returned; otherwise only rows of that type are returned. Ordering by rowid DESC puts the
     * most recently inserted rows first. With limit 20 and offset 40, this returns rows 41 to 60.
     */
    public final Object getContentItemsPage(final ContentType contentType, final int limit, final int offset, final Continuation continuation) {
        return loadPage("SELECT * FROM content_item WHERE ? IS NULL OR type = ? ORDER BY rowid DESC LIMIT ? OFFSET ?", contentType, limit, offset, 2, continuation);
    }

    /**
     * COLLATE NOCASE folds only ASCII letters, so "apple" and "Apple" sort together, while other
     * case pairs still compare by their encoded value.
     */
    public final Object getContentItemsPageByName(final ContentType contentType, final int limit, final int offset, final Continuation continuation) {
        return loadPage("SELECT * FROM content_item WHERE ? IS NULL OR type = ? ORDER BY title COLLATE NOCASE ASC LIMIT ? OFFSET ?", contentType, limit, offset, 3, continuation);
    }

    /**
     * Sorts by the consumed fraction, highest first. consumed 30 with page_count 120 gives 0.25.
     * With page_count NULL, duration 600 and consumed 300, it gives 0.5. When both are NULL or 0,
     * the divisor is clamped to 1, so the raw consumed value is used. The * 1.0 forces real
     * division; integer 30/120 would be 0.
     */
    public final Object getContentItemsPageByProgress(final ContentType contentType, final int limit, final int offset, final Continuation continuation) {
        return loadPage("SELECT * FROM content_item WHERE ? IS NULL OR type = ? ORDER BY IFNULL(consumed, 0) * 1.0 / MAX(COALESCE(page_count, duration, 0), 1) DESC LIMIT ? OFFSET ?", contentType, limit, offset, 6, continuation);
    }

    /**
     * Reads the saved_image_file_name column for one id, outside a transaction, with kind 10. A
     * null id matches no row.
     */
    public final Object getSavedImageFileName(final String id, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT saved_image_file_name FROM content_item WHERE id = ?", 1);
        bindText(statement, 1, id);
        // Kinds without their own case read the first column as a String.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ItemQueryCallable(this, statement, 10), continuation);
    }

    // The page queries take the type twice (for the IS NULL test and the match), then limit and
    // offset.
    private Object loadPage(final String sql, final ContentType contentType, final int limit, final int offset, final int kind, final Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
        // Converting once means both placeholders receive the same value, which keeps "? IS NULL
        // OR type = ?" consistent.
        final String type = fromContentType(contentType);
        bindText(statement, 1, type);
        bindText(statement, 2, type);
        // limit and offset are bound as longs. In SQLite a negative LIMIT means no upper bound.
        statement.bindLong(3, limit);
        statement.bindLong(4, offset);
        return loadRelations(statement, kind, continuation);
    }

    // Items and their related rows are read in one transaction (ItemQueryCallable opens it).
    private Object loadRelations(final RoomSQLiteQuery statement, final int kind, final Continuation continuation) {
        // The kind is passed through unchanged: 1, 5, 7, 8, 4, 2, 3 or 6, depending on which query
        // method called. Unlike existsContentItem and getSavedImageFileName, this passes true.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new ItemQueryCallable(this, statement, kind), continuation);
    }

    /**
     * Shared by the query methods for nullable text arguments. A null value is bound as SQL NULL,
     * which never satisfies = or != comparisons in the queries above.
     */
    private static void bindText(final RoomSQLiteQuery statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
