/*
 * Suspend block that, once started through invoke, calls the repository database's clearAllTables
 * in a single step and finishes without suspending.
 */
package app.offline;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearAllTablesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OfflineMetadataRepository repository;

    public ClearAllTablesCoroutine(OfflineMetadataRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance that shares the same repository; the incoming value is
        // ignored.
        return new ClearAllTablesCoroutine(repository, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope, or the cast throws ClassCastException before any work is
        // done.
        return (((ClearAllTablesCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so clearAllTables runs only when the start succeeded.
        ResultKt.throwOnFailure(result);
        repository.getDatabase().clearAllTables();
        return Unit.INSTANCE;
    }
}
