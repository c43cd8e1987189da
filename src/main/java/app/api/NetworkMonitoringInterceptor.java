package app.api;

import app.http.HttpUrl;
import app.http.Interceptor;
import app.http.Response;
import app.http.chain.Chain;
import app.request.Request;

import app.network2.ConnectionStateNotifier;
import app.connectivity.HostReconnectCoroutine;
import app.network2.NetworkMonitor;
import app.debug.CustomerInfoLoggerHolder;
import app.debug.DebugLog;
import app.util.Intrinsics;

import coroutines.builders.CoroutineLaunchKt;

import com.quadevo.voxa.shared.utils.network.NetworkMonitor$KnownServer;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Tracks connectivity from call outcomes: a success clears offline mode, and network-level
 * failures start a reconnect check.
 */
public final class NetworkMonitoringInterceptor implements Interceptor {
    public final NetworkMonitor networkMonitor;

    public NetworkMonitoringInterceptor(NetworkMonitor networkMonitor) {
        Intrinsics.checkNotNullParameter(networkMonitor, "networkMonitor");
        this.networkMonitor = networkMonitor;
    }

    @Override // app.http.Interceptor
    public final Response intercept(Chain chain) {
        NetworkMonitor networkMonitor = this.networkMonitor;
        Request request = chain.request;
        try {
            Response response = chain.proceed(request);
            // The notifier is posted only on the offline-to-online transition, so repeated
            // successes post nothing.
            if (networkMonitor.offline.get()) {
                networkMonitor.offline.set(false);
                networkMonitor.mainHandler.post(new ConnectionStateNotifier(networkMonitor, 0));
            }
            return response;
        } catch (Throwable error) {
            int i = NetworkMonitor.DEFAULT_STATE;
            // ConnectException is a SocketException, so it lands here too. Other errors, including
            // HTTP-level ones, pass through untouched.
            if (!(error instanceof UnknownHostException) && !(error instanceof SocketTimeoutException) && !(error instanceof SocketException)) {
                throw error;
            }
            CustomerInfoLoggerHolder.instance.getClass();
            DebugLog.log();
            String requestHost = ((HttpUrl) request.url).host;
            // Maps the request host onto a known server by exact host match.
            NetworkMonitor$KnownServer[] knownServers = NetworkMonitor$KnownServer.values();
            NetworkMonitor$KnownServer knownServer;
            int i2 = 0;
            while (true) {
                if (i2 >= knownServers.length) {
                    knownServer = null;
                    break;
                }
                knownServer = knownServers[i2];
                if (Intrinsics.areEqual(knownServer.getHost(), requestHost)) {
                    break;
                }
                i2++;
            }
            // Unknown hosts fall back to the main API server
            if (knownServer == null) {
                knownServer = NetworkMonitor$KnownServer.VOXA_API_SERVER;
            }
            String host = knownServer.getHost();
            networkMonitor.getClass();
            Intrinsics.checkNotNullParameter(host, "hostname");
            // The reconnect check runs asynchronously, and the original error is still rethrown,
            // so the caller sees the failure.
            CoroutineLaunchKt.launch(networkMonitor, null, 0, new HostReconnectCoroutine(networkMonitor, host, null), 3);
            throw error;
        }
    }
}
