/*
 * Pairs a mutex with an optional subscriber as a value object: equals compares both fields, and
 * hashCode is mutex.hashCode() * 31 plus the subscriber's hash, or 0 when it is null. Because
 * subscriber is mutable and feeds hashCode, changing it while the object sits in a hash-based
 * collection stops lookups from finding it.
 */
package app.session;

import sync.Mutex;
import sync.MutexImpl;
import app.util.Intrinsics;
import subscribers.Subscriber;

public final class Dependency {
    public final Mutex mutex;

    public Subscriber subscriber;

    public Dependency(MutexImpl mutexImpl) {
        this.mutex = mutexImpl;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency that = (Dependency) other;
        if (!Intrinsics.areEqual(this.mutex, that.mutex)) {
            return false;
        }
        return Intrinsics.areEqual(this.subscriber, that.subscriber);
    }

    @Override
    public final int hashCode() {
        int hc = this.mutex.hashCode() * 31;
        Subscriber callback = this.subscriber;
        return hc + (callback == null ? 0 : callback.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
