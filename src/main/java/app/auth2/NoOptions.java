/*
 * Supplies one shared e_2 options value that has no fields of its own, so its hash code comes only
 * from fixed values.
 */
package app.auth2;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.o_2;

import java.util.Arrays;

public final class NoOptions implements e_2 {

    public static final NoOptions INSTANCE = new NoOptions();

    /**
     * The same instance returns true at once, and anything that is not a NoOptions returns false;
     * for another NoOptions the result comes from five o_2.g calls, each on two nulls, and all
     * five must hold.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof NoOptions)) {
            return false;
        } else {
            if (o_2.g(null, null)
                    && o_2.g(null, null)
                    && o_2.g(null, null)
                    && o_2.g(null, null)
                    && o_2.g(null, null))
                return true;
        }
        return false;
    }

    /**
     * Hashes a fixed nine-slot array of false flags and nulls that never reads instance state, so
     * every instance yields the same hash code.
     */
    @Override
    public final int hashCode() {
        Object[] arrayOfObject = new Object[9];
        arrayOfObject[0] = Boolean.valueOf(false);
        arrayOfObject[1] = Boolean.valueOf(false);
        arrayOfObject[2] = null;
        arrayOfObject[3] = Boolean.valueOf(false);
        arrayOfObject[4] = Boolean.valueOf(false);
        arrayOfObject[5] = null;
        arrayOfObject[6] = null;
        arrayOfObject[7] = null;
        arrayOfObject[8] = null;
        return Arrays.hashCode(arrayOfObject);
    }
}
