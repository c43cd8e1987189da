/*
 * Holds HTTP client settings as public mutable fields that callers overwrite before use. The
 * constructor fills in defaults: its own connection manager, dispatcher and empty interceptor
 * lists, and a PlayerRef over CacheBackends.DEFAULT as cache. It also turns on retries and both
 * redirect kinds, sets DrmCallback.NONE for both authenticators, uses the shared default cookie
 * jar, DNS, socket factory, connection specs, protocols, hostname verifier and pinner, and sets
 * 10000 for each timeout.
 */
package app.http;

import app.util.Intrinsics;
import httputil.TlsDefaults;
import listeners.CheckedChangeListener;
import playback.PlayerRef;
import reflect.TextBinder;
import tls.HostnameVerifiers;
import v4.ConnectionManager;

import com.google.android.gms.internal.measurement.i2_2;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class ClientBuilder {

    public ConnectionManager connectionPool;
    public CheckedChangeListener dispatcher;
    /**
     * Both interceptor lists are raw and final: the reference never changes, but their contents
     * can, with no element type enforced.
     */
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public i2_2 eventListener;
    public PlayerRef cache;
    public boolean retryOnConnectionFailure;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public DrmCallback authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public GoalOption cookieJar;
    public DnsResolver dns;
    /**
     * The constructor leaves proxySelector, proxy, sslSocketFactory, trustManager,
     * certificateChain and eventListener null, and pingInterval and retryCount 0, until a caller
     * sets them.
     */
    public ProxySelector proxySelector;
    public Proxy proxy;
    public DrmCallback proxyAuthenticator;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public ClearKeyDrm certificatePinner;
    public TextBinder certificateChain;
    public int pingInterval;
    public int retryCount;
    public long minWebSocketMessageSize;

    public ClientBuilder() {
        // Each builder gets a new pool and dispatcher, not shared with other builders.
        this.connectionPool = new ConnectionManager();
        this.dispatcher = new CheckedChangeListener(29);
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();

        EventBackends eventBackends = CacheBackends.DEFAULT;
        byte[] emptyBytes = TlsDefaults.EMPTY_BYTES;

        this.cache = new PlayerRef(3, eventBackends);

        this.retryOnConnectionFailure = true;
        this.authenticator = DrmCallback.NONE;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cookieJar = GoalOption.DEFAULT;
        this.dns = DnsResolver.DEFAULT;
        this.proxyAuthenticator = DrmCallback.NONE;

        SocketFactory socketFactory = SocketFactory.getDefault();
        Intrinsics.checkNotNullExpressionValue(socketFactory, "getDefault()");
        this.socketFactory = socketFactory;

        this.connectionSpecs = SessionHandle.DEFAULT_CONNECTION_SPECS;
        this.protocols = SessionHandle.DEFAULT_PROTOCOLS;
        this.hostnameVerifier = HostnameVerifiers.DEFAULT;
        this.certificatePinner = ClearKeyDrm.DEFAULT;

        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.minWebSocketMessageSize = 1024L;
    }

    /**
     * Rejects null, then appends, so list order is call order; the same interceptor can be added
     * twice.
     */
    public final void addInterceptor(UiState uiState) {
        Intrinsics.checkNotNullParameter(uiState, "interceptor");
        this.interceptors.add(uiState);
    }

}
