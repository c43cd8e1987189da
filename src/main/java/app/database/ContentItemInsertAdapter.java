/*
 * Binds and inserts content items and their link rows through Room's insertion adapter, with one
 * class covering five tables by variant. Variant 0 writes a full content_item row and throws if a
 * constraint rejects it. The link variants write a content item id and one related id, and OR
 * IGNORE makes SQLite skip a rejected row without error. createQuery and bind must agree on table,
 * column order and the object type each variant casts to. Room's insert methods prepare the
 * statement from createQuery and call bind for every object, as ContentItemJoinInsertCallable does
 * with whole lists.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import app.room.crossref.ContentItemAuthorRef;
import app.room.crossref.ContentItemCategoryRef;
import app.room.crossref.ContentItemSubcategoryRef;
import app.room.crossref.ContentItemTagRef;
import app.room.entity.ContentItemRoomEntity;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentItemInsertAdapter extends EntityInsertionAdapter {
    // 0 inserts a content item, 1 to 4 insert its author, category, subcategory and tag links
    public final int variant;
    public final ContentItemDaoImpl dao;

    public ContentItemInsertAdapter(
            final ContentItemDaoImpl dao,
            final OfflineMetadataDatabase database,
            final int variant
    ) {
        super(database);
        this.variant = variant;
        this.dao = dao;
    }

    @Override
    public final void bind(final SupportSQLiteStatement sqlStatement, final Object object) {
        switch (variant) {
            case 0: {
                // Bind order must match the 25-column list in createQuery. Adding or moving a
                // column shifts every later index, for example welrezo_id at 25.
                final ContentItemRoomEntity entity = (ContentItemRoomEntity) object;

                // The id is bound as text, and like the other nullable fields it binds NULL when
                // absent.
                if (entity.id == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.id);
                }

                if (entity.title == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, entity.title);
                }

                if (entity.slug == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, entity.slug);
                }

                if (entity.description == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, entity.description);
                }

                // A non-null type is turned into a string by ContentItemDaoImpl.fromContentType. A
                // null type stores NULL and never reaches the converter.
                if (entity.type == null) {
                    sqlStatement.bindNull(5);
                } else {
                    final String fromContentType = ContentItemDaoImpl.fromContentType(entity.type);

                    sqlStatement.bindString(5, fromContentType);
                }

                if (entity.publishedAt == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, entity.publishedAt);
                }

                // Narrator and collection ids bind as integers through bindLong, while serial and
                // publisher ids bind as text.
                if (entity.narratorId == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindLong(7, entity.narratorId);
                }

                if (entity.collectionId == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindLong(8, entity.collectionId);
                }

                if (entity.serialId == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, entity.serialId);
                }

                if (entity.publisherId == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, entity.publisherId);
                }

                // Booleans are stored as 1 or 0. isFavorite and isFree are primitives, so they are
                // never NULL, unlike isExclusive below.
                sqlStatement.bindLong(11, entity.isFavorite ? 1 : 0);

                if (entity.pageCount == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindLong(12, entity.pageCount);
                }

                if (entity.lastVisitId == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, entity.lastVisitId);
                }

                if (entity.consumed == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindLong(14, entity.consumed);
                }

                if (entity.duration == null) {
                    sqlStatement.bindNull(15);
                } else {
                    sqlStatement.bindLong(15, entity.duration);
                }

                if (entity.finishedAt == null) {
                    sqlStatement.bindNull(16);
                } else {
                    sqlStatement.bindString(16, entity.finishedAt);
                }

                if (entity.bookStoreId == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindLong(17, entity.bookStoreId);
                }

                sqlStatement.bindLong(18, entity.isFree ? 1 : 0);

                if (entity.savedImageFileName == null) {
                    sqlStatement.bindNull(19);
                } else {
                    sqlStatement.bindString(19, entity.savedImageFileName);
                }

                if (entity.ratingId == null) {
                    sqlStatement.bindNull(20);
                } else {
                    sqlStatement.bindLong(20, entity.ratingId);
                }

                if (entity.ratingsCount == null) {
                    sqlStatement.bindNull(21);
                } else {
                    sqlStatement.bindLong(21, entity.ratingsCount);
                }

                // ratingsAvg is the only column bound as a double; every other number uses
                // bindLong.
                if (entity.ratingsAvg == null) {
                    sqlStatement.bindNull(22);
                } else {
                    sqlStatement.bindDouble(22, entity.ratingsAvg);
                }

                if (entity.position == null) {
                    sqlStatement.bindNull(23);
                } else {
                    sqlStatement.bindLong(23, entity.position);
                }

                // stored as 1/0, a missing flag stays null
                final Boolean isExclusive = entity.isExclusive;
                final Integer integer = (isExclusive == null) ? null : (isExclusive ? 1 : 0);

                if (integer == null) {
                    sqlStatement.bindNull(24);
                } else {
                    sqlStatement.bindLong(24, integer);
                }

                if (entity.welrezoId == null) {
                    sqlStatement.bindNull(25);
                } else {
                    sqlStatement.bindString(25, entity.welrezoId);
                }

                break;
            }
            case 1: {
                // Each link row binds the content item id as text at index 1 and the related
                // numeric id at index 2, matching the two-column INSERT.
                final ContentItemAuthorRef entity = (ContentItemAuthorRef) object;

                if (entity.contentItemId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.contentItemId);
                }

                sqlStatement.bindLong(2, entity.authorId);
                break;
            }
            case 2: {
                final ContentItemCategoryRef entity = (ContentItemCategoryRef) object;

                if (entity.contentItemId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.contentItemId);
                }

                sqlStatement.bindLong(2, entity.categoryId);
                break;
            }
            case 3: {
                final ContentItemSubcategoryRef entity = (ContentItemSubcategoryRef) object;

                if (entity.contentItemId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.contentItemId);
                }

                sqlStatement.bindLong(2, entity.subcategoryId);
                break;
            }
            default: {
                final ContentItemTagRef entity = (ContentItemTagRef) object;

                if (entity.contentItemId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, entity.contentItemId);
                }

                sqlStatement.bindLong(2, entity.tagId);
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        return switch (variant) {
            // OR ABORT makes a row that breaks a key or other constraint throw from
            // insertAndReturnId rather than replace the existing row. ContentItemWriteCallable's
            // transaction is then rolled back.
            case 0 ->
                    "INSERT OR ABORT INTO `content_item` (`id`,`title`,`slug`,`description`,`type`,`published_at`,`narrator_id`,`collection_id`,`serial_id`,`publisher_id`,`is_favorite`,`page_count`,`last_visit_id`,`consumed`,`duration`,`finished_at`,`book_store_id`,`is_free`,`saved_image_file_name`,`rating_id`,`ratings_count`,`ratings_avg`,`position`,`is_exclusive`,`welrezo_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // OR IGNORE skips, without error, any link row that breaks a table constraint, and the
            // rest of a list is still inserted.
            case 1 ->
                    "INSERT OR IGNORE INTO `content_item_x_author` (`content_item_id`,`author_id`) VALUES (?,?)";
            case 2 ->
                    "INSERT OR IGNORE INTO `content_item_x_category` (`content_item_id`,`category_id`) VALUES (?,?)";
            case 3 ->
                    "INSERT OR IGNORE INTO `content_item_x_subcategory` (`content_item_id`,`subcategory_id`) VALUES (?,?)";
            default ->
                    "INSERT OR IGNORE INTO `content_item_x_tag` (`content_item_id`,`tag_id`) VALUES (?,?)";
        };
    }
}
