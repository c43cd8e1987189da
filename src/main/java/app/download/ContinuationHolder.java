/*
 * Holds a single SafeContinuation, exposed only through the Continuation interface, in a final
 * field set once by the constructor.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationHolder {
    public final Continuation continuation;

    public ContinuationHolder(SafeContinuation continuation) {
        this.continuation = continuation;
    }
}
