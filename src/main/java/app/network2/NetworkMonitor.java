/*
 * Watches system connectivity for networks with internet capability, keeping an offline flag and a
 * set of weakly held listeners. The constructor registers the callback, so monitoring starts on
 * creation. A lost network sets the flag and posts a lost notice to the main thread at once. An
 * available network only launches a CheckConnectionCoroutine for the API server's host, leaving
 * the online decision to that check. Work runs under a supervisor job, so one failed check does
 * not cancel the others.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.quadevo.voxa.shared.utils.network.KnownServer;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback implements CoroutineScope {
  public final Context context;

  public final CompletableJob scope;

  public final Lazy connectivityManager;

  public final AtomicBoolean offline;

  public final Handler mainHandler;

  /**
   * Holds weak references to NetworkStateListener objects, which ConnectionStateNotifier unwraps
   * on the main thread.
   */
  public final CopyOnWriteArraySet listeners;

  public NetworkMonitor(Context appContext) {
    super();
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    this.context = appContext;
    // A parentless supervisor job: failure of one launched coroutine does not cancel the scope or
    // its other children.
    this.scope = SupervisorKt.SupervisorJob(null);
    this.connectivityManager = LazyKt.lazy(() -> appContext.getSystemService(Context.CONNECTIVITY_SERVICE));
    // Starts false, so the app counts as online until a loss is reported.
    this.offline = new AtomicBoolean(false);
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.listeners = new CopyOnWriteArraySet();
    // 12: internet capability
    NetworkRequest networkRequest = (new NetworkRequest.Builder()).addCapability(12).build();
    ((ConnectivityManager) connectivityManager.getValue()).registerNetworkCallback(networkRequest, (ConnectivityManager.NetworkCallback) this);
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    // Coroutines launched in this scope run on the IO dispatcher, off the main thread.
    return scope.plus(Dispatchers.getIO());
  }

  @Override
  public void onAvailable(Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    super.onAvailable(network);
    DebugLog.log(new Object[0]);
    String host = KnownServer.VOXA_API_SERVER.getHost();
    Intrinsics.checkNotNullParameter(host, "hostname");

    // offline is not cleared here; a new network counts only after the launched check finishes.
    BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckConnectionCoroutine(this, host, null));
  }

  @Override
  public void onLost(Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    super.onLost(network);
    DebugLog.log(new Object[0]);
    this.offline.set(true);
    // Posted rather than called directly, so listeners run on the main looper and not on the
    // callback's thread.
    this.mainHandler.post((Runnable) (new ConnectionStateNotifier(this, 1)));
  }
}
