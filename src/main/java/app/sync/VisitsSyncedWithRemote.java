/*
 * Payload-free sync event exposed as INSTANCE; all instances compare equal and share one fixed
 * hash code.
 */
package app.sync;

public final class VisitsSyncedWithRemote implements SyncEvent {

    public static final VisitsSyncedWithRemote INSTANCE = new VisitsSyncedWithRemote();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The implicit constructor allows other instances, and this makes them equal to INSTANCE.
        return other instanceof VisitsSyncedWithRemote;
    }

    @Override
    public final int hashCode() {
        return -1047642017;
    }

    @Override
    public final String toString() {
        return "VisitsSyncedWithRemote";
    }

}
