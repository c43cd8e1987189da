/*
 * A Closeable whose close does nothing, shared through one INSTANCE.
 */
package app.util.closeable;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {}
}
