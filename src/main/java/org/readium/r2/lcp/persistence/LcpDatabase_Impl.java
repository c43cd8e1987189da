/*
 * Room database implementation over two tables, passphrases and licenses. createOpenHelper
 * supplies the SQL that creates, drops and validates them, createInvalidationTracker watches the
 * same two table names, and lcpDao hands out one lazily built LcpDao_Impl bound to this database.
 * onOpen stores the opened database and starts invalidation tracking before the registered
 * callbacks receive it. clearAllTables empties both tables in one transaction, then checkpoints
 * the write-ahead log and may vacuum.
 */
package org.readium.r2.lcp.persistence;

import android.content.Context;

import androidx.room.D_2;
import androidx.room.E_2;
import androidx.room.F_2;
import androidx.room.o_2;
import androidx.room.y_2;

import app.util.d_2;

import i3.a_2;
import i3.e_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k3.b_2;
import k3.g_2;

import l3.f_2;

import app.ui4.u_2;

public final class LcpDatabase_Impl extends LcpDatabase
{
    /**
     * Volatile so the unlocked first check in lcpDao sees a DAO fully published by another thread.
     */
    private volatile LcpDao _lcpDao;

    @Override
    public final void clearAllTables() {
        // Runs before the transaction begins, so a failure here leaves both tables untouched.
        super.assertNotMainThread();
        b_2 db = ((f_2) super.getOpenHelper()).a();
        try {
            super.beginTransaction();
            db.p("DELETE FROM `passphrases`");
            db.p("DELETE FROM `licenses`");
            super.setTransactionSuccessful();
        }
        finally {
            // endTransaction sits in finally so the transaction is closed even when a DELETE
            // throws; if setTransactionSuccessful was not reached, the deletes are not kept.
            super.endTransaction();
            // The checkpoint comes after the transaction has ended; its result is closed at once
            // because only the side effect is wanted.
            db.Q("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is issued only when h0 returns false; SQLite rejects VACUUM inside an open
            // transaction, which is why this step follows endTransaction.
            if (!db.h0()) {
                db.p("VACUUM");
            }
        }
    }

    @Override
    public final o_2 createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // These names must match the tables created below; both maps are empty, so no shadow or
        // view tables are tracked.
        return new o_2(this, shadowTablesMap, viewTables, new String[] { "passphrases", "licenses" });
    }

    @Override
    public final g_2 createOpenHelper(androidx.room.f_2 configuration) {
        // The first string passed after this callback is the same value createAllTables writes
        // into room_master_table.
        F_2 helper = new F_2(configuration, new D_2(2) {
            @Override
            public final void createAllTables(b_2 db) {
                // IF NOT EXISTS lets these statements run against a file that already holds the
                // tables without failing.
                db.p("CREATE TABLE IF NOT EXISTS `passphrases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `license_id` TEXT, `provider` TEXT, `user_id` TEXT, `passphrase` TEXT NOT NULL)");
                db.p("CREATE TABLE IF NOT EXISTS `licenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `license_id` TEXT NOT NULL, `right_print` INTEGER, `right_copy` INTEGER, `registered` INTEGER NOT NULL DEFAULT 0)");
                db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at a fixed id, overwriting any earlier
                // stored value.
                db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89728981fa80b09a9dfcadc5da1fac1d')");
            }

            @Override
            public final void dropAllTables(b_2 db) {
                db.p("DROP TABLE IF EXISTS `passphrases`");
                db.p("DROP TABLE IF EXISTS `licenses`");
                if (mCallbacks != null) {
                    final int size = mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        ((y_2)mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(b_2 sqlDatabase) {
                if (mCallbacks != null) {
                    final int size = mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        ((y_2)mCallbacks.get(i)).getClass();
                        d_2.G(sqlDatabase, "db");
                    }
                }
            }

            @Override
            public final void onOpen(final b_2 sqlDatabase) {
                // The database is stored and invalidation tracking set up before callbacks run, so
                // each callback sees an initialised instance.
                LcpDatabase_Impl.this.mDatabase = sqlDatabase;
                LcpDatabase_Impl.this.internalInitInvalidationTracker(sqlDatabase);
                if (mCallbacks != null) {
                    final int size = LcpDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; ++i) {
                        ((y_2)LcpDatabase_Impl.this.mCallbacks.get(i)).a(sqlDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(final b_2 sqlDatabase) {
            }

            @Override
            public final void onPreMigrate(final b_2 sqlDatabase) {
                E3.g_2.I(sqlDatabase);
            }

            @Override
            public final E_2 onValidateSchema(final b_2 sqlDatabase) {
                // Each table is checked by building its expected description and comparing it with
                // e_2.a(sqlDatabase, table); the first mismatch is returned with both descriptions
                // in the message.
                final HashMap hashMap = new HashMap(5);
                hashMap.put("id", new a_2(1, 1, "id", "INTEGER", null, false));
                hashMap.put("license_id", new a_2(0, 1, "license_id", "TEXT", null, false));
                hashMap.put("provider", new a_2(0, 1, "provider", "TEXT", null, false));
                hashMap.put("user_id", new a_2(0, 1, "user_id", "TEXT", null, false));
                // The last flag is true exactly for the columns declared NOT NULL in
                // createAllTables: passphrase here, license_id and registered for licenses.
                final HashSet putColumn = u_2.l(hashMap, "passphrase", new a_2(0, 1, "passphrase", "TEXT", null, true), 0);
                final HashSet set = new HashSet(0);
                final e_2 expected = new e_2("passphrases", hashMap, putColumn, set);
                final e_2 existing = e_2.a(sqlDatabase, "passphrases");
                if (!expected.equals(existing)) {
                    // A mismatch in passphrases returns at once, so licenses is not checked in
                    // that case.
                    return new E_2(false, u_2.i("passphrases(org.readium.r2.lcp.persistence.Passphrase).\n Expected:\n", expected, "\n Found:\n", existing));
                }
                final HashMap hashMap2 = new HashMap(5);
                hashMap2.put("id", new a_2(1, 1, "id", "INTEGER", null, false));
                hashMap2.put("license_id", new a_2(0, 1, "license_id", "TEXT", null, true));
                hashMap2.put("right_print", new a_2(0, 1, "right_print", "INTEGER", null, false));
                hashMap2.put("right_copy", new a_2(0, 1, "right_copy", "INTEGER", null, false));
                // registered carries the default "0", matching DEFAULT 0 in its CREATE statement.
                final HashSet putColumn2 = u_2.l(hashMap2, "registered", new a_2(0, 1, "registered", "INTEGER", "0", true), 0);
                final HashSet set2 = new HashSet(0);
                final e_2 expected2 = new e_2("licenses", hashMap2, putColumn2, set2);
                final e_2 existing2 = e_2.a(sqlDatabase, "licenses");
                if (!expected2.equals(existing2)) {
                    return new E_2(false, u_2.i("licenses(org.readium.r2.lcp.persistence.License).\n Expected:\n", expected2, "\n Found:\n", existing2));
                }
                // Reached only when both tables match their expected descriptions.
                return new E_2(true, null);
            }
        }, "89728981fa80b09a9dfcadc5da1fac1d", "5d787efcad966e75e6d9483c362ba5cc");
        Context context = configuration.a;
        d_2.G(context, "context");
        final k3.d_2 builder = new k3.d_2(context);
        builder.b = configuration.b;
        builder.c = helper;
        return configuration.c.a(builder.a());
    }

    @Override
    public final List<h3.b_2> getAutoMigrations(final Map<Class<? extends h3.a_2>, h3.a_2> map) {
        // No automatic migrations: the list is empty whatever map is passed in.
        return Arrays.asList(new h3.b_2[0]);
    }

    @Override
    public final Set<Class<? extends h3.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap hashMap = new HashMap();
        // Only LcpDao is listed, paired with the converters that LcpDao_Impl reports.
        hashMap.put(LcpDao.class, LcpDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public final LcpDao lcpDao() {
        // Fast path without locking; the synchronized block rechecks because another thread may
        // have built the DAO between this check and taking the lock, which keeps a single
        // instance.
        if (this._lcpDao != null) {
            return this._lcpDao;
        }
        synchronized (this) {
            if (this._lcpDao == null) {
                this._lcpDao = new LcpDao_Impl(this);
            }
            return this._lcpDao;
        }
    }
}
