/*
 * Receives loss and return of the network from NetworkMonitor, delivered on the main thread.
 */
package app.network2;

public interface NetworkStateListener {
  void onNetworkLost();

  void onNetworkAvailable();
}
