/*
 * Wraps a Callable2 as a Value whose only property is hasOwnProperty, taken from an unmodifiable
 * map built once in the static initializer. getProperty throws IllegalStateException for any other
 * name. toString and getValue forward to the wrapped reference.
 */
package app.analytics2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.text.StringUtil;

public final class ReferenceWrapper extends Value {
    public static final Map hostMethods;
    public final Callable2 reference;

    public ReferenceWrapper(Callable2 reference) {
        this.reference = reference;
    }

    static {
        HashMap hashMap = new HashMap();
        hashMap.put("hasOwnProperty", NativeMethods.HAS_OWN_PROPERTY);
        hostMethods = Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final Callable2 getProperty(String str) {
        // hasProperty checks the same map, so a caller can test a name with it first and avoid the
        // exception thrown below.
        if (hostMethods.containsKey(str)) {
            return (Callable2) hostMethods.get(str);
        }
        throw new IllegalStateException(StringUtil.concat("Native Method ", str,
                " is not defined for type InstructionReference."));
    }

    @Override
    public final Iterator propertyIterator() {
        return defaultIterator();
    }

    @Override
    public final boolean hasProperty(String str) {
        return hostMethods.containsKey(str);
    }

    @Override
    public final String toString() {
        return this.reference.toString();
    }

    @Override
    public final Object getValue() {
        return this.reference;
    }
}
