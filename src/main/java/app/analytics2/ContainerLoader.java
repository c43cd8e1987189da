/*
 * Handles the outcome of one container load. Raw bytes arrive in handleResourceData and fetch
 * failures arrive in handleFailure, and both end in handleResponse. handleResponse either hands an
 * accepted response to the listener, after stamping the store's cache entry and queueing a
 * FetchTask for the data, or logs the failure and asks the ContainerStore to fetch again with
 * retryCount raised by one. Both entry points share the SharedPreferences counters
 * SUCCESSFUL_COUNT and FORBIDDEN_COUNT, and each update caps them at 10 with a combined total of
 * at most 10.
 */
package app.analytics2;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.H_2;
import com.google.android.gms.internal.gtm.zzpi;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import parser.ResourceParser;
import reflect.TextBinder;
import util.Clock;
import util.DefaultClock;

public final class ContainerLoader {
    public final ContainerStore cacheStore;

    /**
     * Origin code copied into every ContainerResponse built in handleResourceData; the value 0
     * also enables the success counter update there.
     */
    public final int source;

    public final ContainerRequest containerRequest;

    /**
     * Set to Logger.parser in the constructor and cast to ResourceParser when bytes are parsed.
     */
    public final DownloadSection  decoder;

    /**
     * Always DefaultClock.INSTANCE; it stamps resources built from parsed bytes.
     */
    public final Clock  clock;

    public final LoadCallback listener;

    /**
     * On a retry, urls is passed back to ContainerStore.fetchContainer unchanged, and retryCount
     * is passed increased by one.
     */
    public final List          urls;
    public final int           retryCount;

    /**
     * May be null, and then neither handler touches the persisted counters.
     */
    public final PreferencesProvider prefs;

    public ContainerLoader(
            ContainerStore cacheStore,
            int  source,
            ContainerRequest containerRequest,
            List urls,
            int  retryCount,
            LoadCallback listener,
            PreferencesProvider prefs
    ) {
        // Decoder and clock are not constructor parameters, so every loader uses these shared
        // instances.
        DownloadSection  decoder = Logger.parser;

        Clock clock = DefaultClock.INSTANCE;

        this.cacheStore = cacheStore;
        TextBinder.checkNotNull(containerRequest);
        this.containerRequest = containerRequest;
        // This field access throws on a null containerRequest, so a loader is never built without
        // one.
        TextBinder.checkNotNull(containerRequest.request);
        this.source = source;
        this.decoder = decoder;
        this.clock = clock;
        this.prefs = prefs;
        this.listener = listener;
        this.urls = urls;
        this.retryCount = retryCount;
    }

    public final void handleResponse(ContainerResponse containerResponse) {
        Status status = containerResponse.status;
        ContainerResource resource = containerResponse.resource;

        // Only a Status.P response can be accepted. Any other status falls through to the retry at
        // the end, and so does a Status.P response with null or empty data.
        if (status == Status.P) {
            Logger.info("Container resource successfully loaded from ".concat(containerResponse.getSourceName()));
            // Responses with a non-zero origin, or whose container has C_3 set, go straight to the
            // listener without touching the cache or queueing a fetch.
            if (containerResponse.origin != 0 || ((H_2) resource.container).C_3) {
                LoadListener loadListener = (LoadListener) listener;
                loadListener.onLoaded(containerResponse);
                return;
            }
            ContainerStore cacheStore = this.cacheStore;
            // The container's L value is the key into the store's entries map.
            String tag = (String) ((H_2) resource.container).L;
            cacheStore.getClass();
            String containerId = tag;
            HashMap cacheEntries = cacheStore.entries;
            // An existing entry keeps its object and only gets a fresh timestamp, while a new key
            // gets a new CacheEntry, so each key has at most one entry.
            if (cacheEntries.containsKey(containerId)) {
                CacheEntry cacheEntry = (CacheEntry) cacheEntries.get(containerId);

                Clock timeProvider = cacheStore.clock;
                timeProvider.getClass();
                cacheEntry.timestamp = System.currentTimeMillis();
            } else {
                Clock cacheClock = cacheStore.clock;
                cacheClock.getClass();
                long currentTime = System.currentTimeMillis();
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.timestamp = currentTime;
                cacheEntries.put(containerId, cacheEntry);
            }

            byte[] resourceData = (byte[]) resource.data;
            // The FetchTask is queued only when there is data, and onLoaded is called right after
            // the task is handed to the executor.
            if (resourceData != null && resourceData.length > 0) {
                String containerKey = ((H_2) resource.container).f();
                byte[] data = (byte[]) resource.data;

                ExecutorHolder executors = cacheStore.executors;
                FetchTask fetchTask = new FetchTask(executors, containerKey, data, 2);

                ExecutorHolder executorHolder = cacheStore.executors;
                ExecutorService executor = (ExecutorService) executorHolder.executor;
                executor.execute(fetchTask);

                LoadListener loadListener = (LoadListener) listener;
                loadListener.onLoaded(containerResponse);
                return;
            }
        }

        Logger.info("Cannot fetch a valid resource from " + containerResponse.getSourceName() + ". Response status: "
                + (true != status.f() ? "FAILURE" : "SUCCESS"));
        if (status.f()) {
            Logger.info("Response source: ".concat(containerResponse.getSourceName()));
            Logger.info("Response size: " + (resource.data == null ? 0 : ((byte[]) resource.data).length));
        }

        // Try the next source in the list
        ContainerRequest containerRequest = this.containerRequest;
        List urls = this.urls;
        ContainerStore cacheStore = this.cacheStore;
        // Each retry passes the same request, URL list, listener and prefs to the store, with the
        // attempt count raised by one.
        int retryCount = 1 + this.retryCount;
        PreferencesProvider prefs = this.prefs;
        cacheStore.fetchContainer(containerRequest, urls, retryCount, listener, prefs);
    }

    public final void handleFailure(int attempt, int response) {
        PreferencesProvider prefs = this.prefs;

        // Counters change only when prefs exist, response is 0 and attempt is 3, which is the case
        // logged below as Unknown reason.
        if (prefs != null && response == 0 && attempt == 3) {
            SharedPreferences p = prefs.getPreferences();

            long successfulUpdates = p.getLong("SUCCESSFUL_COUNT", 0L);
            long forbiddenUpdates = p.getLong("FORBIDDEN_COUNT", 0L);

            SharedPreferences.Editor editor = p.edit();

            // The first such failure jumps straight to 3, and later ones add 1 up to 10. For
            // example, a stored 5 becomes 6, so SUCCESSFUL_COUNT is then clamped to at most 4.
            if (forbiddenUpdates == 0L) {
                forbiddenUpdates = 3;
            } else {
                forbiddenUpdates = Math.min(10L, forbiddenUpdates + 1L);
            }

            // Keeps the two counters summing to at most 10. For example, successful 9 with
            // forbidden 3 is cut to 7.
            successfulUpdates = Math.max(0L, Math.min(successfulUpdates, 10L - forbiddenUpdates));

            editor.putLong("FORBIDDEN_COUNT", forbiddenUpdates);
            editor.putLong("SUCCESSFUL_COUNT", successfulUpdates);

            editor.apply();
        }

        String resultStr;
        // Attempts 0, 1 and 2 map to fixed reasons, and 3 or any other value logs Unknown reason.
        if (attempt == 0) {
            resultStr = "Resource not available";
        } else if (attempt == 1) {
            resultStr = "IOError";
        } else if (attempt != 2) {
            resultStr = "Unknown reason";
        } else {
            resultStr = "Server error";
        }
        String containerId = (String) containerRequest.request.L;
        Logger.info("Failed to fetch the container resource for the container \"" + containerId + "\": " + resultStr);

        // The failure is routed through handleResponse with the response code as origin and no
        // resource.
        ContainerResponse failureContainerResponse = new ContainerResponse(Status.R, response, null, null);
        handleResponse(failureContainerResponse);
    }

    public final void handleResourceData(byte[] bs) {
        ContainerResponse containerResponse;
        try {
            // A zzpi thrown by the parser is logged as corrupt data and becomes a null response,
            // which is replaced by a Status.R response below.
            containerResponse = ((ResourceParser) decoder).parse(bs);
        } catch (zzpi exception) {
            Logger.error("Resource data is corrupted");
            containerResponse = null;
        }
        int source = this.source;
        PreferencesProvider prefs = this.prefs;
        // Only loads whose source is 0 count toward SUCCESSFUL_COUNT, and this update runs before
        // the parse result is checked.
        if (prefs != null && source == 0) {
            SharedPreferences p = prefs.getPreferences();

            long successfulUpdates = p.getLong("SUCCESSFUL_COUNT", 0L);
            long forbiddenUpdates  = p.getLong("FORBIDDEN_COUNT", 0L);

            // For example, successful 9 with forbidden 4 becomes successful 10 and forbidden 0,
            // while successful 2 with forbidden 5 becomes 3 and 5.
            successfulUpdates = Math.min(10L, successfulUpdates + 1L);
            forbiddenUpdates  = Math.max(0L, Math.min(forbiddenUpdates, 10L - successfulUpdates));

            SharedPreferences.Editor edit = p.edit();
            edit.putLong("SUCCESSFUL_COUNT", successfulUpdates);
            edit.putLong("FORBIDDEN_COUNT",  forbiddenUpdates);
            edit.apply();
        }

        if (containerResponse == null || containerResponse.status != Status.P) {
            containerResponse = new ContainerResponse(Status.R, source, null, null);
        } else {
            // The accepted resource is rebuilt around the original bytes and this loader's
            // request, keeping only the parsed metadata and extra, and stamped with the loader's
            // clock.
            byte[] data = bs;
            ResourceMetadata resourceMetadata = (ResourceMetadata) containerResponse.resource.metadata;
            
            ContainerResource resource = new ContainerResource(containerRequest.request, data, resourceMetadata, clock.currentTimeMillis());
            
            containerResponse = new ContainerResponse(Status.P, source, resource, containerResponse.extra);
        }

        handleResponse(containerResponse);
    }
}
