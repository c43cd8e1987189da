/*
 * One Room delete-or-update adapter class that serves two tables by kind. Kind 0 deletes an author
 * by id, kind 1 updates all author columns, and any other kind updates every column of a
 * WorkManager WorkSpec row. createQuery and bind switch on the same kind, so the SQL and its
 * placeholders stay in step: 1 for delete, 5 for the author update, 28 for WorkSpec. The first
 * constructor argument is kept as given, and the Room database goes to the superclass for
 * compiling the statement.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import app.room.entity.AuthorRoomEntity;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class EntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: delete author, 1: update author, otherwise: update WorkSpec
    public final int kind;
    /**
     * This holds the constructor's first argument typed as Object. AuthorDaoImpl passes itself
     * here.
     */
    public final Object database;

    public EntityDeleteUpdateAdapter(Object database, RoomDatabase roomDatabase, int kind) {
        // The Room database given to the superclass is the one the statement is acquired from.
        super(roomDatabase);
        this.kind = kind;
        this.database = database;
    }

    /**
     * For delete only id binds, at 1. For update, id, slug, name and nationality fill 1 to 4 and
     * id fills 5 for WHERE. Null strings become SQL NULL.
     */
    public final void bindEntity(SupportSQLiteStatement statement, AuthorRoomEntity entity) {
        switch (kind) {
            case 0: {
                statement.bindLong(1, entity.id);
                break;
            }
            default: {
                statement.bindLong(1, entity.id);
                String slug = entity.slug;
                if (slug == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, slug);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String nationality = entity.nationality;
                if (nationality == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, nationality);
                }
                statement.bindLong(5, entity.id);
                break;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Kinds 0 and 1 share bindEntity because the author layout is chosen inside it. Every
        // other kind casts the entity to WorkSpec, so passing an author there throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                bindEntity(statement, (AuthorRoomEntity) entity);
                break;
            }
            case 1: {
                bindEntity(statement, (AuthorRoomEntity) entity);
                break;
            }
            default: {
                WorkSpec w = (WorkSpec) entity;
                // The flag starts true and is cleared only when storage-not-low is not required,
                // so at column 24 it equals requiresStorageNotLow().
                boolean policyValue = true;
                String id = w.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // The state is stored as the integer WorkTypeConverters maps it to, not as its
                // name.
                statement.bindLong(2, WorkTypeConverters.stateToInt(w.state));
                String workerClassName = w.workerClassName;
                if (workerClassName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, workerClassName);
                }
                String inputMergerClassName = w.inputMergerClassName;
                if (inputMergerClassName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, inputMergerClassName);
                }
                // Input and output Data are serialized to bytes. A null array binds NULL rather
                // than an empty blob.
                byte[] inputBytes = Data.toByteArrayInternal(w.input);
                if (inputBytes == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, inputBytes);
                }
                byte[] outputBytes = Data.toByteArrayInternal(w.output);
                if (outputBytes == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, outputBytes);
                }
                // Columns 7 to 10 are bound as raw longs, and runAttemptCount is widened from int.
                statement.bindLong(7, w.initialDelay);
                statement.bindLong(8, w.intervalDuration);
                statement.bindLong(9, w.flexDuration);
                statement.bindLong(10, (long) w.runAttemptCount);
                BackoffPolicy backoffPolicy = w.backoffPolicy;
                // This throws on a null backoffPolicy before its ordinal is read.
                Intrinsics.checkNotNullParameter(backoffPolicy, "backoffPolicy");
                int i11;
                // Only ordinals 0 and 1 are accepted. Anything else throws
                // NoWhenBranchMatchedException, and nothing is written.
                switch (backoffPolicy.ordinal()) {
                    case 0:
                        i11 = 0;
                        break;
                    case 1:
                        i11 = 1;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The stored code equals the ordinal, so ordinal 1 binds 1 at column 11.
                statement.bindLong(11, i11);
                statement.bindLong(12, w.backoffDelayDuration);
                statement.bindLong(13, w.lastEnqueueTime);
                statement.bindLong(14, w.minimumRetentionDuration);
                statement.bindLong(15, w.scheduleRequestedAt);
                // Booleans are stored as 1 or 0, here the expedited flag in run_in_foreground.
                statement.bindLong(16, w.expedited ? 1 : 0);
                OutOfQuotaPolicy policy = w.outOfQuotaPolicy;
                Intrinsics.checkNotNullParameter(policy, "policy");
                int i12;
                // This uses the same mapping as backoff policy: ordinals 0 and 1 pass through, and
                // any other throws before column 17 is bound.
                switch (policy.ordinal()) {
                    case 0:
                        i12 = 0;
                        break;
                    case 1:
                        i12 = 1;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                statement.bindLong(17, i12);
                // Period count and generation come from getters rather than fields, and are
                // widened to long.
                statement.bindLong(18, (long) w.getPeriodCount());
                statement.bindLong(19, (long) w.getGeneration());
                Constraints constraints = w.constraints;
                // When constraints exist, columns 20 to 27 carry them. Otherwise all eight bind
                // NULL, so the placeholder count stays at 28 either way.
                if (constraints != null) {
                    statement.bindLong(20, WorkTypeConverters.networkTypeToInt(constraints.getRequiredNetworkType()));
                    statement.bindLong(21, constraints.requiresCharging() ? 1 : 0);
                    statement.bindLong(22, constraints.requiresDeviceIdle() ? 1 : 0);
                    statement.bindLong(23, constraints.requiresBatteryNotLow() ? 1 : 0);
                    if (!constraints.requiresStorageNotLow()) {
                        policyValue = false;
                    }
                    statement.bindLong(24, policyValue ? 1 : 0);
                    statement.bindLong(25, constraints.getContentTriggerUpdateDelayMillis());
                    statement.bindLong(26, constraints.getContentTriggerMaxDelayMillis());
                    // The set of content URI triggers is serialized to a blob by
                    // WorkTypeConverters.
                    statement.bindBlob(27, WorkTypeConverters.setOfTriggersToByteArray(constraints.getContentUriTriggers()));
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // Placeholder 28 is the WHERE key, read again from w.id. A null id binds NULL, and
                // id = NULL matches no row, so nothing is updated.
                String id2 = w.id;
                if (id2 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, id2);
                }
                break;
            }
        }
    }

    @Override
    public final String createQuery() {
        // The kind here must be the one bind uses, or the bound values land in the wrong columns
        // or the count mismatches.
        switch (kind) {
            case 0:
                return "DELETE FROM `author` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `author` SET `id` = ?,`slug` = ?,`name` = ?,`nationality` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }
    }
}
