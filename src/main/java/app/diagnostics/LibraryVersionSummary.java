/*
 * Joins a set of LibraryVersion entries into one string once, at construction; describe then adds
 * the shared redactor's key set, joined the same way, when that set is not empty.
 */
package app.diagnostics;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSummary {

    public final JsonRedactor redactor;
    public final String libraries;

    public LibraryVersionSummary(Set<LibraryVersion> libraries, JsonRedactor redactor) {
        this.libraries = joinLibraries(libraries);
        this.redactor = redactor;
    }

    /**
     * Example: a/1 and b/2 give a/1 b/2 with no trailing space, and an empty set gives an empty
     * string; order follows the set's iterator.
     */
    public static String joinLibraries(Set<LibraryVersion> libraries) {
        final StringBuilder builder = new StringBuilder();
        final Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion lib = iterator.next();
            builder.append(lib.libraryName);
            builder.append('/');
            builder.append(lib.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    public final String describe() {
        JsonRedactor redactor = this.redactor;
        Set versions;
        // Both reads lock on the key set object itself.
        synchronized (redactor.redactedKeys) {
            versions = Collections.unmodifiableSet(redactor.redactedKeys);
        }
        // With no keys the string built at construction is returned as is.
        if (versions.isEmpty()) {
            return libraries;
        }

        final StringBuilder builder = new StringBuilder();
        builder.append(libraries).append(' ');
        Set currentVersions;
        synchronized (redactor.redactedKeys) {
            currentVersions = Collections.unmodifiableSet(redactor.redactedKeys);
        }
        // Each element is read as a LibraryVersion here, so this succeeds only when the set holds
        // LibraryVersion objects.
        builder.append(joinLibraries(currentVersions));
        return builder.toString();
    }
}
