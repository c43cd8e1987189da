/*
 * Runs one connection check as a Kotlin suspend lambda: invoke builds a fresh copy bound to the
 * same monitor and host, and invokeSuspend probes the host on port 443, then returns whatever the
 * online or offline step on the monitor returns.
 */
package app.network2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Probes the host with ServerReachabilityCheck on port 443, then marks the monitor online or
 * offline; the body never suspends.
 */
public final class CheckConnectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final NetworkMonitor monitor;

  public final String host;

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return (Continuation) (new CheckConnectionCoroutine(this.monitor, this.host, completion));
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((CheckConnectionCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows the failure carried by the resumed result before any probe starts.
    ResultKt.throwOnFailure(result);
    // The nested probe is driven directly with a null completion and its result read at once.
    boolean reachable = (Boolean) new ServerReachabilityCheck(this.monitor, this.host, 443, null).invokeSuspend(Unit.INSTANCE);
    if (reachable) {
      return new MarkOnlineCoroutine(this.monitor, null).invokeSuspend(Unit.INSTANCE);
    }
    return new MarkOfflineCoroutine(this.monitor, null).invokeSuspend(Unit.INSTANCE);
  }

  public CheckConnectionCoroutine(NetworkMonitor monitor, String host, Continuation completion) {
    // Arity 2 matches the Function2 contract that invoke implements.
    super(2, completion);
    this.monitor = monitor;
    this.host = host;
  }
}
