/*
 * Coroutine body that marks the monitor offline and posts a lost-network notice, event 1, to the
 * main thread so that listeners run there. invoke builds a fresh instance through create and runs
 * its body straight through. The coroutine never suspends.
 */
package app.network2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MarkOfflineCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final NetworkMonitor monitor;

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return (Continuation) (new MarkOfflineCoroutine(this.monitor, completion));
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    MarkOfflineCoroutine coroutine = (MarkOfflineCoroutine) this.create(value, (Continuation) completion);
    coroutine.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // The flag is set before the post, so a listener that reads it during its callback sees true.
    this.monitor.offline.set(true);
    this.monitor.mainHandler.post((Runnable) (new ConnectionStateNotifier(this.monitor, 1)));
    return Unit.INSTANCE;
  }

  public MarkOfflineCoroutine(NetworkMonitor monitor, Continuation completion) {
    // Arity 2 matches Function2: a receiver value and the completion.
    super(2, completion);
    this.monitor = monitor;
  }
}
