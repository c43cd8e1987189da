/*
 * Inserts a list of content item link rows in one transaction and returns Unit, using one of the
 * DAO's four link insert adapters picked by variant. The adapter binds and runs its statement once
 * per list element. An exception on any element skips the success mark, so none of that list stays
 * written.
 */
package app.database;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContentItemJoinInsertCallable implements Callable {
    // selects which cross-reference table the list is inserted into
    public final int variant;
    public final ContentItemDaoImpl dao;
    /**
     * The list is raw, so its elements must be the link type the chosen adapter casts to, or
     * binding throws partway and the transaction rolls back.
     */
    public final List list;

    public ContentItemJoinInsertCallable(
            final ContentItemDaoImpl dao,
            final List list,
            final int variant
    ) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    /**
     * This is the variant 0 path, for author links. An empty list still opens and commits a
     * transaction that writes nothing.
     */
    private Unit insertAll() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.contentItemXAuthorInsertAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    private Unit insertAllSubcategories() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.contentItemXSubcategoryInsertAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    private Unit insertAllCategories() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.contentItemXCategoryInsertAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    private Unit insertAllTags() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.contentItemXTagInsertAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        // The numbering differs from ContentItemInsertAdapter's. Here 1 is categories, 2 is tags
        // and any other value is subcategories, so callers must use this class's numbers.
        return switch (variant) {
            case 0 -> insertAll();
            case 1 -> insertAllCategories();
            case 2 -> insertAllTags();
            default -> insertAllSubcategories();
        };
    }
}
