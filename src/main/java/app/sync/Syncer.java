package app.sync;

import context.ContinuationHandle;

/**
 * Sync contract. perform takes a continuation, so an implementation can suspend.
 */
public interface Syncer {

    void execute();

    Object perform(Object entity, ContinuationHandle continuation);

}
