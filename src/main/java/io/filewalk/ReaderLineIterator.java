/*
 * Reads a buffered reader one line at a time. hasNext reads one line ahead and caches it, next
 * hands that line over and clears the cache, and remove is refused. Once readLine returns null,
 * endOfStream stops any later call from reading again.
 */
package io.filewalk;

import app.markers.ReadOnlyMarker;
import app.util.Intrinsics;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import viewtraversal.ReaderHolder;

public final class ReaderLineIterator implements Iterator, ReadOnlyMarker {

    public final ReaderHolder reader;

    public String nextLine;

    public boolean endOfStream;

    public ReaderLineIterator(ReaderHolder reader) {
        this.reader = reader;
    }

    @Override
    public final boolean hasNext() {
        try {
            label60:
            {
                // A second hasNext call with a line already cached reads nothing, so repeated
                // calls do not skip lines.
                if (this.nextLine == null && !this.endOfStream) {
                    // The reader's source must be a BufferedReader; any other type fails this cast
                    // with ClassCastException.
                    BufferedReader bufferedReader = (BufferedReader) reader.source;
                    String line = bufferedReader.readLine();

                    this.nextLine = line;
                    if (line == null) {
                        this.endOfStream = true;
                    }
                }

                if (this.nextLine == null) {
                    break label60;
                }

                return true;
            }

            return false;
        } catch (Throwable thrown) {
            // Exceptions from readLine, IOException included, leave here unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object next() {
        // next calls hasNext itself, so callers need not. For lines "a" and "b", calls return "a",
        // then "b", then throw NoSuchElementException.
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            String line = this.nextLine;
            // Clearing the cache makes the next hasNext call read a fresh line.
            this.nextLine = null;
            Intrinsics.checkNotNull(line);
            return line;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
