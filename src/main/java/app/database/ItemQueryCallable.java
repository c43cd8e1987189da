/*
 * Runs one prepared Room query against the DAO's database and returns its result in a shape chosen
 * by the integer kind: an Integer count, a Boolean, a String, one ContentItemRelation, or a list
 * of them. Every relation loader follows the same three steps inside one transaction. A first
 * cursor pass gathers each item id and foreign key into maps. The DAO's load methods are then
 * given those maps, and a second pass over the rewound cursor builds each ContentItemRoomEntity
 * and attaches the related rows found in the maps. call() is the entry point, and the only state
 * shared between the methods is the three final fields.
 */
package app.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import app.room.entity.BookStoreRoomEntity;
import app.room.entity.CollectionRoomEntity;
import app.room.entity.ContentItemRoomEntity;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.entity.NarratorRoomEntity;
import app.room.entity.PublisherRoomEntity;
import app.room.entity.RatingRoomEntity;
import app.room.entity.SerialRoomEntity;
import app.room.entity.VisitRoomEntity;
import app.room.relation.ContentItemRelation;
import androidx.room.util.CursorUtil;

import com.quadevo.voxa.data.models.ContentType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several content item queries, selected by {@code kind}, and maps the rows
 * together with their related entities.
 */
public final class ItemQueryCallable implements Callable {

    /**
     * Selects the branch taken by call(), and again inside loadItems and loadItem. Values 1 to 5
     * and 7 reach a private loader, and 6 and 8 reach the inline copies in loadItems and loadItem.
     * Values 0 and 9 are read directly in call(), and any other value falls through to the String
     * branch. Example: kind 3 goes from call() to loadItems() to queryItemsSorted().
     */
    public final int kind;

    /**
     * Supplies the RoomDatabase that every branch queries and the thirteen load methods that fill
     * the relation maps. It is also passed as the first argument to
     * ContentItemDaoImpl.toContentType whenever a type column is converted.
     */
    public final ContentItemDaoImpl dao;

    /**
     * The prepared statement, with its arguments already bound by whoever built it; this class
     * never binds anything and only executes and then releases it. Because the release happens in
     * a finally block, the same statement must not be handed to a second callable that runs later.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three values as given, without any check. A kind outside 0 to 9 is not rejected
     * here and later takes the default String branch in call(). dao and query must both be
     * non-null, because every branch reads dao.database and passes query to DBUtil.query.
     */
    public ItemQueryCallable(final ContentItemDaoImpl dao, final RoomSQLiteQuery query, final int i) {
        this.kind = i;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Kind 1 list loader. It maps every row of query to a ContentItemRelation in cursor order,
     * one entry per row with duplicates kept. An empty cursor returns an empty list, never null.
     */
    private ArrayList<ContentItemRelation> queryAllItems() {
        // statement is released back to Room in the inner finally block, so this instance should
        // not be called a second time once this method has returned or thrown.
        RoomSQLiteQuery statement = this.query;
        ContentItemDaoImpl dao = this.dao;
        // Both locals hold dao.database, which is one RoomDatabase object. The transaction is
        // begun through __db but marked successful and ended through __db_1, and that pairing is
        // correct only because the two names refer to the same database.
        RoomDatabase __db = dao.database;
        RoomDatabase __db_1 = dao.database;
        // The transaction wraps the main query and all thirteen load calls below, so the item rows
        // and the related rows they pull in are read as one unit. endTransaction in the outer
        // finally closes it whether the mapping succeeds or throws.
        __db.beginTransaction();
        try {
            // The cursor is walked twice: first to collect keys, then again after
            // moveToPosition(-1) to build results, so it must support repositioning. This loader
            // passes true as the third argument, while the scalar branches in call() pass false.
            Cursor _cursor = DBUtil.query(__db_1, statement, true);
            try {
                // Every column index is resolved by name once, before any row is read, so the
                // mapping does not depend on the order of columns in the SELECT. The 25 names used
                // here form the contract between this code and the SQL held in query.
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(_cursor, "published_at");
                final int _cursorIndexOfNarratorId = CursorUtil.getColumnIndex(_cursor, "narrator_id");
                final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndex(_cursor, "collection_id");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndex(_cursor, "serial_id");
                final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
                final int _cursorIndexOfPageCount = CursorUtil.getColumnIndex(_cursor, "page_count");
                final int _cursorIndexOfLastVisitId = CursorUtil.getColumnIndex(_cursor, "last_visit_id");
                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");
                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");
                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");
                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");
                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");
                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");
                // The five ArrayMaps hold the to-many relations, keyed by the item id string. The
                // first pass gives each id an empty list, and the second pass hands the list
                // stored under a row's id to that row's ContentItemRelation.
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();
                // The other eight maps hold to-one relations, and each key starts out mapped to
                // null. Ids read with getLong go into LongSparseArray (narrator, collection, book
                // store, rating). Ids read with getString go into ArrayMap (serial, publisher,
                // visit, ebook metadata).
                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();
                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();
                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();
                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();
                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();
                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();
                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();
                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();
                // First pass: no results are built yet, and each row only contributes keys.
                // Collecting them all first lets each load method be called exactly once with
                // every key in the result, instead of being called per row.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    // The getOrDefault check keeps an id's first list when the same id appears on
                    // several rows. Example: rows with ids a, b, a leave two keys, a and b, each
                    // with one empty list, and both a rows later receive the very same list
                    // object.
                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {
                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {
                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {
                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {
                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }
                    // A NULL narrator_id adds no key, so the narrator loader is never handed a
                    // missing id. The same guard covers collection, serial, publisher, last visit,
                    // book store and rating. Example: narrator ids 5, NULL, 5, 9 leave the keys 5
                    // and 9.
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId);
                        // The null value only marks the key as wanted. Putting a repeated key
                        // again just replaces null with null, so a foreign key shared by many rows
                        // still takes one entry.
                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId);
                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId);
                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId);
                        // The visit map is keyed by the row's last_visit_id value, not by its id
                        // column, and the second pass looks it up by last_visit_id too. Both sides
                        // must keep using the same column.
                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);
                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }
                    // Ebook metadata is keyed by the item id with no NULL check, unlike the other
                    // to-one keys, so every row adds an entry. The lookup in the second pass reads
                    // the same id column.
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId);
                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }
                // Rewinding to position -1 places the cursor before the first row again, so the
                // next moveToNext loop starts at row 0. Without the rewind, the second loop would
                // find the cursor already past the end and the method would return an empty list.
                _cursor.moveToPosition(-1);
                // The thirteen load calls run after every key is collected and before any result
                // is built. The second pass reads from these same map objects, so whatever each
                // load method stores in them is exactly what ends up attached to the items.
                dao.loadAuthors(_collectionAuthorsByBookId);
                dao.loadTags(_collectionTagsByBookId);
                dao.loadSubcategories(_collectionSubcategoriesByBookId);
                dao.loadCategories(_collectionCategoriesByBookId);
                dao.loadChapters(_collectionChaptersByBookId);
                dao.loadNarrators(_collectionNarratorsByNarratorId);
                dao.loadCollections(_collectionCollectionsByCollectionId);
                dao.loadSerials(_collectionSerialsBySerialId);
                dao.loadPublishers(_collectionPublishersByPublisherId);
                dao.loadVisits(_collectionVisitsByBookId);
                dao.loadBookStores(_collectionBookStoresByBookStoreId);
                dao.loadRatings(_collectionRatingsByRatingId);
                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);
                // The initial capacity is the row count, because one relation is added per row.
                // For example, 40 rows size the list for 40 entries, and an empty cursor gives
                // capacity 0.
                final ArrayList<ContentItemRelation> _result = new ArrayList<>(_cursor.getCount());
                // Second pass: builds one ContentItemRelation per row from the columns and the
                // filled maps.
                while (_cursor.moveToNext()) {
                    final ContentItemRoomEntity _item;
                    final String _tmpBookId;
                    // The id is read null-safely for the entity, but the map lookups further down
                    // call getString on the same column directly. For those lookups, a NULL id is
                    // simply used as the null key.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSlug;
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug = null;
                    } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmp;
                    // The type column is read without an isNull check and converted by
                    // ContentItemDaoImpl.toContentType, with the dao passed as its first argument.
                    // Whatever that converter returns for the raw string becomes the entity's
                    // ContentType.
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    final ContentType _tmpType;
                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    final Integer _tmpNarratorId;
                    if (_cursor.isNull(_cursorIndexOfNarratorId)) {
                        _tmpNarratorId = null;
                    } else {
                        // Foreign ids go into the entity as Integer via getInt, while the relation
                        // keys use getLong on the same column. A narrator_id of 7 becomes Integer
                        // 7 here and long 7 as the map key.
                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId);
                    }
                    final Integer _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                    }
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    final String _tmpPublisherId;
                    if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                        _tmpPublisherId = null;
                    } else {
                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    // SQLite stores flags as integers, so any non-zero value counts as true: 1 or
                    // 2 give true, and 0 gives false. is_favorite and is_free skip the isNull
                    // check and always become primitive booleans.
                    _tmpIsFavorite = _tmp_1 != 0;
                    final Integer _tmpPageCount;
                    if (_cursor.isNull(_cursorIndexOfPageCount)) {
                        _tmpPageCount = null;
                    } else {
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                    }
                    final String _tmpLastVisitId;
                    if (_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        _tmpLastVisitId = null;
                    } else {
                        _tmpLastVisitId = _cursor.getString(_cursorIndexOfLastVisitId);
                    }
                    final Integer _tmpConsumed;
                    if (_cursor.isNull(_cursorIndexOfConsumed)) {
                        _tmpConsumed = null;
                    } else {
                        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
                    }
                    final Integer _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration)) {
                        _tmpDuration = null;
                    } else {
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt);
                    }
                    final Integer _tmpBookStoreId;
                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        _tmpBookStoreId = null;
                    } else {
                        _tmpBookStoreId = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }
                    final boolean _tmpIsFree;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);
                    _tmpIsFree = _tmp_2 != 0;
                    final String _tmpSavedImageFileName;
                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {
                        _tmpSavedImageFileName = null;
                    } else {
                        _tmpSavedImageFileName = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }
                    final Integer _tmpRatingId;
                    if (_cursor.isNull(_cursorIndexOfRatingId)) {
                        _tmpRatingId = null;
                    } else {
                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }
                    final Integer _tmpRatingsCount;
                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {
                        _tmpRatingsCount = null;
                    } else {
                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }
                    final Float _tmpRatingsAvg;
                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {
                        _tmpRatingsAvg = null;
                    } else {
                        // ratings_avg is the only column read as a float: a stored 4.5 becomes
                        // Float 4.5, and NULL stays null.
                        _tmpRatingsAvg = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }
                    final Integer _tmpPosition;
                    if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                    } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }
                    // is_exclusive is the only nullable flag, so it passes through an Integer
                    // first to keep three states. NULL gives null, 0 gives FALSE, and 3 gives
                    // TRUE.
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }
                    final Boolean _tmpIsExclusive;
                    if (_tmp_3 == null) {
                        _tmpIsExclusive = null;
                    } else {
                        _tmpIsExclusive = _tmp_3 != 0;
                    }
                    final String _tmpWelrezoId;
                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {
                        _tmpWelrezoId = null;
                    } else {
                        _tmpWelrezoId = _cursor.getString(_cursorIndexOfWelrezoId);
                    }
                    // The 25 constructor arguments are positional and follow the column order read
                    // above. Swapping two values of the same type, such as slug and description,
                    // would still compile but would silently mix fields.
                    _item = new ContentItemRoomEntity(_tmpBookId, _tmpTitle, _tmpSlug, _tmpDescription, _tmpType, _tmpPublishedAt, _tmpNarratorId, _tmpCollectionId, _tmpSerialId, _tmpPublisherId, _tmpIsFavorite, _tmpPageCount, _tmpLastVisitId, _tmpConsumed, _tmpDuration, _tmpFinishedAt, _tmpBookStoreId, _tmpIsFree, _tmpSavedImageFileName, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId);
                    // Each to-many list is fetched again by the row's id. The fallback to a new
                    // empty list applies only when the key is absent, so a relation never receives
                    // a null list, and rows sharing an id share one list instance.
                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpAuthorsCollection == null) {
                        _tmpAuthorsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpTagsCollection == null) {
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpSubcategoriesCollection == null) {
                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpCategoriesCollection == null) {
                        _tmpCategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpChaptersCollection == null) {
                        _tmpChaptersCollection = new ArrayList<>();
                    }
                    final NarratorRoomEntity _tmpNarratorOne;
                    // A to-one value is null either because the row's foreign key is NULL or
                    // because the loader left that key mapped to null. For example, narrator_id 5
                    // with nothing stored under 5 gives a null narrator.
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {
                        _tmpNarratorOne = null;
                    }
                    final CollectionRoomEntity _tmpCollection;
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {
                        _tmpCollection = null;
                    }
                    final SerialRoomEntity _tmpSerialOne;
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId);
                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {
                        _tmpSerialOne = null;
                    }
                    final PublisherRoomEntity _tmpPublisherOne;
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId);
                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {
                        _tmpPublisherOne = null;
                    }
                    final VisitRoomEntity _tmpVisit;
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId);
                        // The visit lookup uses the last_visit_id string from this row, the same
                        // value that became a key in the first pass. A row whose last_visit_id is
                        // NULL gets a null visit without touching the map.
                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {
                        _tmpVisit = null;
                    }
                    final BookStoreRoomEntity _tmpBookStore;
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {
                        _tmpBookStore = null;
                    }
                    final RatingRoomEntity _tmpRating;
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);
                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {
                        _tmpRating = null;
                    }
                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;
                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId);
                    // The metadata lookup has no isNull guard, matching the first pass that stored
                    // every id. An id with nothing stored under it yields null.
                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);
                    // Argument order matches ContentItemRelation: the item, then the five lists,
                    // then the eight to-one values.
                    _result.add(new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata));
                }
                // setTransactionSuccessful is reached only after every row has been mapped. An
                // exception anywhere above skips it, and endTransaction then ends the transaction
                // without the success mark.
                __db_1.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released in the inner finally, which runs
                // before endTransaction in the outer one. On every exit, the cursor is therefore
                // closed while the transaction is still open.
                _cursor.close();
                statement.release();
            }
        } finally {
            // endTransaction runs even when the query, a loader or the mapping throws, so each
            // beginTransaction that succeeded is matched.
            __db_1.endTransaction();
        }
    }

    /**
     * Kind 2 list loader; it takes the same three steps as queryAllItems. Which rows come back,
     * and whether they form a page, depends only on the SQL and arguments in query, because
     * nothing in this body limits, offsets or skips rows.
     */
    private ArrayList<ContentItemRelation> queryItemsPage() {
        // _tmpSlug_2 is declared once outside the loop and reassigned on every row, whereas the
        // other per-row values are final locals inside the loop. Both branches of its null check
        // assign it before the entity is built, so no slug carries over from one row to the next.
        String _tmpSlug_2;
        RoomSQLiteQuery statement = this.query;
        ContentItemDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomDatabase __db_1 = dao.database;
        // From here on the body matches queryAllItems step for step: begin the transaction, query,
        // collect keys, call the loaders, rewind, build, mark success, then close and end in the
        // finally blocks.
        __db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(__db_1, statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(_cursor, "published_at");
                final int _cursorIndexOfNarratorId = CursorUtil.getColumnIndex(_cursor, "narrator_id");
                final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndex(_cursor, "collection_id");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndex(_cursor, "serial_id");
                final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
                final int _cursorIndexOfPageCount = CursorUtil.getColumnIndex(_cursor, "page_count");
                final int _cursorIndexOfLastVisitId = CursorUtil.getColumnIndex(_cursor, "last_visit_id");
                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");
                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");
                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");
                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");
                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");
                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");
                // Fresh maps are created on every call, so nothing loaded by an earlier callable
                // or an earlier kind leaks into this result.
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();
                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();
                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();
                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();
                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();
                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();
                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();
                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();
                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();
                // On an empty cursor this loop never runs and every map stays empty. The thirteen
                // loaders are still called, each with an empty map, and the method then returns an
                // empty ArrayList rather than null.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    // Keys are compared with String equality, so two ids that differ only in case,
                    // such as A1 and a1, stay separate entries with separate lists.
                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {
                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {
                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {
                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {
                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }
                    // Long keys come from getLong, so a narrator_id stored as 12 and one stored as
                    // 12.0 would both map to the key 12 and share one loaded narrator.
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId);
                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId);
                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }
                    // A last_visit_id of NULL leaves the visit map without a key for that row,
                    // which later gives that row a null visit.
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);
                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }
                    // Every row adds its id here, including rows whose id repeats. The repeated
                    // put leaves a single key, so the metadata loader sees each id once.
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId);
                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }
                _cursor.moveToPosition(-1);
                // The loaders must run between the two loops. If they ran after the second loop,
                // each to-one lookup would see the null placed in pass one, and each list would
                // still be the empty one created there.
                dao.loadAuthors(_collectionAuthorsByBookId);
                dao.loadTags(_collectionTagsByBookId);
                dao.loadSubcategories(_collectionSubcategoriesByBookId);
                dao.loadCategories(_collectionCategoriesByBookId);
                dao.loadChapters(_collectionChaptersByBookId);
                dao.loadNarrators(_collectionNarratorsByNarratorId);
                dao.loadCollections(_collectionCollectionsByCollectionId);
                dao.loadSerials(_collectionSerialsBySerialId);
                dao.loadPublishers(_collectionPublishersByPublisherId);
                dao.loadVisits(_collectionVisitsByBookId);
                dao.loadBookStores(_collectionBookStoresByBookStoreId);
                dao.loadRatings(_collectionRatingsByRatingId);
                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);
                // One entry per row: a cursor of 25 rows yields exactly 25 relations, even if
                // several rows carry the same id.
                final ArrayList<ContentItemRelation> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ContentItemRoomEntity _item;
                    final String _tmpBookId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    // Each row overwrites the slug before it is used, so a NULL slug on the
                    // current row gives null even if the previous row had a value.
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug_2 = null;
                    } else {
                        _tmpSlug_2 = _cursor.getString(_cursorIndexOfSlug);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmp;
                    // The type string goes to the converter even when it is NULL, because no
                    // isNull check precedes this read.
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    final ContentType _tmpType;
                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    // narrator_id, collection_id, book_store_id and rating_id are kept as Integer
                    // in the entity, so a NULL column stays null instead of becoming 0.
                    final Integer _tmpNarratorId;
                    if (_cursor.isNull(_cursorIndexOfNarratorId)) {
                        _tmpNarratorId = null;
                    } else {
                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId);
                    }
                    final Integer _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                    }
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    final String _tmpPublisherId;
                    if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                        _tmpPublisherId = null;
                    } else {
                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = _tmp_1 != 0;
                    final Integer _tmpPageCount;
                    if (_cursor.isNull(_cursorIndexOfPageCount)) {
                        _tmpPageCount = null;
                    } else {
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                    }
                    final String _tmpLastVisitId;
                    if (_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        _tmpLastVisitId = null;
                    } else {
                        _tmpLastVisitId = _cursor.getString(_cursorIndexOfLastVisitId);
                    }
                    final Integer _tmpConsumed;
                    if (_cursor.isNull(_cursorIndexOfConsumed)) {
                        _tmpConsumed = null;
                    } else {
                        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
                    }
                    final Integer _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration)) {
                        _tmpDuration = null;
                    } else {
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt);
                    }
                    final Integer _tmpBookStoreId;
                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        _tmpBookStoreId = null;
                    } else {
                        _tmpBookStoreId = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }
                    // is_free reads like is_favorite: a stored 0 gives false and any other integer
                    // gives true, with no separate null state.
                    final boolean _tmpIsFree;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);
                    _tmpIsFree = _tmp_2 != 0;
                    final String _tmpSavedImageFileName;
                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {
                        _tmpSavedImageFileName = null;
                    } else {
                        _tmpSavedImageFileName = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }
                    final Integer _tmpRatingId;
                    if (_cursor.isNull(_cursorIndexOfRatingId)) {
                        _tmpRatingId = null;
                    } else {
                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }
                    final Integer _tmpRatingsCount;
                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {
                        _tmpRatingsCount = null;
                    } else {
                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }
                    final Float _tmpRatingsAvg;
                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {
                        _tmpRatingsAvg = null;
                    } else {
                        _tmpRatingsAvg = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }
                    final Integer _tmpPosition;
                    if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                    } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }
                    // The nullable is_exclusive path keeps NULL apart from 0. The entity therefore
                    // sees null, FALSE or TRUE, never a false default.
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }
                    final Boolean _tmpIsExclusive;
                    if (_tmp_3 == null) {
                        _tmpIsExclusive = null;
                    } else {
                        _tmpIsExclusive = _tmp_3 != 0;
                    }
                    final String _tmpWelrezoId;
                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {
                        _tmpWelrezoId = null;
                    } else {
                        _tmpWelrezoId = _cursor.getString(_cursorIndexOfWelrezoId);
                    }
                    // The positional argument list here uses _tmpSlug_2 in third place, the value
                    // most recently assigned for this row.
                    _item = new ContentItemRoomEntity(_tmpBookId, _tmpTitle, _tmpSlug_2, _tmpDescription, _tmpType, _tmpPublishedAt, _tmpNarratorId, _tmpCollectionId, _tmpSerialId, _tmpPublisherId, _tmpIsFavorite, _tmpPageCount, _tmpLastVisitId, _tmpConsumed, _tmpDuration, _tmpFinishedAt, _tmpBookStoreId, _tmpIsFree, _tmpSavedImageFileName, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId);
                    // Each list lookup repeats getString on the id column instead of reusing
                    // _tmpBookId. Both reads are of the same cell, so the list comes from the key
                    // stored in pass one.
                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpAuthorsCollection == null) {
                        _tmpAuthorsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpTagsCollection == null) {
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpSubcategoriesCollection == null) {
                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpCategoriesCollection == null) {
                        _tmpCategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpChaptersCollection == null) {
                        _tmpChaptersCollection = new ArrayList<>();
                    }
                    final NarratorRoomEntity _tmpNarratorOne;
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId);
                        // LongSparseArray.get with a default of null returns null for a key the
                        // narrator loader did not fill.
                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {
                        _tmpNarratorOne = null;
                    }
                    final CollectionRoomEntity _tmpCollection;
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {
                        _tmpCollection = null;
                    }
                    final SerialRoomEntity _tmpSerialOne;
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId);
                        // Serial and publisher lookups use ArrayMap.getOrDefault with null, so an
                        // id without a loaded entity gives null rather than an exception.
                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {
                        _tmpSerialOne = null;
                    }
                    final PublisherRoomEntity _tmpPublisherOne;
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId);
                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {
                        _tmpPublisherOne = null;
                    }
                    final VisitRoomEntity _tmpVisit;
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {
                        _tmpVisit = null;
                    }
                    final BookStoreRoomEntity _tmpBookStore;
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {
                        _tmpBookStore = null;
                    }
                    final RatingRoomEntity _tmpRating;
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);
                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {
                        _tmpRating = null;
                    }
                    // The ebook metadata lookup is keyed by this row's id, the same column used
                    // for the five lists.
                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;
                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId);
                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);
                    _result.add(new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata));
                }
                // Success is marked only after the last row is added. If a constructor throws
                // part-way through, the whole call fails and no partial list is returned.
                __db_1.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Releasing the statement here, inside the cursor's finally, means it is released
                // even when getColumnIndex or a loader throws.
                statement.release();
            }
        } finally {
            // The transaction is ended last, after the cursor is closed, mirroring the nesting of
            // the two try blocks.
            __db_1.endTransaction();
        }
    }

    /**
     * Kind 3 list loader with the same steps as queryAllItems. The result keeps cursor order, one
     * relation per row, so any sorting comes from the ORDER BY in query; this method never
     * reorders _result.
     */
    private ArrayList<ContentItemRelation> queryItemsSorted() {
        String _tmpSlug_2;
        RoomSQLiteQuery statement = this.query;
        ContentItemDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomDatabase __db_1 = dao.database;
        __db.beginTransaction();
        try {
            // The cursor order produced by the query is the order of the returned list, because
            // relations are appended in the second loop exactly as rows are visited.
            Cursor _cursor = DBUtil.query(__db_1, statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(_cursor, "published_at");
                final int _cursorIndexOfNarratorId = CursorUtil.getColumnIndex(_cursor, "narrator_id");
                final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndex(_cursor, "collection_id");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndex(_cursor, "serial_id");
                final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
                final int _cursorIndexOfPageCount = CursorUtil.getColumnIndex(_cursor, "page_count");
                final int _cursorIndexOfLastVisitId = CursorUtil.getColumnIndex(_cursor, "last_visit_id");
                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");
                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");
                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");
                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");
                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");
                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();
                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();
                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();
                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();
                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();
                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();
                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();
                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();
                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();
                // Pass one's order does not matter for the result. The maps only record which keys
                // exist, and the output order is fixed by the second loop.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {
                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {
                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {
                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {
                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId);
                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId);
                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);
                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId);
                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }
                // The rewind means the second loop revisits rows in their original cursor order,
                // so a list sorted by the query stays sorted.
                _cursor.moveToPosition(-1);
                dao.loadAuthors(_collectionAuthorsByBookId);
                dao.loadTags(_collectionTagsByBookId);
                dao.loadSubcategories(_collectionSubcategoriesByBookId);
                dao.loadCategories(_collectionCategoriesByBookId);
                dao.loadChapters(_collectionChaptersByBookId);
                dao.loadNarrators(_collectionNarratorsByNarratorId);
                dao.loadCollections(_collectionCollectionsByCollectionId);
                dao.loadSerials(_collectionSerialsBySerialId);
                dao.loadPublishers(_collectionPublishersByPublisherId);
                dao.loadVisits(_collectionVisitsByBookId);
                dao.loadBookStores(_collectionBookStoresByBookStoreId);
                dao.loadRatings(_collectionRatingsByRatingId);
                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);
                // Relations are appended with add, so index 0 of the result holds the first row
                // the cursor returned.
                final ArrayList<ContentItemRelation> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ContentItemRoomEntity _item;
                    final String _tmpBookId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug_2 = null;
                    } else {
                        _tmpSlug_2 = _cursor.getString(_cursorIndexOfSlug);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    final ContentType _tmpType;
                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    final Integer _tmpNarratorId;
                    if (_cursor.isNull(_cursorIndexOfNarratorId)) {
                        _tmpNarratorId = null;
                    } else {
                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId);
                    }
                    final Integer _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                    }
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    final String _tmpPublisherId;
                    if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                        _tmpPublisherId = null;
                    } else {
                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = _tmp_1 != 0;
                    final Integer _tmpPageCount;
                    if (_cursor.isNull(_cursorIndexOfPageCount)) {
                        _tmpPageCount = null;
                    } else {
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                    }
                    final String _tmpLastVisitId;
                    if (_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        _tmpLastVisitId = null;
                    } else {
                        _tmpLastVisitId = _cursor.getString(_cursorIndexOfLastVisitId);
                    }
                    final Integer _tmpConsumed;
                    if (_cursor.isNull(_cursorIndexOfConsumed)) {
                        _tmpConsumed = null;
                    } else {
                        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
                    }
                    final Integer _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration)) {
                        _tmpDuration = null;
                    } else {
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt);
                    }
                    final Integer _tmpBookStoreId;
                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        _tmpBookStoreId = null;
                    } else {
                        _tmpBookStoreId = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }
                    final boolean _tmpIsFree;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);
                    _tmpIsFree = _tmp_2 != 0;
                    final String _tmpSavedImageFileName;
                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {
                        _tmpSavedImageFileName = null;
                    } else {
                        _tmpSavedImageFileName = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }
                    final Integer _tmpRatingId;
                    if (_cursor.isNull(_cursorIndexOfRatingId)) {
                        _tmpRatingId = null;
                    } else {
                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }
                    final Integer _tmpRatingsCount;
                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {
                        _tmpRatingsCount = null;
                    } else {
                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }
                    final Float _tmpRatingsAvg;
                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {
                        _tmpRatingsAvg = null;
                    } else {
                        _tmpRatingsAvg = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }
                    final Integer _tmpPosition;
                    if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                    } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }
                    final Boolean _tmpIsExclusive;
                    if (_tmp_3 == null) {
                        _tmpIsExclusive = null;
                    } else {
                        _tmpIsExclusive = _tmp_3 != 0;
                    }
                    final String _tmpWelrezoId;
                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {
                        _tmpWelrezoId = null;
                    } else {
                        _tmpWelrezoId = _cursor.getString(_cursorIndexOfWelrezoId);
                    }
                    // The entity receives the foreign ids as read from this row, while the related
                    // objects are attached separately from the maps. A relation can therefore
                    // carry an id alongside a null object when the loader supplied nothing for it.
                    _item = new ContentItemRoomEntity(_tmpBookId, _tmpTitle, _tmpSlug_2, _tmpDescription, _tmpType, _tmpPublishedAt, _tmpNarratorId, _tmpCollectionId, _tmpSerialId, _tmpPublisherId, _tmpIsFavorite, _tmpPageCount, _tmpLastVisitId, _tmpConsumed, _tmpDuration, _tmpFinishedAt, _tmpBookStoreId, _tmpIsFree, _tmpSavedImageFileName, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId);
                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpAuthorsCollection == null) {
                        _tmpAuthorsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpTagsCollection == null) {
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpSubcategoriesCollection == null) {
                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpCategoriesCollection == null) {
                        _tmpCategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpChaptersCollection == null) {
                        _tmpChaptersCollection = new ArrayList<>();
                    }
                    final NarratorRoomEntity _tmpNarratorOne;
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {
                        _tmpNarratorOne = null;
                    }
                    final CollectionRoomEntity _tmpCollection;
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {
                        _tmpCollection = null;
                    }
                    final SerialRoomEntity _tmpSerialOne;
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId);
                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {
                        _tmpSerialOne = null;
                    }
                    final PublisherRoomEntity _tmpPublisherOne;
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId);
                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {
                        _tmpPublisherOne = null;
                    }
                    final VisitRoomEntity _tmpVisit;
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {
                        _tmpVisit = null;
                    }
                    final BookStoreRoomEntity _tmpBookStore;
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {
                        _tmpBookStore = null;
                    }
                    final RatingRoomEntity _tmpRating;
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);
                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {
                        _tmpRating = null;
                    }
                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;
                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId);
                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);
                    _result.add(new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata));
                }
                // The sorted list is returned only after the success mark. Any failure leaves the
                // transaction unmarked, and the caller receives the exception instead of a list.
                __db_1.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                statement.release();
            }
        } finally {
            __db_1.endTransaction();
        }
    }

    /**
     * Kind 4 list loader following the same steps as queryAllItems. Any owner condition lives in
     * the WHERE clause and bound arguments of query; this body reads no owner column, and every
     * row the cursor yields is mapped.
     */
    private ArrayList<ContentItemRelation> queryItemsByOwner() {
        String _tmpSlug_2;
        RoomSQLiteQuery statement = this.query;
        ContentItemDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomDatabase __db_1 = dao.database;
        __db.beginTransaction();
        try {
            // The transaction started just above is still open when this query runs, so the query
            // and the later loader reads happen inside it.
            Cursor _cursor = DBUtil.query(__db_1, statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(_cursor, "published_at");
                final int _cursorIndexOfNarratorId = CursorUtil.getColumnIndex(_cursor, "narrator_id");
                final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndex(_cursor, "collection_id");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndex(_cursor, "serial_id");
                final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
                final int _cursorIndexOfPageCount = CursorUtil.getColumnIndex(_cursor, "page_count");
                final int _cursorIndexOfLastVisitId = CursorUtil.getColumnIndex(_cursor, "last_visit_id");
                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");
                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");
                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");
                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");
                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");
                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();
                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();
                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();
                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();
                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();
                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();
                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();
                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();
                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();
                // When several rows share one related id, the first pass stores it once. Example:
                // three items with publisher p1 and one with p2 leave two publisher keys, and the
                // loader is asked about p1 and p2 only.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {
                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {
                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {
                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {
                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId);
                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId);
                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);
                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId);
                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }
                // The cursor stays open across the loader calls, which run their own queries on
                // the same database while this cursor is positioned before its first row.
                _cursor.moveToPosition(-1);
                dao.loadAuthors(_collectionAuthorsByBookId);
                dao.loadTags(_collectionTagsByBookId);
                dao.loadSubcategories(_collectionSubcategoriesByBookId);
                dao.loadCategories(_collectionCategoriesByBookId);
                dao.loadChapters(_collectionChaptersByBookId);
                dao.loadNarrators(_collectionNarratorsByNarratorId);
                dao.loadCollections(_collectionCollectionsByCollectionId);
                dao.loadSerials(_collectionSerialsBySerialId);
                dao.loadPublishers(_collectionPublishersByPublisherId);
                dao.loadVisits(_collectionVisitsByBookId);
                dao.loadBookStores(_collectionBookStoresByBookStoreId);
                dao.loadRatings(_collectionRatingsByRatingId);
                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);
                // An owner with no matching rows gives an empty cursor and therefore an empty
                // list, never null.
                final ArrayList<ContentItemRelation> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ContentItemRoomEntity _item;
                    final String _tmpBookId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug_2 = null;
                    } else {
                        _tmpSlug_2 = _cursor.getString(_cursorIndexOfSlug);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    final ContentType _tmpType;
                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    final Integer _tmpNarratorId;
                    if (_cursor.isNull(_cursorIndexOfNarratorId)) {
                        _tmpNarratorId = null;
                    } else {
                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId);
                    }
                    final Integer _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                    }
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    final String _tmpPublisherId;
                    if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                        _tmpPublisherId = null;
                    } else {
                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = _tmp_1 != 0;
                    final Integer _tmpPageCount;
                    if (_cursor.isNull(_cursorIndexOfPageCount)) {
                        _tmpPageCount = null;
                    } else {
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                    }
                    final String _tmpLastVisitId;
                    if (_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        _tmpLastVisitId = null;
                    } else {
                        _tmpLastVisitId = _cursor.getString(_cursorIndexOfLastVisitId);
                    }
                    final Integer _tmpConsumed;
                    if (_cursor.isNull(_cursorIndexOfConsumed)) {
                        _tmpConsumed = null;
                    } else {
                        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
                    }
                    final Integer _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration)) {
                        _tmpDuration = null;
                    } else {
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt);
                    }
                    final Integer _tmpBookStoreId;
                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        _tmpBookStoreId = null;
                    } else {
                        _tmpBookStoreId = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }
                    final boolean _tmpIsFree;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);
                    _tmpIsFree = _tmp_2 != 0;
                    final String _tmpSavedImageFileName;
                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {
                        _tmpSavedImageFileName = null;
                    } else {
                        _tmpSavedImageFileName = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }
                    final Integer _tmpRatingId;
                    if (_cursor.isNull(_cursorIndexOfRatingId)) {
                        _tmpRatingId = null;
                    } else {
                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }
                    final Integer _tmpRatingsCount;
                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {
                        _tmpRatingsCount = null;
                    } else {
                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }
                    final Float _tmpRatingsAvg;
                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {
                        _tmpRatingsAvg = null;
                    } else {
                        _tmpRatingsAvg = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }
                    final Integer _tmpPosition;
                    if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                    } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }
                    final Boolean _tmpIsExclusive;
                    if (_tmp_3 == null) {
                        _tmpIsExclusive = null;
                    } else {
                        _tmpIsExclusive = _tmp_3 != 0;
                    }
                    final String _tmpWelrezoId;
                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {
                        _tmpWelrezoId = null;
                    } else {
                        _tmpWelrezoId = _cursor.getString(_cursorIndexOfWelrezoId);
                    }
                    // Booleans and Integers are already converted by this point, so the entity
                    // sees Java types and never the raw SQLite integers.
                    _item = new ContentItemRoomEntity(_tmpBookId, _tmpTitle, _tmpSlug_2, _tmpDescription, _tmpType, _tmpPublishedAt, _tmpNarratorId, _tmpCollectionId, _tmpSerialId, _tmpPublisherId, _tmpIsFavorite, _tmpPageCount, _tmpLastVisitId, _tmpConsumed, _tmpDuration, _tmpFinishedAt, _tmpBookStoreId, _tmpIsFree, _tmpSavedImageFileName, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId);
                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpAuthorsCollection == null) {
                        _tmpAuthorsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpTagsCollection == null) {
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpSubcategoriesCollection == null) {
                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpCategoriesCollection == null) {
                        _tmpCategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpChaptersCollection == null) {
                        _tmpChaptersCollection = new ArrayList<>();
                    }
                    final NarratorRoomEntity _tmpNarratorOne;
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {
                        _tmpNarratorOne = null;
                    }
                    final CollectionRoomEntity _tmpCollection;
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {
                        _tmpCollection = null;
                    }
                    final SerialRoomEntity _tmpSerialOne;
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId);
                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {
                        _tmpSerialOne = null;
                    }
                    final PublisherRoomEntity _tmpPublisherOne;
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId);
                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {
                        _tmpPublisherOne = null;
                    }
                    final VisitRoomEntity _tmpVisit;
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {
                        _tmpVisit = null;
                    }
                    final BookStoreRoomEntity _tmpBookStore;
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {
                        _tmpBookStore = null;
                    }
                    final RatingRoomEntity _tmpRating;
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);
                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {
                        _tmpRating = null;
                    }
                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;
                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId);
                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);
                    // All five list arguments are non-null, because each lookup above falls back
                    // to a new ArrayList. The eight to-one arguments may each be null.
                    _result.add(new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata));
                }
                __db_1.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                statement.release();
            }
        } finally {
            __db_1.endTransaction();
        }
    }

    /**
     * Kind 5 list loader with the same steps as queryAllItems. The filtering is done entirely by
     * query; every row that reaches the cursor becomes a relation, and no row is dropped here.
     */
    private ArrayList<ContentItemRelation> queryItemsFiltered() {
        String _tmpSlug_2;
        RoomSQLiteQuery statement = this.query;
        ContentItemDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomDatabase __db_1 = dao.database;
        __db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(__db_1, statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(_cursor, "published_at");
                final int _cursorIndexOfNarratorId = CursorUtil.getColumnIndex(_cursor, "narrator_id");
                final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndex(_cursor, "collection_id");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndex(_cursor, "serial_id");
                final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
                final int _cursorIndexOfPageCount = CursorUtil.getColumnIndex(_cursor, "page_count");
                final int _cursorIndexOfLastVisitId = CursorUtil.getColumnIndex(_cursor, "last_visit_id");
                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");
                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");
                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");
                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");
                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");
                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");
                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();
                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();
                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();
                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();
                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();
                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();
                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();
                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();
                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();
                // Pass one touches every row even when the caller later needs only some of them,
                // because this method returns all rows it reads.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {
                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {
                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {
                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {
                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId);
                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId);
                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);
                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId);
                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }
                // The loaders see only keys from rows that passed the query's filter, so related
                // rows belonging to excluded items are never requested.
                _cursor.moveToPosition(-1);
                dao.loadAuthors(_collectionAuthorsByBookId);
                dao.loadTags(_collectionTagsByBookId);
                dao.loadSubcategories(_collectionSubcategoriesByBookId);
                dao.loadCategories(_collectionCategoriesByBookId);
                dao.loadChapters(_collectionChaptersByBookId);
                dao.loadNarrators(_collectionNarratorsByNarratorId);
                dao.loadCollections(_collectionCollectionsByCollectionId);
                dao.loadSerials(_collectionSerialsBySerialId);
                dao.loadPublishers(_collectionPublishersByPublisherId);
                dao.loadVisits(_collectionVisitsByBookId);
                dao.loadBookStores(_collectionBookStoresByBookStoreId);
                dao.loadRatings(_collectionRatingsByRatingId);
                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);
                // The size of the filtered result equals the cursor's row count, so 0 matching
                // rows give an empty list.
                final ArrayList<ContentItemRelation> _result = new ArrayList<>(_cursor.getCount());
                // Builds one ContentItemRelation per row.
                while (_cursor.moveToNext()) {
                    final ContentItemRoomEntity _item;
                    final String _tmpBookId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug_2 = null;
                    } else {
                        _tmpSlug_2 = _cursor.getString(_cursorIndexOfSlug);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    final ContentType _tmpType;
                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    final Integer _tmpNarratorId;
                    if (_cursor.isNull(_cursorIndexOfNarratorId)) {
                        _tmpNarratorId = null;
                    } else {
                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId);
                    }
                    final Integer _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                    }
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    final String _tmpPublisherId;
                    if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                        _tmpPublisherId = null;
                    } else {
                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = _tmp_1 != 0;
                    final Integer _tmpPageCount;
                    if (_cursor.isNull(_cursorIndexOfPageCount)) {
                        _tmpPageCount = null;
                    } else {
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
                    }
                    final String _tmpLastVisitId;
                    if (_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        _tmpLastVisitId = null;
                    } else {
                        _tmpLastVisitId = _cursor.getString(_cursorIndexOfLastVisitId);
                    }
                    final Integer _tmpConsumed;
                    if (_cursor.isNull(_cursorIndexOfConsumed)) {
                        _tmpConsumed = null;
                    } else {
                        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed);
                    }
                    final Integer _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration)) {
                        _tmpDuration = null;
                    } else {
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt);
                    }
                    final Integer _tmpBookStoreId;
                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        _tmpBookStoreId = null;
                    } else {
                        _tmpBookStoreId = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }
                    final boolean _tmpIsFree;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);
                    _tmpIsFree = _tmp_2 != 0;
                    final String _tmpSavedImageFileName;
                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {
                        _tmpSavedImageFileName = null;
                    } else {
                        _tmpSavedImageFileName = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }
                    final Integer _tmpRatingId;
                    if (_cursor.isNull(_cursorIndexOfRatingId)) {
                        _tmpRatingId = null;
                    } else {
                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }
                    final Integer _tmpRatingsCount;
                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {
                        _tmpRatingsCount = null;
                    } else {
                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }
                    final Float _tmpRatingsAvg;
                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {
                        _tmpRatingsAvg = null;
                    } else {
                        _tmpRatingsAvg = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }
                    final Integer _tmpPosition;
                    if (_cursor.isNull(_cursorIndexOfPosition)) {
                        _tmpPosition = null;
                    } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }
                    final Boolean _tmpIsExclusive;
                    if (_tmp_3 == null) {
                        _tmpIsExclusive = null;
                    } else {
                        _tmpIsExclusive = _tmp_3 != 0;
                    }
                    final String _tmpWelrezoId;
                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {
                        _tmpWelrezoId = null;
                    } else {
                        _tmpWelrezoId = _cursor.getString(_cursorIndexOfWelrezoId);
                    }
                    // The entity is built before any relation is looked up. A failure in the
                    // constructor therefore stops the row before any map access.
                    _item = new ContentItemRoomEntity(_tmpBookId, _tmpTitle, _tmpSlug_2, _tmpDescription, _tmpType, _tmpPublishedAt, _tmpNarratorId, _tmpCollectionId, _tmpSerialId, _tmpPublisherId, _tmpIsFavorite, _tmpPageCount, _tmpLastVisitId, _tmpConsumed, _tmpDuration, _tmpFinishedAt, _tmpBookStoreId, _tmpIsFree, _tmpSavedImageFileName, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId);
                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpAuthorsCollection == null) {
                        _tmpAuthorsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpTagsCollection == null) {
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpSubcategoriesCollection == null) {
                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpCategoriesCollection == null) {
                        _tmpCategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    if (_tmpChaptersCollection == null) {
                        _tmpChaptersCollection = new ArrayList<>();
                    }
                    final NarratorRoomEntity _tmpNarratorOne;
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {
                        _tmpNarratorOne = null;
                    }
                    final CollectionRoomEntity _tmpCollection;
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {
                        _tmpCollection = null;
                    }
                    final SerialRoomEntity _tmpSerialOne;
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId);
                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {
                        _tmpSerialOne = null;
                    }
                    final PublisherRoomEntity _tmpPublisherOne;
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId);
                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {
                        _tmpPublisherOne = null;
                    }
                    final VisitRoomEntity _tmpVisit;
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {
                        _tmpVisit = null;
                    }
                    final BookStoreRoomEntity _tmpBookStore;
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {
                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);
                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {
                        _tmpBookStore = null;
                    }
                    final RatingRoomEntity _tmpRating;
                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {
                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);
                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {
                        _tmpRating = null;
                    }
                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;
                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId);
                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);
                    // The relation for this row is appended once. Duplicate ids in a filtered
                    // result produce duplicate relations that share their list objects.
                    _result.add(new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata));
                }
                __db_1.setTransactionSuccessful();
                // The filtered list is returned only from inside the try, after the success mark.
                // An exception never yields a partial result.
                return _result;
            } finally {
                _cursor.close();
                statement.release();
            }
        } finally {
            __db_1.endTransaction();
        }
    }

    /**
     * Kind 7 single-item loader. Pass one still walks every row, and the loaders fetch relations
     * for all of them, but only the first row becomes a ContentItemRelation. Example: a cursor of
     * 3 rows loads relations for 3 ids and returns 1 relation.
     */
    private ContentItemRelation queryFirstItem() {
        RoomSQLiteQuery statement = this.query;
        ContentItemDaoImpl dao = this.dao;
        RoomDatabase __db = dao.database;
        RoomDatabase __db_1 = dao.database;
        __db.beginTransaction();
        try {
            // The query may return any number of rows, but only row 0 is mapped. A query that
            // selects one item by key keeps pass one to that single row.
            Cursor _cursor = DBUtil.query(__db_1, statement, true);
            try {
                final int _cursorIndexOfId2 = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndex(_cursor, "title");
                final int _cursorIndexOfSlug2 = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfDescription2 = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfType2 = CursorUtil.getColumnIndex(_cursor, "type");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(_cursor, "published_at");
                final int _cursorIndexOfNarratorId = CursorUtil.getColumnIndex(_cursor, "narrator_id");
                final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndex(_cursor, "collection_id");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndex(_cursor, "serial_id");
                final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndex(_cursor, "publisher_id");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
                final int _cursorIndexOfPageCount2 = CursorUtil.getColumnIndex(_cursor, "page_count");
                final int _cursorIndexOfLastVisitId = CursorUtil.getColumnIndex(_cursor, "last_visit_id");
                final int _cursorIndexOfConsumed2 = CursorUtil.getColumnIndex(_cursor, "consumed");
                final int _cursorIndexOfDuration2 = CursorUtil.getColumnIndex(_cursor, "duration");
                final int _cursorIndexOfFinishedAt2 = CursorUtil.getColumnIndex(_cursor, "finished_at");
                final int _cursorIndexOfBookStoreId2 = CursorUtil.getColumnIndex(_cursor, "book_store_id");
                final int _cursorIndexOfIsFree2 = CursorUtil.getColumnIndex(_cursor, "is_free");
                final int _cursorIndexOfSavedImageFileName2 = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");
                final int _cursorIndexOfRatingId2 = CursorUtil.getColumnIndex(_cursor, "rating_id");
                final int _cursorIndexOfRatingsCount2 = CursorUtil.getColumnIndex(_cursor, "ratings_count");
                final int _cursorIndexOfRatingsAvg2 = CursorUtil.getColumnIndex(_cursor, "ratings_avg");
                final int _cursorIndexOfPosition2 = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfIsExclusive2 = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
                final int _cursorIndexOfWelrezoId2 = CursorUtil.getColumnIndex(_cursor, "welrezo_id");
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();
                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();
                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();
                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();
                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();
                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();
                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();
                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();
                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();
                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();
                // Keys from every row are collected, not only from the first, so the loaders can
                // do work for rows that are never returned.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId2);
                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {
                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId2);
                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {
                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId2);
                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {
                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId2);
                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {
                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId2);
                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {
                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId);
                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId);
                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId2)) {
                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId2);
                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfRatingId2)) {
                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId2);
                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId2);
                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }
                // moveToFirst below jumps straight to row 0, so this branch does not depend on the
                // rewind for its position.
                _cursor.moveToPosition(-1);
                dao.loadAuthors(_collectionAuthorsByBookId);
                dao.loadTags(_collectionTagsByBookId);
                dao.loadSubcategories(_collectionSubcategoriesByBookId);
                dao.loadCategories(_collectionCategoriesByBookId);
                dao.loadChapters(_collectionChaptersByBookId);
                dao.loadNarrators(_collectionNarratorsByNarratorId);
                dao.loadCollections(_collectionCollectionsByCollectionId);
                dao.loadSerials(_collectionSerialsBySerialId);
                dao.loadPublishers(_collectionPublishersByPublisherId);
                dao.loadVisits(_collectionVisitsByBookId);
                dao.loadBookStores(_collectionBookStoresByBookStoreId);
                dao.loadRatings(_collectionRatingsByRatingId);
                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);
                final ContentItemRelation _result;
                // moveToFirst returns false on an empty cursor, which selects the null branch; on
                // a non-empty cursor it maps row 0 regardless of how many rows follow.
                if (_cursor.moveToFirst()) {
                    final ContentItemRoomEntity _item;
                    final String _tmpBookId;
                    if (_cursor.isNull(_cursorIndexOfId2)) {
                        _tmpBookId = null;
                    } else {
                        _tmpBookId = _cursor.getString(_cursorIndexOfId2);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle2)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle2);
                    }
                    final String _tmpSlug;
                    if (_cursor.isNull(_cursorIndexOfSlug2)) {
                        _tmpSlug = null;
                    } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug2);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription2)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription2);
                    }
                    final String _tmp;
                    // The type read here, like every other column in this branch, comes from row 0
                    // only.
                    _tmp = _cursor.getString(_cursorIndexOfType2);
                    final ContentType _tmpType;
                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);
                    final String _tmpPublishedAt;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmpPublishedAt = null;
                    } else {
                        _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                    }
                    final Integer _tmpNarratorId;
                    if (_cursor.isNull(_cursorIndexOfNarratorId)) {
                        _tmpNarratorId = null;
                    } else {
                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId);
                    }
                    final Integer _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                    }
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    final String _tmpPublisherId;
                    if (_cursor.isNull(_cursorIndexOfPublisherId)) {
                        _tmpPublisherId = null;
                    } else {
                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
                    }
                    final boolean _tmpIsFavorite;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _tmpIsFavorite = _tmp_1 != 0;
                    final Integer _tmpPageCount;
                    if (_cursor.isNull(_cursorIndexOfPageCount2)) {
                        _tmpPageCount = null;
                    } else {
                        _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount2);
                    }
                    final String _tmpLastVisitId;
                    if (_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        _tmpLastVisitId = null;
                    } else {
                        _tmpLastVisitId = _cursor.getString(_cursorIndexOfLastVisitId);
                    }
                    final Integer _tmpConsumed;
                    if (_cursor.isNull(_cursorIndexOfConsumed2)) {
                        _tmpConsumed = null;
                    } else {
                        _tmpConsumed = _cursor.getInt(_cursorIndexOfConsumed2);
                    }
                    final Integer _tmpDuration;
                    if (_cursor.isNull(_cursorIndexOfDuration2)) {
                        _tmpDuration = null;
                    } else {
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration2);
                    }
                    final String _tmpFinishedAt;
                    if (_cursor.isNull(_cursorIndexOfFinishedAt2)) {
                        _tmpFinishedAt = null;
                    } else {
                        _tmpFinishedAt = _cursor.getString(_cursorIndexOfFinishedAt2);
                    }
                    final Integer _tmpBookStoreId;
                    if (_cursor.isNull(_cursorIndexOfBookStoreId2)) {
                        _tmpBookStoreId = null;
                    } else {
                        _tmpBookStoreId = _cursor.getInt(_cursorIndexOfBookStoreId2);
                    }
                    final boolean _tmpIsFree;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree2);
                    _tmpIsFree = _tmp_2 != 0;
                    final String _tmpSavedImageFileName;
                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName2)) {
                        _tmpSavedImageFileName = null;
                    } else {
                        _tmpSavedImageFileName = _cursor.getString(_cursorIndexOfSavedImageFileName2);
                    }
                    final Integer _tmpRatingId;
                    if (_cursor.isNull(_cursorIndexOfRatingId2)) {
                        _tmpRatingId = null;
                    } else {
                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId2);
                    }
                    final Integer _tmpRatingsCount;
                    if (_cursor.isNull(_cursorIndexOfRatingsCount2)) {
                        _tmpRatingsCount = null;
                    } else {
                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount2);
                    }
                    final Float _tmpRatingsAvg;
                    if (_cursor.isNull(_cursorIndexOfRatingsAvg2)) {
                        _tmpRatingsAvg = null;
                    } else {
                        _tmpRatingsAvg = _cursor.getFloat(_cursorIndexOfRatingsAvg2);
                    }
                    final Integer _tmpPosition;
                    if (_cursor.isNull(_cursorIndexOfPosition2)) {
                        _tmpPosition = null;
                    } else {
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition2);
                    }
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsExclusive2)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive2);
                    }
                    final Boolean _tmpIsExclusive;
                    if (_tmp_3 == null) {
                        _tmpIsExclusive = null;
                    } else {
                        _tmpIsExclusive = _tmp_3 != 0;
                    }
                    final String _tmpWelrezoId;
                    if (_cursor.isNull(_cursorIndexOfWelrezoId2)) {
                        _tmpWelrezoId = null;
                    } else {
                        _tmpWelrezoId = _cursor.getString(_cursorIndexOfWelrezoId2);
                    }
                    // The entity built here is the only one this method creates. Rows after the
                    // first are read in pass one but never turned into entities.
                    _item = new ContentItemRoomEntity(_tmpBookId, _tmpTitle, _tmpSlug, _tmpDescription, _tmpType, _tmpPublishedAt, _tmpNarratorId, _tmpCollectionId, _tmpSerialId, _tmpPublisherId, _tmpIsFavorite, _tmpPageCount, _tmpLastVisitId, _tmpConsumed, _tmpDuration, _tmpFinishedAt, _tmpBookStoreId, _tmpIsFree, _tmpSavedImageFileName, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId);
                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId2), null);
                    if (_tmpAuthorsCollection == null) {
                        _tmpAuthorsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId2), null);
                    if (_tmpTagsCollection == null) {
                        _tmpTagsCollection = new ArrayList<>();
                    }
                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId2), null);
                    if (_tmpSubcategoriesCollection == null) {
                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId2), null);
                    if (_tmpCategoriesCollection == null) {
                        _tmpCategoriesCollection = new ArrayList<>();
                    }
                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId2), null);
                    if (_tmpChaptersCollection == null) {
                        _tmpChaptersCollection = new ArrayList<>();
                    }
                    final NarratorRoomEntity _tmpNarratorOne;
                    if (!_cursor.isNull(_cursorIndexOfNarratorId)) {
                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId);
                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {
                        _tmpNarratorOne = null;
                    }
                    final CollectionRoomEntity _tmpCollection;
                    if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId);
                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {
                        _tmpCollection = null;
                    }
                    final SerialRoomEntity _tmpSerialOne;
                    if (!_cursor.isNull(_cursorIndexOfSerialId)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId);
                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {
                        _tmpSerialOne = null;
                    }
                    final PublisherRoomEntity _tmpPublisherOne;
                    if (!_cursor.isNull(_cursorIndexOfPublisherId)) {
                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId);
                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {
                        _tmpPublisherOne = null;
                    }
                    final VisitRoomEntity _tmpVisit;
                    if (!_cursor.isNull(_cursorIndexOfLastVisitId)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId);
                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {
                        _tmpVisit = null;
                    }
                    final BookStoreRoomEntity _tmpBookStore;
                    if (!_cursor.isNull(_cursorIndexOfBookStoreId2)) {
                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId2);
                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {
                        _tmpBookStore = null;
                    }
                    final RatingRoomEntity _tmpRating;
                    if (!_cursor.isNull(_cursorIndexOfRatingId2)) {
                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId2);
                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {
                        _tmpRating = null;
                    }
                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;
                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId2);
                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);
                    // The returned relation pairs the first row's entity with lists and objects
                    // looked up by that row's id and foreign keys.
                    _result = new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata);
                } else {
                    // An empty cursor yields null, and callers must check for it before using the
                    // result.
                    _result = null;
                }
                // The transaction is marked successful even when the result is null, because an
                // empty result is not an error.
                __db_1.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                statement.release();
            }
        } finally {
            __db_1.endTransaction();
        }
    }

    /**
     * Returns one ContentItemRelation or null. Kind 7 goes to queryFirstItem; any other kind runs
     * the inline body below, which call() reaches only with kind 8. That body maps the first row
     * in the same way.
     */
    public final ContentItemRelation loadItem() {
        int kind = this.kind;
        switch (kind) {
            case 7: {
                return queryFirstItem();
            }
        }

        // The inline path reads the query and database through new locals; _db begins the
        // transaction and __db marks and ends it, and both are dao.database.
        RoomSQLiteQuery _statement = this.query;

        ContentItemDaoImpl dao = this.dao;
        RoomDatabase _db = dao.database;
        RoomDatabase __db = dao.database;

        _db.beginTransaction();
        try {

            // The query runs only after beginTransaction, so the first read already happens inside
            // the transaction.
            Cursor _cursor = DBUtil.query(__db,
                    _statement,
                    true);
            try {

                // Column indexes are again resolved by name. This copy uses its own variable
                // names, but the 25 column names are the same as in the private loaders.
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");

                final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndex(_cursor, "title");

                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");

                final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndex(_cursor, "description");

                final int _cursorIndexOfType_1 = CursorUtil.getColumnIndex(_cursor, "type");

                final int _cursorIndexOfPublishedAt_1 = CursorUtil.getColumnIndex(_cursor, "published_at");

                final int _cursorIndexOfNarratorId_1 = CursorUtil.getColumnIndex(_cursor, "narrator_id");

                final int _cursorIndexOfCollectionId_1 = CursorUtil.getColumnIndex(_cursor, "collection_id");

                final int _cursorIndexOfSerialId_1 = CursorUtil.getColumnIndex(_cursor, "serial_id");

                final int _cursorIndexOfPublisherId_1 = CursorUtil.getColumnIndex(_cursor, "publisher_id");

                final int _cursorIndexOfIsFavorite_1 = CursorUtil.getColumnIndex(_cursor, "is_favorite");

                final int _cursorIndexOfPageCount_1 = CursorUtil.getColumnIndex(_cursor, "page_count");

                final int _cursorIndexOfLastVisitId_1 = CursorUtil.getColumnIndex(_cursor, "last_visit_id");

                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");

                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");

                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");

                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");

                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");

                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");

                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");

                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");

                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");

                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");

                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");

                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");

                // Thirteen empty maps are created per call, so concurrent calls on separate
                // instances do not share any map.
                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();

                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();

                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();

                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();

                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();

                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();

                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();

                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();

                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();

                // Pass one in this copy also reads every row, adding empty lists for ids and null
                // placeholders for non-NULL foreign keys.
                while (_cursor.moveToNext()) {

                    final String _tmpKey = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {

                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }

                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {

                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }

                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {

                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }

                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {

                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }

                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {

                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }

                    // The foreign-key guards match the private loaders: NULL columns add no key,
                    // and repeated values leave one key.
                    if (!_cursor.isNull(_cursorIndexOfNarratorId_1)) {

                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId_1);

                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfCollectionId_1)) {

                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId_1);

                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfSerialId_1)) {

                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId_1);

                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfPublisherId_1)) {

                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId_1);

                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfLastVisitId_1)) {

                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId_1);

                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {

                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);

                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {

                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);

                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }

                    // The ebook metadata key is stored for every row's id without a NULL check, as
                    // in the other copies.
                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId_1);

                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }

                // The rewind is followed by moveToFirst further down, which selects row 0
                // directly.
                _cursor.moveToPosition(-1);

                // The thirteen loaders are called once each, after pass one and before the first
                // row is mapped.
                dao.loadAuthors(_collectionAuthorsByBookId);

                dao.loadTags(_collectionTagsByBookId);

                dao.loadSubcategories(_collectionSubcategoriesByBookId);

                dao.loadCategories(_collectionCategoriesByBookId);

                dao.loadChapters(_collectionChaptersByBookId);

                dao.loadNarrators(_collectionNarratorsByNarratorId);

                dao.loadCollections(_collectionCollectionsByCollectionId);

                dao.loadSerials(_collectionSerialsBySerialId);

                dao.loadPublishers(_collectionPublishersByPublisherId);

                dao.loadVisits(_collectionVisitsByBookId);

                dao.loadBookStores(_collectionBookStoresByBookStoreId);

                dao.loadRatings(_collectionRatingsByRatingId);

                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);

                final ContentItemRelation _result;

                // One row at most is mapped. An empty cursor leaves _result null, and the rest of
                // the block is skipped.
                if (_cursor.moveToFirst()) {

                    final ContentItemRoomEntity _item;

                    final String _tmpId_1;

                    if (_cursor.isNull(_cursorIndexOfId_1)) {

                        _tmpId_1 = null;
                    } else {

                        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    }

                    final String _tmpTitle_1;

                    if (_cursor.isNull(_cursorIndexOfTitle_1)) {

                        _tmpTitle_1 = null;
                    } else {

                        _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                    }

                    final String _tmpSlug_1;

                    if (_cursor.isNull(_cursorIndexOfSlug)) {

                        _tmpSlug_1 = null;
                    } else {

                        _tmpSlug_1 = _cursor.getString(_cursorIndexOfSlug);
                    }

                    final String _tmpDescription_1;

                    if (_cursor.isNull(_cursorIndexOfDescription_1)) {

                        _tmpDescription_1 = null;
                    } else {

                        _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                    }

                    // Here the type string is read straight into a final local without a null
                    // check before conversion.
                    final String _tmp = _cursor.getString(_cursorIndexOfType_1);

                    final ContentType _tmpType;

                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);

                    final String _tmpPublishedAt_1;

                    if (_cursor.isNull(_cursorIndexOfPublishedAt_1)) {

                        _tmpPublishedAt_1 = null;
                    } else {

                        _tmpPublishedAt_1 = _cursor.getString(_cursorIndexOfPublishedAt_1);
                    }

                    final Integer _tmpNarratorId;

                    if (_cursor.isNull(_cursorIndexOfNarratorId_1)) {

                        _tmpNarratorId = null;
                    } else {

                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId_1);
                    }

                    final Integer _tmpCollectionId_1;

                    if (_cursor.isNull(_cursorIndexOfCollectionId_1)) {

                        _tmpCollectionId_1 = null;
                    } else {

                        _tmpCollectionId_1 = _cursor.getInt(_cursorIndexOfCollectionId_1);
                    }

                    final String _tmpSerialId_1;

                    if (_cursor.isNull(_cursorIndexOfSerialId_1)) {

                        _tmpSerialId_1 = null;
                    } else {

                        _tmpSerialId_1 = _cursor.getString(_cursorIndexOfSerialId_1);
                    }

                    final String _tmpPublisherId;

                    if (_cursor.isNull(_cursorIndexOfPublisherId_1)) {

                        _tmpPublisherId = null;
                    } else {

                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId_1);
                    }

                    final boolean _tmpIsFavorite_1;

                    final int _tmp_1;

                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite_1);

                    _tmpIsFavorite_1 = _tmp_1 != 0;

                    final Integer _tmpPageCount_1;

                    if (_cursor.isNull(_cursorIndexOfPageCount_1)) {

                        _tmpPageCount_1 = null;
                    } else {

                        _tmpPageCount_1 = _cursor.getInt(_cursorIndexOfPageCount_1);
                    }

                    final String _tmpLastVisitId_1;

                    if (_cursor.isNull(_cursorIndexOfLastVisitId_1)) {

                        _tmpLastVisitId_1 = null;
                    } else {

                        _tmpLastVisitId_1 = _cursor.getString(_cursorIndexOfLastVisitId_1);
                    }

                    final Integer _tmpConsumed_1;

                    if (_cursor.isNull(_cursorIndexOfConsumed)) {

                        _tmpConsumed_1 = null;
                    } else {

                        _tmpConsumed_1 = _cursor.getInt(_cursorIndexOfConsumed);
                    }

                    final Integer _tmpDuration_1;

                    if (_cursor.isNull(_cursorIndexOfDuration)) {

                        _tmpDuration_1 = null;
                    } else {

                        _tmpDuration_1 = _cursor.getInt(_cursorIndexOfDuration);
                    }

                    final String _tmpFinishedAt_1;

                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {

                        _tmpFinishedAt_1 = null;
                    } else {

                        _tmpFinishedAt_1 = _cursor.getString(_cursorIndexOfFinishedAt);
                    }

                    final Integer _tmpBookStoreId_1;

                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {

                        _tmpBookStoreId_1 = null;
                    } else {

                        _tmpBookStoreId_1 = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }

                    final boolean _tmpIsFree_1;

                    final int _tmp_2;

                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);

                    _tmpIsFree_1 = _tmp_2 != 0;

                    final String _tmpSavedImageFileName_1;

                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {

                        _tmpSavedImageFileName_1 = null;
                    } else {

                        _tmpSavedImageFileName_1 = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }

                    final Integer _tmpRatingId;

                    if (_cursor.isNull(_cursorIndexOfRatingId)) {

                        _tmpRatingId = null;
                    } else {

                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }

                    final Integer _tmpRatingsCount;

                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {

                        _tmpRatingsCount = null;
                    } else {

                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }

                    final Float _tmpRatingsAvg_1;

                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {

                        _tmpRatingsAvg_1 = null;
                    } else {

                        _tmpRatingsAvg_1 = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }

                    final Integer _tmpPosition;

                    if (_cursor.isNull(_cursorIndexOfPosition)) {

                        _tmpPosition = null;
                    } else {

                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }

                    final Integer _tmp_3;

                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {

                        _tmp_3 = null;
                    } else {

                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }

                    final Boolean _tmpIsExclusive;

                    if (_tmp_3 == null) {

                        _tmpIsExclusive = null;
                    } else {

                        _tmpIsExclusive = _tmp_3 != 0;
                    }

                    final String _tmpWelrezoId_1;

                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {

                        _tmpWelrezoId_1 = null;
                    } else {

                        _tmpWelrezoId_1 = _cursor.getString(_cursorIndexOfWelrezoId);
                    }

                    // The entity's argument order is the same as in every other copy. The suffixed
                    // locals carry the same columns, for example _tmpId_1 holds id and _tmpSlug_1
                    // holds slug.
                    _item = new ContentItemRoomEntity(_tmpId_1, _tmpTitle_1, _tmpSlug_1, _tmpDescription_1, _tmpType, _tmpPublishedAt_1, _tmpNarratorId, _tmpCollectionId_1, _tmpSerialId_1, _tmpPublisherId, _tmpIsFavorite_1, _tmpPageCount_1, _tmpLastVisitId_1, _tmpConsumed_1, _tmpDuration_1, _tmpFinishedAt_1, _tmpBookStoreId_1, _tmpIsFree_1, _tmpSavedImageFileName_1, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg_1, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId_1);

                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpAuthorsCollection == null) {

                        _tmpAuthorsCollection = new ArrayList<>();
                    }

                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpTagsCollection == null) {

                        _tmpTagsCollection = new ArrayList<>();
                    }

                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpSubcategoriesCollection == null) {

                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }

                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpCategoriesCollection == null) {

                        _tmpCategoriesCollection = new ArrayList<>();
                    }

                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpChaptersCollection == null) {

                        _tmpChaptersCollection = new ArrayList<>();
                    }

                    final NarratorRoomEntity _tmpNarratorOne;

                    if (!_cursor.isNull(_cursorIndexOfNarratorId_1)) {

                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId_1);

                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {

                        _tmpNarratorOne = null;
                    }

                    final CollectionRoomEntity _tmpCollection;

                    if (!_cursor.isNull(_cursorIndexOfCollectionId_1)) {

                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId_1);

                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {

                        _tmpCollection = null;
                    }

                    final SerialRoomEntity _tmpSerialOne;

                    if (!_cursor.isNull(_cursorIndexOfSerialId_1)) {

                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId_1);

                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {

                        _tmpSerialOne = null;
                    }

                    final PublisherRoomEntity _tmpPublisherOne;

                    if (!_cursor.isNull(_cursorIndexOfPublisherId_1)) {

                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId_1);

                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {

                        _tmpPublisherOne = null;
                    }

                    final VisitRoomEntity _tmpVisit;

                    if (!_cursor.isNull(_cursorIndexOfLastVisitId_1)) {

                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId_1);

                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {

                        _tmpVisit = null;
                    }

                    final BookStoreRoomEntity _tmpBookStore;

                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {

                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);

                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {

                        _tmpBookStore = null;
                    }

                    final RatingRoomEntity _tmpRating;

                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {

                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);

                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {

                        _tmpRating = null;
                    }

                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;

                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId_1);

                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);

                    // The single relation is assembled from row 0's entity and its looked-up
                    // relations, with lists never null and to-one values possibly null.
                    _result = new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata);
                } else {

                    _result = null;
                }

                // The success mark is set on __db, the same object that began the transaction as
                // _db.
                __db.setTransactionSuccessful();

                return _result;
            } finally {

                _cursor.close();

                // The statement is released in the inner finally, so even kind 8 leaves query
                // unusable after one call.
                _statement.release();
            }
        } finally {

            // Ending the transaction through __db closes what _db began, because both are
            // dao.database.
            __db.endTransaction();
        }
    }

    /**
     * Returns the relation list. Kinds 1 to 5 go to their private loaders, and any other kind runs
     * the inline body below, which call() reaches only with kind 6. That body returns every row,
     * like the private list loaders.
     */
    public final ArrayList<ContentItemRelation> loadItems() {
        switch (this.kind) {
            case 1: {
                return queryAllItems();
            }
            case 2: {
                return queryItemsPage();
            }
            case 3: {
                return queryItemsSorted();
            }
            case 4: {
                return queryItemsByOwner();
            }
            case 5: {
                return queryItemsFiltered();
            }
        }

        // The inline list path repeats the transaction, two-pass mapping and cleanup of
        // queryAllItems with differently named locals.
        RoomSQLiteQuery _statement = this.query;

        ContentItemDaoImpl dao = this.dao;
        RoomDatabase _db = dao.database;
        RoomDatabase __db = dao.database;

        _db.beginTransaction();
        try {

            // As in the other list loaders, true is passed as the third argument, and the cursor
            // is later rewound for a second pass.
            Cursor _cursor = DBUtil.query(__db,
                    _statement,
                    true);
            try {

                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");

                final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndex(_cursor, "title");

                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");

                final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndex(_cursor, "description");

                final int _cursorIndexOfType_1 = CursorUtil.getColumnIndex(_cursor, "type");

                final int _cursorIndexOfPublishedAt_1 = CursorUtil.getColumnIndex(_cursor, "published_at");

                final int _cursorIndexOfNarratorId_1 = CursorUtil.getColumnIndex(_cursor, "narrator_id");

                final int _cursorIndexOfCollectionId_1 = CursorUtil.getColumnIndex(_cursor, "collection_id");

                final int _cursorIndexOfSerialId_1 = CursorUtil.getColumnIndex(_cursor, "serial_id");

                final int _cursorIndexOfPublisherId_1 = CursorUtil.getColumnIndex(_cursor, "publisher_id");

                final int _cursorIndexOfIsFavorite_1 = CursorUtil.getColumnIndex(_cursor, "is_favorite");

                final int _cursorIndexOfPageCount_1 = CursorUtil.getColumnIndex(_cursor, "page_count");

                final int _cursorIndexOfLastVisitId_1 = CursorUtil.getColumnIndex(_cursor, "last_visit_id");

                final int _cursorIndexOfConsumed = CursorUtil.getColumnIndex(_cursor, "consumed");

                final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");

                final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndex(_cursor, "finished_at");

                final int _cursorIndexOfBookStoreId = CursorUtil.getColumnIndex(_cursor, "book_store_id");

                final int _cursorIndexOfIsFree = CursorUtil.getColumnIndex(_cursor, "is_free");

                final int _cursorIndexOfSavedImageFileName = CursorUtil.getColumnIndex(_cursor, "saved_image_file_name");

                final int _cursorIndexOfRatingId = CursorUtil.getColumnIndex(_cursor, "rating_id");

                final int _cursorIndexOfRatingsCount = CursorUtil.getColumnIndex(_cursor, "ratings_count");

                final int _cursorIndexOfRatingsAvg = CursorUtil.getColumnIndex(_cursor, "ratings_avg");

                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");

                final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");

                final int _cursorIndexOfWelrezoId = CursorUtil.getColumnIndex(_cursor, "welrezo_id");

                final ArrayMap<String, ArrayList> _collectionAuthorsByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionTagsByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionSubcategoriesByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionCategoriesByBookId = new ArrayMap<>();

                final ArrayMap<String, ArrayList> _collectionChaptersByBookId = new ArrayMap<>();

                final LongSparseArray<NarratorRoomEntity> _collectionNarratorsByNarratorId = new LongSparseArray<>();

                final LongSparseArray<CollectionRoomEntity> _collectionCollectionsByCollectionId = new LongSparseArray<>();

                final ArrayMap<String, SerialRoomEntity> _collectionSerialsBySerialId = new ArrayMap<>();

                final ArrayMap<String, PublisherRoomEntity> _collectionPublishersByPublisherId = new ArrayMap<>();

                final ArrayMap<String, VisitRoomEntity> _collectionVisitsByBookId = new ArrayMap<>();

                final LongSparseArray<BookStoreRoomEntity> _collectionBookStoresByBookStoreId = new LongSparseArray<>();

                final LongSparseArray<RatingRoomEntity> _collectionRatingsByRatingId = new LongSparseArray<>();

                final ArrayMap<String, EbookOfflineMetadataRoomEntity> _collectionEbookMetadataByBookId = new ArrayMap<>();

                // Each row adds its id to the five list maps and its non-NULL foreign keys to the
                // to-one maps. Example: ids x, y, x with narrator ids 1, 1, NULL give list keys x
                // and y and one narrator key, 1.
                while (_cursor.moveToNext()) {

                    final String _tmpKey = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionAuthorsByBookId.getOrDefault(_tmpKey, null) == null) {

                        _collectionAuthorsByBookId.put(_tmpKey, new ArrayList<>());
                    }

                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionTagsByBookId.getOrDefault(_tmpKey_1, null) == null) {

                        _collectionTagsByBookId.put(_tmpKey_1, new ArrayList<>());
                    }

                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionSubcategoriesByBookId.getOrDefault(_tmpKey_2, null) == null) {

                        _collectionSubcategoriesByBookId.put(_tmpKey_2, new ArrayList<>());
                    }

                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionCategoriesByBookId.getOrDefault(_tmpKey_3, null) == null) {

                        _collectionCategoriesByBookId.put(_tmpKey_3, new ArrayList<>());
                    }

                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId_1);

                    if (_collectionChaptersByBookId.getOrDefault(_tmpKey_4, null) == null) {

                        _collectionChaptersByBookId.put(_tmpKey_4, new ArrayList<>());
                    }

                    if (!_cursor.isNull(_cursorIndexOfNarratorId_1)) {

                        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfNarratorId_1);

                        _collectionNarratorsByNarratorId.put(_tmpKey_5, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfCollectionId_1)) {

                        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfCollectionId_1);

                        _collectionCollectionsByCollectionId.put(_tmpKey_6, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfSerialId_1)) {

                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfSerialId_1);

                        _collectionSerialsBySerialId.put(_tmpKey_7, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfPublisherId_1)) {

                        final String _tmpKey_8 = _cursor.getString(_cursorIndexOfPublisherId_1);

                        _collectionPublishersByPublisherId.put(_tmpKey_8, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfLastVisitId_1)) {

                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfLastVisitId_1);

                        _collectionVisitsByBookId.put(_tmpKey_9, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {

                        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfBookStoreId);

                        _collectionBookStoresByBookStoreId.put(_tmpKey_10, null);
                    }

                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {

                        final long _tmpKey_11 = _cursor.getLong(_cursorIndexOfRatingId);

                        _collectionRatingsByRatingId.put(_tmpKey_11, null);
                    }

                    final String _tmpKey_12 = _cursor.getString(_cursorIndexOfId_1);

                    _collectionEbookMetadataByBookId.put(_tmpKey_12, null);
                }

                // Rewinding is required here, because the build loop uses moveToNext and would
                // otherwise start past the last row.
                _cursor.moveToPosition(-1);

                dao.loadAuthors(_collectionAuthorsByBookId);

                dao.loadTags(_collectionTagsByBookId);

                dao.loadSubcategories(_collectionSubcategoriesByBookId);

                dao.loadCategories(_collectionCategoriesByBookId);

                dao.loadChapters(_collectionChaptersByBookId);

                dao.loadNarrators(_collectionNarratorsByNarratorId);

                dao.loadCollections(_collectionCollectionsByCollectionId);

                dao.loadSerials(_collectionSerialsBySerialId);

                dao.loadPublishers(_collectionPublishersByPublisherId);

                dao.loadVisits(_collectionVisitsByBookId);

                dao.loadBookStores(_collectionBookStoresByBookStoreId);

                dao.loadRatings(_collectionRatingsByRatingId);

                dao.loadEbookMetadata(_collectionEbookMetadataByBookId);

                // The list is sized to the row count before any row is built.
                final ArrayList<ContentItemRelation> _result = new ArrayList<>(_cursor.getCount());

                // Second pass of the inline copy: one relation per row in cursor order, including
                // rows whose id repeats.
                while (_cursor.moveToNext()) {

                    final ContentItemRoomEntity _item;

                    final String _tmpId_1;

                    if (_cursor.isNull(_cursorIndexOfId_1)) {

                        _tmpId_1 = null;
                    } else {

                        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    }

                    final String _tmpTitle_1;

                    if (_cursor.isNull(_cursorIndexOfTitle_1)) {

                        _tmpTitle_1 = null;
                    } else {

                        _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                    }

                    final String _tmpSlug_1;

                    if (_cursor.isNull(_cursorIndexOfSlug)) {

                        _tmpSlug_1 = null;
                    } else {

                        _tmpSlug_1 = _cursor.getString(_cursorIndexOfSlug);
                    }

                    final String _tmpDescription_1;

                    if (_cursor.isNull(_cursorIndexOfDescription_1)) {

                        _tmpDescription_1 = null;
                    } else {

                        _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
                    }

                    final String _tmp = _cursor.getString(_cursorIndexOfType_1);

                    final ContentType _tmpType;

                    _tmpType = ContentItemDaoImpl.toContentType(dao, _tmp);

                    final String _tmpPublishedAt_1;

                    if (_cursor.isNull(_cursorIndexOfPublishedAt_1)) {

                        _tmpPublishedAt_1 = null;
                    } else {

                        _tmpPublishedAt_1 = _cursor.getString(_cursorIndexOfPublishedAt_1);
                    }

                    final Integer _tmpNarratorId;

                    if (_cursor.isNull(_cursorIndexOfNarratorId_1)) {

                        _tmpNarratorId = null;
                    } else {

                        _tmpNarratorId = _cursor.getInt(_cursorIndexOfNarratorId_1);
                    }

                    final Integer _tmpCollectionId_1;

                    if (_cursor.isNull(_cursorIndexOfCollectionId_1)) {

                        _tmpCollectionId_1 = null;
                    } else {

                        _tmpCollectionId_1 = _cursor.getInt(_cursorIndexOfCollectionId_1);
                    }

                    final String _tmpSerialId_1;

                    if (_cursor.isNull(_cursorIndexOfSerialId_1)) {

                        _tmpSerialId_1 = null;
                    } else {

                        _tmpSerialId_1 = _cursor.getString(_cursorIndexOfSerialId_1);
                    }

                    final String _tmpPublisherId;

                    if (_cursor.isNull(_cursorIndexOfPublisherId_1)) {

                        _tmpPublisherId = null;
                    } else {

                        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId_1);
                    }

                    final boolean _tmpIsFavorite_1;

                    final int _tmp_1;

                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite_1);

                    _tmpIsFavorite_1 = _tmp_1 != 0;

                    final Integer _tmpPageCount_1;

                    if (_cursor.isNull(_cursorIndexOfPageCount_1)) {

                        _tmpPageCount_1 = null;
                    } else {

                        _tmpPageCount_1 = _cursor.getInt(_cursorIndexOfPageCount_1);
                    }

                    final String _tmpLastVisitId_1;

                    if (_cursor.isNull(_cursorIndexOfLastVisitId_1)) {

                        _tmpLastVisitId_1 = null;
                    } else {

                        _tmpLastVisitId_1 = _cursor.getString(_cursorIndexOfLastVisitId_1);
                    }

                    final Integer _tmpConsumed_1;

                    if (_cursor.isNull(_cursorIndexOfConsumed)) {

                        _tmpConsumed_1 = null;
                    } else {

                        _tmpConsumed_1 = _cursor.getInt(_cursorIndexOfConsumed);
                    }

                    final Integer _tmpDuration_1;

                    if (_cursor.isNull(_cursorIndexOfDuration)) {

                        _tmpDuration_1 = null;
                    } else {

                        _tmpDuration_1 = _cursor.getInt(_cursorIndexOfDuration);
                    }

                    final String _tmpFinishedAt_1;

                    if (_cursor.isNull(_cursorIndexOfFinishedAt)) {

                        _tmpFinishedAt_1 = null;
                    } else {

                        _tmpFinishedAt_1 = _cursor.getString(_cursorIndexOfFinishedAt);
                    }

                    final Integer _tmpBookStoreId_1;

                    if (_cursor.isNull(_cursorIndexOfBookStoreId)) {

                        _tmpBookStoreId_1 = null;
                    } else {

                        _tmpBookStoreId_1 = _cursor.getInt(_cursorIndexOfBookStoreId);
                    }

                    final boolean _tmpIsFree_1;

                    final int _tmp_2;

                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsFree);

                    _tmpIsFree_1 = _tmp_2 != 0;

                    final String _tmpSavedImageFileName_1;

                    if (_cursor.isNull(_cursorIndexOfSavedImageFileName)) {

                        _tmpSavedImageFileName_1 = null;
                    } else {

                        _tmpSavedImageFileName_1 = _cursor.getString(_cursorIndexOfSavedImageFileName);
                    }

                    final Integer _tmpRatingId;

                    if (_cursor.isNull(_cursorIndexOfRatingId)) {

                        _tmpRatingId = null;
                    } else {

                        _tmpRatingId = _cursor.getInt(_cursorIndexOfRatingId);
                    }

                    final Integer _tmpRatingsCount;

                    if (_cursor.isNull(_cursorIndexOfRatingsCount)) {

                        _tmpRatingsCount = null;
                    } else {

                        _tmpRatingsCount = _cursor.getInt(_cursorIndexOfRatingsCount);
                    }

                    final Float _tmpRatingsAvg_1;

                    if (_cursor.isNull(_cursorIndexOfRatingsAvg)) {

                        _tmpRatingsAvg_1 = null;
                    } else {

                        _tmpRatingsAvg_1 = _cursor.getFloat(_cursorIndexOfRatingsAvg);
                    }

                    final Integer _tmpPosition;

                    if (_cursor.isNull(_cursorIndexOfPosition)) {

                        _tmpPosition = null;
                    } else {

                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    }

                    final Integer _tmp_3;

                    if (_cursor.isNull(_cursorIndexOfIsExclusive)) {

                        _tmp_3 = null;
                    } else {

                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsExclusive);
                    }

                    final Boolean _tmpIsExclusive;

                    if (_tmp_3 == null) {

                        _tmpIsExclusive = null;
                    } else {

                        _tmpIsExclusive = _tmp_3 != 0;
                    }

                    final String _tmpWelrezoId_1;

                    if (_cursor.isNull(_cursorIndexOfWelrezoId)) {

                        _tmpWelrezoId_1 = null;
                    } else {

                        _tmpWelrezoId_1 = _cursor.getString(_cursorIndexOfWelrezoId);
                    }

                    // The entity receives primitive booleans for is_favorite and is_free, and a
                    // Boolean that may be null for is_exclusive.
                    _item = new ContentItemRoomEntity(_tmpId_1, _tmpTitle_1, _tmpSlug_1, _tmpDescription_1, _tmpType, _tmpPublishedAt_1, _tmpNarratorId, _tmpCollectionId_1, _tmpSerialId_1, _tmpPublisherId, _tmpIsFavorite_1, _tmpPageCount_1, _tmpLastVisitId_1, _tmpConsumed_1, _tmpDuration_1, _tmpFinishedAt_1, _tmpBookStoreId_1, _tmpIsFree_1, _tmpSavedImageFileName_1, _tmpRatingId, _tmpRatingsCount, _tmpRatingsAvg_1, _tmpPosition, _tmpIsExclusive, _tmpWelrezoId_1);

                    ArrayList _tmpAuthorsCollection = _collectionAuthorsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpAuthorsCollection == null) {

                        _tmpAuthorsCollection = new ArrayList<>();
                    }

                    ArrayList _tmpTagsCollection = _collectionTagsByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpTagsCollection == null) {

                        _tmpTagsCollection = new ArrayList<>();
                    }

                    ArrayList _tmpSubcategoriesCollection = _collectionSubcategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpSubcategoriesCollection == null) {

                        _tmpSubcategoriesCollection = new ArrayList<>();
                    }

                    ArrayList _tmpCategoriesCollection = _collectionCategoriesByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpCategoriesCollection == null) {

                        _tmpCategoriesCollection = new ArrayList<>();
                    }

                    ArrayList _tmpChaptersCollection = _collectionChaptersByBookId.getOrDefault(_cursor.getString(_cursorIndexOfId_1), null);

                    if (_tmpChaptersCollection == null) {

                        _tmpChaptersCollection = new ArrayList<>();
                    }

                    final NarratorRoomEntity _tmpNarratorOne;

                    if (!_cursor.isNull(_cursorIndexOfNarratorId_1)) {

                        final long _tmpKey_13 = _cursor.getLong(_cursorIndexOfNarratorId_1);

                        _tmpNarratorOne = _collectionNarratorsByNarratorId.get(_tmpKey_13, null);
                    } else {

                        _tmpNarratorOne = null;
                    }

                    final CollectionRoomEntity _tmpCollection;

                    if (!_cursor.isNull(_cursorIndexOfCollectionId_1)) {

                        final long _tmpKey_14 = _cursor.getLong(_cursorIndexOfCollectionId_1);

                        _tmpCollection = _collectionCollectionsByCollectionId.get(_tmpKey_14, null);
                    } else {

                        _tmpCollection = null;
                    }

                    final SerialRoomEntity _tmpSerialOne;

                    if (!_cursor.isNull(_cursorIndexOfSerialId_1)) {

                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfSerialId_1);

                        _tmpSerialOne = _collectionSerialsBySerialId.getOrDefault(_tmpKey_15, null);
                    } else {

                        _tmpSerialOne = null;
                    }

                    final PublisherRoomEntity _tmpPublisherOne;

                    if (!_cursor.isNull(_cursorIndexOfPublisherId_1)) {

                        final String _tmpKey_16 = _cursor.getString(_cursorIndexOfPublisherId_1);

                        _tmpPublisherOne = _collectionPublishersByPublisherId.getOrDefault(_tmpKey_16, null);
                    } else {

                        _tmpPublisherOne = null;
                    }

                    final VisitRoomEntity _tmpVisit;

                    if (!_cursor.isNull(_cursorIndexOfLastVisitId_1)) {

                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfLastVisitId_1);

                        _tmpVisit = _collectionVisitsByBookId.getOrDefault(_tmpKey_17, null);
                    } else {

                        _tmpVisit = null;
                    }

                    final BookStoreRoomEntity _tmpBookStore;

                    if (!_cursor.isNull(_cursorIndexOfBookStoreId)) {

                        final long _tmpKey_18 = _cursor.getLong(_cursorIndexOfBookStoreId);

                        _tmpBookStore = _collectionBookStoresByBookStoreId.get(_tmpKey_18, null);
                    } else {

                        _tmpBookStore = null;
                    }

                    final RatingRoomEntity _tmpRating;

                    if (!_cursor.isNull(_cursorIndexOfRatingId)) {

                        final long _tmpKey_19 = _cursor.getLong(_cursorIndexOfRatingId);

                        _tmpRating = _collectionRatingsByRatingId.get(_tmpKey_19, null);
                    } else {

                        _tmpRating = null;
                    }

                    final EbookOfflineMetadataRoomEntity _tmpEbookMetadata;

                    final String _tmpKey_20 = _cursor.getString(_cursorIndexOfId_1);

                    _tmpEbookMetadata = _collectionEbookMetadataByBookId.getOrDefault(_tmpKey_20, null);

                    // Each added relation holds list objects taken from the maps, so lists for a
                    // repeated id are shared between entries.
                    _result.add(new ContentItemRelation(_item, _tmpAuthorsCollection, _tmpTagsCollection, _tmpSubcategoriesCollection, _tmpCategoriesCollection, _tmpChaptersCollection, _tmpNarratorOne, _tmpCollection, _tmpSerialOne, _tmpPublisherOne, _tmpVisit, _tmpBookStore, _tmpRating, _tmpEbookMetadata));
                }

                // The success mark comes after the last row, so any exception while mapping leaves
                // the transaction unmarked.
                __db.setTransactionSuccessful();

                return _result;
            } finally {

                _cursor.close();

                _statement.release();
            }
        } finally {

            __db.endTransaction();
        }
    }

    /**
     * Single entry point. The return type depends on kind: 0 gives an Integer count, 1 to 6 give
     * an ArrayList<ContentItemRelation>, 7 and 8 give one ContentItemRelation or null, 9 gives a
     * Boolean, and any other value gives a String or null. Callers must cast to match the kind
     * they built the callable with. Every branch releases query when it finishes, so an instance
     * answers exactly once.
     */
    @Override
    public final Object call() {

        // call() copies the fields into locals, and each branch uses only these three values.
        int kind = this.kind;

        RoomSQLiteQuery this_query = this.query;

        ContentItemDaoImpl dao = this.dao;

        // flag starts at 0, and only the kind 9 branch changes it. It is declared outside the
        // switch, so each call starts from 0.
        byte flag = 0;
        // cnt defaults to 0, and kind 0 returns that default when the query produces no row.
        Integer cnt = 0;

        switch (kind) {

            // Kind 0 reads one integer from the first column of the first row. Unlike the relation
            // loaders, it opens no transaction and calls no loader. Example: a first row holding
            // 12 returns Integer 12, and no rows returns 0.
            case 0: {

                // false is passed as the third argument for the scalar branches, which read at
                // most one cell.
                Cursor _cursor = DBUtil.query(dao.database, this_query, false);
                try {

                    if (_cursor.moveToFirst()) {

                        // Only column 0 is read, whatever its name. The query is expected to put
                        // the count first.
                        cnt = _cursor.getInt(0);
                    }
                } finally {

                    _cursor.close();

                    // The statement is released right after the cursor is closed, even if getInt
                    // throws.
                    this_query.release();
                }
                // The return comes after the finally block, so the cursor is already closed when
                // the value is handed back.
                return cnt;
            }

            // Kinds 1 to 6 all go through loadItems, which picks the private loader for 1 to 5 and
            // its inline copy for 6.
            case 1: {
                return loadItems();
            }

            case 2: {
                return loadItems();
            }

            case 3: {
                return loadItems();
            }

            case 4: {
                return loadItems();
            }

            case 5: {
                return loadItems();
            }

            case 6: {
                return loadItems();
            }

            // Kinds 7 and 8 go through loadItem, which sends 7 to queryFirstItem and maps the
            // first row inline for 8.
            case 7: {
                return loadItem();
            }

            case 8 : {
                return loadItem();
            }

            // Kind 9 turns the first column of the first row into a Boolean, with no transaction.
            // Example: 2 gives true, 0 gives false, and an empty result gives false.
            case 9: {

                Cursor _cursor_1 = DBUtil.query(dao.database, this_query, false);
                try {

                    // _tmp starts false, so a query that returns no row answers false rather than
                    // null.
                    boolean _tmp = false;
                    if (_cursor_1.moveToFirst()) {

                        // Any integer other than 0 raises flag to 1. A stored 0 leaves flag at 0,
                        // and the comparison below then gives false.
                        if (_cursor_1.getInt(0) != flag) flag = 1;

                        // flag is either 0 or 1 at this point, so the comparison is true exactly
                        // when the first cell was non-zero.
                        _tmp = (flag) > 0;
                    }
                    // Returning from inside the try still runs the finally, so the cursor is
                    // closed and the statement released before the Boolean reaches the caller.
                    return _tmp;
                } finally {
                    _cursor_1.close();

                    this_query.release();
                }
            }

            // Every kind not handled above, including negative values and values above 9, reads
            // column 0 of the first row as a String.
            default: {

                Cursor _cursor_2 = DBUtil.query(dao.database, this_query, false);
                try {

                    String _tmp;
                    // An empty result and a NULL cell both give null. Only a non-NULL first cell
                    // gives a String, so null does not tell the caller which of the two cases
                    // happened.
                    if (_cursor_2.moveToFirst()) {

                        if (_cursor_2.isNull(0)) {

                            _tmp = null;
                        } else {

                            // getString returns the cell's text. Other SQLite types in column 0
                            // are converted by the cursor, so a stored 5 comes back as the string
                            // 5.
                            _tmp = _cursor_2.getString(0);
                        }
                    } else {

                        _tmp = null;
                    }
                    // As in the Boolean branch, the String is returned from inside the try, and
                    // the finally closes the cursor and releases the query first.
                    return _tmp;
                } finally {
                    _cursor_2.close();

                    this_query.release();
                }
            }
        }
    }
}
