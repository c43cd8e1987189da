/*
 * Writes a value tree to a writer, dispatching on each value's runtime type and recursing into
 * maps, collections and arrays, and replaces map values whose keys match a redaction entry with
 * the text [REDACTED]. The constructor picks the redaction set, which for the no-argument form
 * starts with password, and addAll can grow it. LibraryVersionSummary reads the same set while
 * holding a lock on it.
 */
package app.diagnostics;

import app.util.Intrinsics;

import collections.IntList;

import com.bugsnag.android.g0_2;
import com.bugsnag.android.h0_2;

import dates.DateUtils;

import helpers.ContinuationUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import license.EbookLicenseRequest;

import text.StringUtils;

public class JsonRedactor {

    public static volatile JsonRedactor sharedInstance;

    /** The keys whose values are redacted from the output */
    public Set redactedKeys;

    /** Initialize a new redactor with a default set of redaction keys */
    public JsonRedactor() {
        this.redactedKeys = ContinuationUtils.setOf("password");
    }

    public JsonRedactor(int size) {
        this.redactedKeys = initFromSize(size);
    }

    private Set initFromSize(int size) {
        // Every size gives a new empty set: 1 and any other value directly, 2 by way of
        // initFromSet.
        switch (size) {
            case 1: return new HashSet<>();
            case 2: return initFromSet(new HashSet<>());
            default: return new HashSet<>();
        }
    }

    public JsonRedactor(HashSet redactedKeys) {
        this.redactedKeys = initFromSet(redactedKeys);
    }

    private Set initFromSet(HashSet hashSet) {
        return hashSet;
    }

    public void addAll(IntList integers) {
        // Each IntList entry is unboxed to int and wrapped in an EbookLicenseRequest before it
        // joins the set.
        for (int i = 0; i < integers.size; i++) {
            final int item = (Integer) integers.get(i);
            redactedKeys.add(new EbookLicenseRequest(item));
        }
    }

    public void serialize(
            Object data,
            h0_2 writer,
            boolean shouldRedact) {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (data == null) {
            writer.i();
        } else if (data instanceof String) {
            writer.w((String) data);
        } else if (data instanceof Number) {
            writer.r((Number) data);
        } else if (data instanceof Boolean) {
            writer.x((Boolean) data);
        } else if (data instanceof g0_2) {
            ((g0_2) data).toStream(writer);
        } else if (data instanceof Date) {
            writer.w(DateUtils.toIso8601((Date) data));
        } else if (data instanceof Map) {
            writer.c();
            // An entry whose key is not a String is dropped with no output for either its key or
            // its value.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                final Object key = entry.getKey();
                if (key instanceof String) {
                    final String sKey = (String) key;
                    writer.D(sKey);
                    if (shouldRedact) {
                        boolean notRedacted = true;
                        // A key is redacted when StringUtils.contains matches it against any
                        // entry; the loop stops at the first match.
                        for (String s : (Iterable<String>) redactedKeys) {
                            if (StringUtils.contains(sKey, s)) {
                                notRedacted = false;
                                break;
                            }
                        }
                        if (!notRedacted) {
                            writer.w("[REDACTED]");
                            continue;
                        }
                    }

                    // Values that are not redacted recurse with the same flag, so maps nested in
                    // maps are redacted too.
                    serialize(entry.getValue(), writer, shouldRedact);
                }
            }
            writer.h();
        } else if (data instanceof Collection) {
            writer.b();
            for (Object next : (Collection<?>) data) {
                // Collection and array elements are written with redaction off, so a map inside a
                // list keeps all of its values.
                serialize(next, writer, false);
            }
            writer.g();
        } else if (data.getClass().isArray()) {
            writer.b();
            int length = Array.getLength(data);
            for (int i = 0; i < length; i++) {
                serialize(Array.get(data, i), writer, false);
            }
            writer.g();
        } else {
            // Any other type is written as the text [OBJECT] and is not inspected.
            writer.w("[OBJECT]");
        }
    }
}
