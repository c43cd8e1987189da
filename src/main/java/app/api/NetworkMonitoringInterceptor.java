/*
 * Wraps every request to track connectivity through a shared NetworkMonitor. A successful response
 * flips the monitor's offline flag back to false and posts a notifier to the main handler; because
 * compareAndSet succeeds only for the first caller, one success per offline period posts. DNS,
 * timeout and socket failures start an asynchronous connection check against the matching known
 * server, and then the original error is rethrown; any other failure is rethrown untouched.
 */
package app.api;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

import app.network2.ConnectionStateNotifier;
import app.network2.CheckConnectionCoroutine;
import app.network2.NetworkMonitor;
import logging.DebugLog;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.quadevo.voxa.shared.utils.network.KnownServer;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class NetworkMonitoringInterceptor implements Interceptor {
    public final NetworkMonitor networkMonitor;

    public NetworkMonitoringInterceptor(NetworkMonitor networkMonitor) {
        Intrinsics.checkNotNullParameter(networkMonitor, "networkMonitor");
        this.networkMonitor = networkMonitor;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        NetworkMonitor networkMonitor = this.networkMonitor;
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (networkMonitor.offline.compareAndSet(true, false)) {
                networkMonitor.mainHandler.post(new ConnectionStateNotifier(networkMonitor, 0));
            }
            return response;
        } catch (Throwable error) {
            // Only these three exception types count as connectivity problems; HTTP error statuses
            // never reach here because they come back as a normal response.
            if (!(error instanceof UnknownHostException) && !(error instanceof SocketTimeoutException) && !(error instanceof SocketException)) {
                throw error;
            }
            DebugLog.log();
            String requestHost = request.url().host();
            KnownServer[] knownServers = KnownServer.values();
            KnownServer knownServer;
            int serverIndex = 0;
            // Linear search over KnownServer values for the first entry whose host equals the
            // request host; when none matches, knownServer ends as null.
            while (true) {
                if (serverIndex >= knownServers.length) {
                    knownServer = null;
                    break;
                }
                knownServer = knownServers[serverIndex];
                if (Intrinsics.areEqual(knownServer.getHost(), requestHost)) {
                    break;
                }
                serverIndex++;
            }
            // Unknown hosts fall back to the main API server
            if (knownServer == null) {
                knownServer = KnownServer.VOXA_API_SERVER;
            }
            String host = knownServer.getHost();
            networkMonitor.getClass();
            Intrinsics.checkNotNullParameter(host, "hostname");
            // The check is launched on the monitor's coroutine scope and does not delay the
            // rethrow below, so the caller still sees the original exception.
            BuildersKt.launch(networkMonitor, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckConnectionCoroutine(networkMonitor, host, null));
            throw error;
        }
    }
}
