/*
 * Binds content_item objects to Room delete and update statements. The kind chosen at construction
 * selects both the SQL returned by createQuery and the path that bind takes. Kinds 0 and 1 receive
 * a ContentItemRoomEntity and go through bindEntity. Every other kind receives a
 * ContentItemRoomUpdateEntity and binds 22 placeholders inline, leaving type, page_count, duration
 * and saved_image_file_name untouched. In each path the placeholder positions must follow the
 * column order of the matching query string exactly, or values land in the wrong columns.
 */
package app.database;

import app.room.entity.ContentItemRoomEntity;
import app.room.entity.ContentItemRoomUpdateEntity;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase;

// kind 0 deletes by id, kind 1 updates a full entity, any other kind updates from the partial update entity
public final class ContentItemUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Read only in the type branch of bindEntity. If this reference is null, the getClass call
     * there throws whenever a full entity has a non-null type.
     */
    public final ContentItemDaoImpl typeConverters;
    /**
     * Fixed for the adapter's life. Nothing validates it, so createQuery and bind stay in step
     * only because both switch on the same value.
     */
    public final int kind;

    /**
     * Room calls this for each object being written, using the statement prepared from
     * createQuery. The cast depends on kind, so passing an update entity to kind 0 or 1, or a full
     * entity to any other kind, fails with ClassCastException.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0: {
                bindEntity(statement, (ContentItemRoomEntity)obj);
                return;
            }
            case 1: {
                bindEntity(statement, (ContentItemRoomEntity)obj);
                return;
            }
        }
        // Partial-update path: 21 SET positions followed by the WHERE key, in the column order of
        // the last statement in createQuery.
        ContentItemRoomUpdateEntity contentItemRoomUpdateEntity = (ContentItemRoomUpdateEntity)obj;
        String string = contentItemRoomUpdateEntity.id;
        // A null field binds SQL NULL, so a null in the update entity clears the stored column
        // rather than keeping its old value.
        if (string == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string);
        }
        string = contentItemRoomUpdateEntity.title;
        if (string == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string);
        }
        string = contentItemRoomUpdateEntity.slug;
        if (string == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, string);
        }
        string = contentItemRoomUpdateEntity.description;
        if (string == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, string);
        }
        string = contentItemRoomUpdateEntity.publishedAt;
        if (string == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, string);
        }
        // Boxed numbers are read through Number.intValue and widened to long for bindLong.
        obj = contentItemRoomUpdateEntity.narratorId;
        if (obj == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, ((Number)obj).intValue());
        }
        obj = contentItemRoomUpdateEntity.collectionId;
        if (obj == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, ((Number)obj).intValue());
        }
        string = contentItemRoomUpdateEntity.serialId;
        if (string == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, string);
        }
        string = contentItemRoomUpdateEntity.publisherId;
        if (string == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, string);
        }
        // is_favorite is a primitive boolean with no null case: true binds 1, false binds 0.
        statement.bindLong(10, (long)(contentItemRoomUpdateEntity.isFavorite ? 1 : 0));
        string = contentItemRoomUpdateEntity.lastVisitId;
        if (string == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, string);
        }
        obj = contentItemRoomUpdateEntity.consumed;
        if (obj == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, ((Number)obj).intValue());
        }
        string = contentItemRoomUpdateEntity.finishedAt;
        if (string == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, string);
        }
        obj = contentItemRoomUpdateEntity.bookStoreId;
        if (obj == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, ((Number)obj).intValue());
        }
        // is_free follows the same rule, 1 for true and 0 for false.
        statement.bindLong(15, (long)(contentItemRoomUpdateEntity.isFree ? 1 : 0));
        obj = contentItemRoomUpdateEntity.ratingId;
        if (obj == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, ((Number)obj).intValue());
        }
        obj = contentItemRoomUpdateEntity.ratingsCount;
        if (obj == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, ((Number)obj).intValue());
        }
        obj = contentItemRoomUpdateEntity.ratingsAvg;
        if (obj == null) {
            statement.bindNull(18);
        } else {
            // The Float is widened to double before binding, so 4.5f binds as exactly 4.5, while
            // 4.1f binds as the double nearest that float, about 4.0999999046.
            statement.bindDouble(18, ((Float)obj).floatValue());
        }
        obj = contentItemRoomUpdateEntity.position;
        if (obj == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, ((Number)obj).intValue());
        }
        // isExclusive keeps three states: null binds NULL, true binds 1 and false binds 0. An
        // Integer is built first and then goes through the same null check as the other numbers.
        obj = contentItemRoomUpdateEntity.isExclusive;
        if (obj == null) {
            obj = null;
        } else {
            int n = (Boolean)obj != false ? 1 : 0;
            obj = Integer.valueOf(n);
        }
        if (obj == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, ((Number)obj).intValue());
        }
        string = contentItemRoomUpdateEntity.welrezoId;
        if (string == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, string);
        }
        // Position 22 is the WHERE key. The same id also sets id at position 1, so the
        // row's id is rewritten with its own value.
        string = contentItemRoomUpdateEntity.id;
        if (string == null) {
            statement.bindNull(22);
            return;
        }
        statement.bindString(22, string);
    }

    /**
     * Returns one of three statements: a delete by id, a full update of 25 columns, or a partial
     * update of 21 columns. With UPDATE OR ABORT, a constraint violation aborts the statement
     * instead of being ignored.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM `content_item` WHERE `id` = ?";
            }
            case 1: {
                return "UPDATE OR ABORT `content_item` SET `id` = ?,`title` = ?,`slug` = ?,`description` = ?,`type` = ?,`published_at` = ?,`narrator_id` = ?,`collection_id` = ?,`serial_id` = ?,`publisher_id` = ?,`is_favorite` = ?,`page_count` = ?,`last_visit_id` = ?,`consumed` = ?,`duration` = ?,`finished_at` = ?,`book_store_id` = ?,`is_free` = ?,`saved_image_file_name` = ?,`rating_id` = ?,`ratings_count` = ?,`ratings_avg` = ?,`position` = ?,`is_exclusive` = ?,`welrezo_id` = ? WHERE `id` = ?";
            }
        }
        // This statement omits type, page_count, duration and saved_image_file_name, so those
        // columns keep their stored values.
        return "UPDATE OR ABORT `content_item` SET `id` = ?,`title` = ?,`slug` = ?,`description` = ?,`published_at` = ?,`narrator_id` = ?,`collection_id` = ?,`serial_id` = ?,`publisher_id` = ?,`is_favorite` = ?,`last_visit_id` = ?,`consumed` = ?,`finished_at` = ?,`book_store_id` = ?,`is_free` = ?,`rating_id` = ?,`ratings_count` = ?,`ratings_avg` = ?,`position` = ?,`is_exclusive` = ?,`welrezo_id` = ? WHERE `id` = ?";
    }

    /**
     * The database goes to the Room base adapter, which prepares statements from createQuery. Any
     * kind other than 0 or 1 selects the partial update.
     */
    public ContentItemUpdateAdapter(ContentItemDaoImpl contentItemDaoImpl, OfflineMetadataDatabase offlineMetadataDatabase, int kind) {
        super(offlineMetadataDatabase);
        this.kind = kind;
        this.typeConverters = contentItemDaoImpl;
    }

    /**
     * Reached from bind only for kinds 0 and 1. Kind 0 fills the single delete placeholder; every
     * other kind fills all 26 positions of the full update.
     */
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, ContentItemRoomEntity contentItemRoomEntity) {
        switch (this.kind) {
            case 0: {
                // A null id binds NULL, and `id` = NULL matches no row, so the delete removes
                // nothing.
                String string = contentItemRoomEntity.id;
                if (string == null) {
                    statement.bindNull(1);
                    return;
                }
                statement.bindString(1, string);
                return;
            }
            default: {
                Object object = contentItemRoomEntity.id;
                if (object == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, (String)object);
                }
                object = contentItemRoomEntity.title;
                if (object == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, (String)object);
                }
                object = contentItemRoomEntity.slug;
                if (object == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, (String)object);
                }
                object = contentItemRoomEntity.description;
                if (object == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, (String)object);
                }
                // type is stored as the text returned by ContentItemDaoImpl.fromContentType. A
                // null type stays NULL and is never converted.
                object = contentItemRoomEntity.type;
                if (object == null) {
                    statement.bindNull(5);
                } else {
                    ContentItemDaoImpl contentItemDaoImpl = this.typeConverters;
                    // getClass throws NullPointerException if the DAO reference is null; its
                    // result is unused, and the conversion itself is static.
                    contentItemDaoImpl.getClass();
                    String string = ContentItemDaoImpl.fromContentType((ContentType)object);
                    statement.bindString(5, string);
                }
                object = contentItemRoomEntity.publishedAt;
                if (object == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, (String)object);
                }
                object = contentItemRoomEntity.narratorId;
                if (object == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.collectionId;
                if (object == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.serialId;
                if (object == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, (String)object);
                }
                object = contentItemRoomEntity.publisherId;
                if (object == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, (String)object);
                }
                statement.bindLong(11, (long)(contentItemRoomEntity.isFavorite ? 1 : 0));
                // pageCount appears only in the full update. The partial path never binds it.
                object = contentItemRoomEntity.pageCount;
                if (object == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.lastVisitId;
                if (object == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, (String)object);
                }
                object = contentItemRoomEntity.consumed;
                if (object == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, ((Number)object).intValue());
                }
                // duration likewise exists only in the full update's column list.
                object = contentItemRoomEntity.duration;
                if (object == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.finishedAt;
                if (object == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, (String)object);
                }
                object = contentItemRoomEntity.bookStoreId;
                if (object == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, ((Number)object).intValue());
                }
                statement.bindLong(18, (long)(contentItemRoomEntity.isFree ? 1 : 0));
                // savedImageFileName is bound only here. A partial update leaves the stored file
                // name as it is.
                object = contentItemRoomEntity.savedImageFileName;
                if (object == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, (String)object);
                }
                object = contentItemRoomEntity.ratingId;
                if (object == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.ratingsCount;
                if (object == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.ratingsAvg;
                if (object == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, ((Float)object).floatValue());
                }
                object = contentItemRoomEntity.position;
                if (object == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.isExclusive;
                if (object == null) {
                    object = null;
                } else {
                    object = (Boolean)object != false ? Integer.valueOf(1) : Integer.valueOf(0);
                }
                if (object == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, ((Number)object).intValue());
                }
                object = contentItemRoomEntity.welrezoId;
                if (object == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, (String)object);
                }
                // id is bound again at 26 as the WHERE key. Because the same value also goes to
                // position 1, the matched row's id is set to itself.
                object = contentItemRoomEntity.id;
                if (object == null) {
                    statement.bindNull(26);
                    return;
                }
                statement.bindString(26, (String)object);
                return;
            }
        }
    }
}
