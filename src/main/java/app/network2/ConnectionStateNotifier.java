/*
 * Runnable that tells each listener of a NetworkMonitor that the network came back or was lost,
 * chosen by the event code given at construction. Listeners are held through weak references, so
 * those already collected are skipped.
 */
package app.network2;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ConnectionStateNotifier implements Runnable {
  public final int event;

  public final NetworkMonitor monitor;

  public ConnectionStateNotifier(NetworkMonitor monitor, int event) {
    super();
    this.event = event;
    this.monitor = monitor;
  }

  @Override
  public final void run() {
    // 0 reports that the network is back, any other value that it was lost
    switch (event) {
      case 0:
        // A copy-on-write set iterates over a snapshot, so listeners added or removed during these
        // callbacks don't disturb the loop.
        for (WeakReference reference : (CopyOnWriteArraySet<WeakReference>) monitor.listeners) {
          NetworkStateListener listener = (NetworkStateListener) reference.get();
          if (listener != null) {
            listener.onNetworkAvailable();
          }
        }
        return;
      default:
        for (WeakReference reference : (CopyOnWriteArraySet<WeakReference>) monitor.listeners) {
          NetworkStateListener listener = (NetworkStateListener) reference.get();
          if (listener != null) {
            listener.onNetworkLost();
          }
        }
        return;
    }
  }
}
