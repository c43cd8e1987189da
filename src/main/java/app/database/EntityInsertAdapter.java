/*
 * Builds and fills the INSERT statement for one of several tables, chosen once by the integer kind
 * given to the constructor. Room's EntityInsertionAdapter base class asks createQuery for the SQL
 * text, then calls bind for each entity it inserts, so both switches must agree on table, column
 * order and placeholder count. bind casts the incoming object to the entity class that belongs to
 * the kind and copies its fields into the 1-based placeholders. Text and nullable number fields go
 * through bindText or explicit null checks, so a missing value is stored as NULL. The rating kind
 * alone reads the owning DAO, which turns the rating status into text.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.room.entity.AuthorRoomEntity;
import app.room.entity.BookStoreRoomEntity;
import app.room.entity.CategoryRoomEntity;
import app.room.entity.ChapterRoomEntity;
import app.room.entity.CollectionRoomEntity;
import app.room.entity.EbookOfflineMetadataRoomEntity;
import app.room.entity.NarratorRoomEntity;
import app.room.entity.PublisherRoomEntity;
import app.room.entity.RatingRoomEntity;
import app.room.entity.SerialRoomEntity;
import app.room.entity.SubcategoryRoomEntity;
import app.room.entity.TagRoomEntity;
import app.room.entity.VisitRoomEntity;
import ebook.cache.EbookCacheMetadataEntity;

/**
 * Insert adapter of the single-table DAOs. The kind their constructors pass selects the table: 7
 * author, 8 book_store, 9 category, 10 chapter, 11 collection, 12 ebook_offline_metadata, 13
 * narrator, 14 publisher, 15 rating, 16 serial, 17 subcategory, 18 tag, 19 visit and 20
 * ebook_cache_metadata. createQuery and bind list the columns in the same order.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed for the adapter's lifetime and read by both createQuery and bind, so the query and its
     * bindings always come from the same branch. Any number outside 7 to 19 reaches the default
     * branches.
     */
    public final int kind;
    // the owning DAO; the rating kind takes its status text from it
    public final Object dao;

    /**
     * When kind is 15, dao must be a RatingDaoImpl, or the cast in bind throws ClassCastException
     * on the first rating with a status. Every other kind ignores dao.
     */
    public EntityInsertAdapter(final Object dao, final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    /**
     * bind sets placeholders on the statement built from this text, so adding a column here means
     * adding a bind call at the matching index in the same kind's branch.
     */
    @Override
    public final String createQuery() {
        // OR ABORT: inserting a key that is already stored fails, and the caller's transaction
        // rolls back.
        return switch (kind) {
            case 7 -> "INSERT OR ABORT INTO `author` (`id`,`slug`,`name`,`nationality`) VALUES (?,?,?,?)";
            case 8 -> "INSERT OR ABORT INTO `book_store` (`id`,`slug`,`name`) VALUES (?,?,?)";
            case 9 -> "INSERT OR ABORT INTO `category` (`id`,`slug`,`name`,`page`) VALUES (?,?,?,?)";
            case 10 ->
                    "INSERT OR ABORT INTO `chapter` (`id`,`content_item_id`,`title`,`position`,`duration`,`url`,`license_url`,`license_expiration_timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            case 11 -> "INSERT OR ABORT INTO `collection` (`id`,`slug`,`name`) VALUES (?,?,?)";
            case 12 ->
                    "INSERT OR ABORT INTO `ebook_offline_metadata` (`content_item_id`,`license_id`,`resource_file_name`,`license_expiration_timestamp`) VALUES (?,?,?,?)";
            case 13 -> "INSERT OR ABORT INTO `narrator` (`id`,`slug`,`name`,`celebrity`) VALUES (?,?,?,?)";
            case 14 -> "INSERT OR ABORT INTO `publisher` (`id`,`slug`,`name`,`sale_threshold`) VALUES (?,?,?,?)";
            case 15 ->
                    "INSERT OR ABORT INTO `rating` (`id`,`score`,`comment`,`name`,`created_at`,`status`) VALUES (?,?,?,?,?,?)";
            case 16 -> "INSERT OR ABORT INTO `serial` (`id`,`slug`,`title`) VALUES (?,?,?)";
            case 17 -> "INSERT OR ABORT INTO `subcategory` (`id`,`slug`,`name`) VALUES (?,?,?)";
            case 18 -> "INSERT OR ABORT INTO `tag` (`id`,`slug`,`name`) VALUES (?,?,?)";
            case 19 ->
                    "INSERT OR ABORT INTO `visit` (`id`,`started_at`,`remained_at`,`resource_id`,`chapter_id`,`locator_json`,`welrezo_id`) VALUES (?,?,?,?,?,?,?)";
            // Covers kind 20 and any other unlisted number, so a mistyped kind silently writes to
            // ebook_cache_metadata instead of failing.
            default ->
                    "INSERT OR ABORT INTO `ebook_cache_metadata` (`content_item_id`,`license_id`,`resource_file_name`,`license_expiration_timestamp`) VALUES (?,?,?,?)";
        };
    }

    /**
     * object must be the entity class for this adapter's kind; any other type throws
     * ClassCastException before anything is bound.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        switch (kind) {
            case 7: {
                final AuthorRoomEntity entity = (AuthorRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                bindText(statement, 4, entity.nationality);
                break;
            }
            case 8: {
                final BookStoreRoomEntity entity = (BookStoreRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                break;
            }
            case 9: {
                final CategoryRoomEntity entity = (CategoryRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                bindText(statement, 4, entity.page);
                break;
            }
            case 10: {
                final ChapterRoomEntity entity = (ChapterRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.contentItemId);
                bindText(statement, 3, entity.title);
                statement.bindLong(4, entity.position);
                statement.bindLong(5, entity.duration);
                bindText(statement, 6, entity.url);
                bindText(statement, 7, entity.licenseUrl);
                // The timestamp is a boxed Long that may be absent, so it is bound as NULL rather
                // than unboxed; for example, a chapter with no license expiry leaves column 8
                // NULL.
                if (entity.licenseExpirationTimestamp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.licenseExpirationTimestamp);
                }
                break;
            }
            case 11: {
                final CollectionRoomEntity entity = (CollectionRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                break;
            }
            case 12: {
                final EbookOfflineMetadataRoomEntity entity = (EbookOfflineMetadataRoomEntity) object;
                // The key here is text, bound through bindText, unlike the long ids of kinds such
                // as author or chapter.
                bindText(statement, 1, entity.id);
                bindText(statement, 2, entity.licenseId);
                bindText(statement, 3, entity.resourceFileName);
                // The expiration is bound directly as a long, with no null branch.
                statement.bindLong(4, entity.licenseExpirationTimestamp);
                break;
            }
            case 13: {
                final NarratorRoomEntity entity = (NarratorRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                // SQLite has no boolean type, so celebrity is stored as an integer: true becomes 1
                // and false becomes 0.
                statement.bindLong(4, entity.celebrity ? 1 : 0);
                break;
            }
            case 14: {
                final PublisherRoomEntity entity = (PublisherRoomEntity) object;
                bindText(statement, 1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                // saleThreshold is stored as a REAL through bindDouble.
                statement.bindDouble(4, entity.saleThreshold);
                break;
            }
            case 15: {
                final RatingRoomEntity entity = (RatingRoomEntity) object;
                statement.bindLong(1, entity.id);
                // A missing score is stored as NULL, not 0, so a rating with no score is not read
                // back as a zero score.
                if (entity.score == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.score);
                }
                bindText(statement, 3, entity.comment);
                bindText(statement, 4, entity.name);
                bindText(statement, 5, entity.createdAt);
                // The status object is not bound directly: the DAO's statusToString converts it to
                // text first. A null status skips the conversion and the cast of dao, and binds
                // NULL.
                bindText(statement, 6, entity.status == null ? null : RatingDaoImpl.statusToString((RatingDaoImpl) dao, entity.status));
                break;
            }
            case 16: {
                final SerialRoomEntity entity = (SerialRoomEntity) object;
                bindText(statement, 1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.title);
                break;
            }
            case 17: {
                final SubcategoryRoomEntity entity = (SubcategoryRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                break;
            }
            case 18: {
                final TagRoomEntity entity = (TagRoomEntity) object;
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.slug);
                bindText(statement, 3, entity.name);
                break;
            }
            case 19: {
                final VisitRoomEntity entity = (VisitRoomEntity) object;
                // Visit ids are text, while chapterId is a nullable number: a visit with no
                // chapter gets NULL in column 5.
                bindText(statement, 1, entity.id);
                statement.bindLong(2, entity.startedAt);
                statement.bindLong(3, entity.remainedAt);
                bindText(statement, 4, entity.resourceId);
                if (entity.chapterId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.chapterId);
                }
                bindText(statement, 6, entity.locatorJson);
                bindText(statement, 7, entity.welrezoId);
                break;
            }
            // Same four columns and binding order as kind 12, but the entity class and the target
            // table differ, so the two branches must be kept in step separately.
            default: {
                final EbookCacheMetadataEntity entity = (EbookCacheMetadataEntity) object;
                bindText(statement, 1, entity.id);
                bindText(statement, 2, entity.licenseId);
                bindText(statement, 3, entity.resourceFileName);
                statement.bindLong(4, entity.licenseExpirationTimestamp);
                break;
            }
        }
    }

    // A null value is bound as NULL, so nothing from the previous row survives on the reused
    // statement.
    private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
