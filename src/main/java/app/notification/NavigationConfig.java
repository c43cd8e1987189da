/*
 * Holds an immutable destination id with a Bundle of arguments, and gives equals, hashCode and
 * toString that take both fields into account.
 */
package app.notification;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationConfig {

    public final int destinationId;

    public final Bundle args;

    public NavigationConfig(int destinationId, Bundle args) {
        this.destinationId = destinationId;
        this.args = args;
    }

    @Override
    public boolean equals(final Object $other) {
        if (this == $other) {
            return true;
        }
        if (!($other instanceof NavigationConfig)) {
            return false;
        }
        final NavigationConfig that = (NavigationConfig) $other;
        if (this.destinationId != that.destinationId) {
            return false;
        }
        // Bundle does not override equals, so the args of two configs match only when both refer
        // to the same Bundle instance or both are null.
        if (!Intrinsics.areEqual(this.args, that.args)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.destinationId);
        // Combines the id hash and the args hash as idHash * 31 + argsHash, so args must be
        // non-null here.
        return (result * 31) + this.args.hashCode();
    }

    @Override
    public String toString() {
        return "NavigationConfig(destinationId=" + this.destinationId + ", args=" + this.args + ")";
    }
}
