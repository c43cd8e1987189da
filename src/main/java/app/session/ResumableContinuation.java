/*
 * Keeps the state of SessionStore.collectSubscribers across suspensions. invokeSuspend stores the
 * value it resumes with and calls collectSubscribers again, passing this object so the saved
 * fields are available. The fields hold the values that must survive between suspension points,
 * and state records how far the call had progressed.
 */
package app.session;

import sync.Mutex;
import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class ResumableContinuation extends ContinuationImpl {
    public final SessionStore store;
    public TelemetryTarget target;
    public Map attributes;
    public Object result;
    public int state;
    public Mutex mutexKey;
    public Map results;
    public Iterator iterator;
    public Object lastValue;

    public ResumableContinuation(SessionStore sessionStore, Continuation continuation) {
        super(continuation);
        this.store = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the call as a resumption so the suspend function continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        return this.store.collectSubscribers(this);
    }
}
