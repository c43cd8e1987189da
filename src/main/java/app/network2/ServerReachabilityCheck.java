/*
 * Coroutine body that reports whether a host and port accept a TCP connection. It first requires
 * an active network with internet capability. It then opens a socket with a 2000 ms connect
 * timeout and closes it at once. Any exception is logged and yields false. It never suspends, so
 * the blocking connect runs on whichever thread invokes it.
 */
package app.network2;

import logging.DebugLog;

import kotlin.ResultKt;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ServerReachabilityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String host;

  public final int port;

  public final NetworkMonitor monitor;

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return (Continuation) (new ServerReachabilityCheck(this.monitor, this.host, this.port, completion));
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    // Unlike the mark coroutines, invoke returns the body's result, the reachability Boolean.
    return ((ServerReachabilityCheck) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    NetworkMonitor monitor = this.monitor;
    Network network = ((ConnectivityManager) monitor.connectivityManager.getValue()).getActiveNetwork();
    // Stays false with no active network, no capabilities, no internet capability, or a failed
    // connect.
    boolean reachable = false;

    if (network != null) {
      NetworkCapabilities capabilities = ((ConnectivityManager) monitor.connectivityManager.getValue()).getNetworkCapabilities(network);
      // 12: internet capability
      if (capabilities != null && capabilities.hasCapability(12)) {
        // Probe the server with a plain TCP connection
        try {
          InetSocketAddress address = new InetSocketAddress(this.host, this.port);
          Socket socket = new Socket();
          // Timeout in milliseconds: a host that never answers throws after 2 s, and the check
          // returns false.
          socket.connect(address, 2000);
          // reachable is set only after close returns, so an exception from close also gives
          // false.
          socket.close();
          reachable = true;
        } catch (Exception e) {
          DebugLog.logError();
        }
      }
    }
    return reachable;
  }

  public ServerReachabilityCheck(NetworkMonitor monitor, String host, int port, Continuation completion) {
    super(2, completion);
    this.monitor = monitor;
    this.host = host;
    this.port = port;
  }
}
