/*
 * Performs one visit write for WorkSpecDaoImpl. Kind 0 inserts through insertAdapter and returns
 * the row id as a Long. Any other kind updates through updateAdapter and returns Unit. Each branch
 * brackets the write in a transaction ended in finally, so a throw leaves it rolled back.
 */
package app.database;

import androidx.room.RoomDatabase;
import app.room.entity.VisitRoomEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class WorkSpecWriteTask implements Callable {
    // 0: insert, otherwise: update
    public final int kind;
    public final WorkSpecDaoImpl dao;
    public final VisitRoomEntity entity;

    public WorkSpecWriteTask(WorkSpecDaoImpl dao, VisitRoomEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        VisitRoomEntity entity = this.entity;
        WorkSpecDaoImpl dao = this.dao;
        switch (kind) {
            case 0: {
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    long insertAndReturnId = dao.insertAdapter.insertAndReturnId((Object) entity);
                    // This is reached only after the insert returns. Skipping it makes
                    // endTransaction roll back.
                    database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database2 = dao.database;
                database2.beginTransaction();
                try {
                    // handle's affected-row count is dropped, so an update that matches no visit
                    // still returns Unit.
                    dao.updateAdapter.handle(entity);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
            }
        }
    }
}
