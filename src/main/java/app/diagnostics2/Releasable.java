/*
 * Single-method contract for freeing held resources, used by MediaSourceFactory.
 */
package app.diagnostics2;

public interface Releasable {
    void release();
}
