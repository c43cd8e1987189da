package app.ebook.offline;

import collections.CollectionHelpers;
import coroutines.CoroutineHelpers;
import app.dispatch.BindingAdapters;
import app.download.DownloadNotifier;
import download.ExoDownloadListener;
import download.ExoDownloadTracker;
import app.download.OfflineDownloadManager;
import durations.DurationMath;
import exo.DownloadManagerX;
import exo.ExoDownload;
import jobs.JobHelpers;
import logging.CustomerInfoLoggerHolder;
import logging.DebugLog;
import ranges.RangeHelpers;
import app.offline2.EbookDownloadManager;
import app.offline.OfflineMetadataRepository;
import util.KotlinHelpers;

import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.EbookOfflineMetadata;
import com.quadevo.voxa.shared.utils.offline.DownloadState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Tracks download state for audiobooks in exoStates, together with their stream URLs, and for
 * ebooks in readiumStates. It relays progress and state changes to weakly held listeners.
 */
public final class DownloadManager implements ExoDownloadListener, ContentDownloadListener, CoroutineScope {
    public final ExoDownloadTracker exoDownloadTracker;
    public final OfflineDownloadManager exoDownloadHelper;
    public final EbookDownloadManager readiumDownloadHelper;
    public final OfflineMetadataRepository contentItemRoomStore;
    public final DownloadManagerX downloadManagerCore;
    public final Job job;
    public final CopyOnWriteArraySet<WeakReference<DownloadListener>> listeners;
    public final ConcurrentHashMap<String, ExoDownloadStateWrapper> exoStates;
    public final ConcurrentHashMap<String, DownloadState> readiumStates;

    public DownloadManager(ExoDownloadTracker exoDownloadTracker,
                           OfflineDownloadManager exoDownloadHelper,
                           EbookDownloadManager readiumDownloadHelper,
                           OfflineMetadataRepository contentItemRoomStore,
                           DownloadManagerX downloadManagerCore,
                           DownloadNotifier exoDownloadNotificationHelper) {
        KotlinHelpers.checkNotNullParameter(exoDownloadTracker, "exoDownloadTracker");
        KotlinHelpers.checkNotNullParameter(exoDownloadHelper, "exoDownloadHelper");
        KotlinHelpers.checkNotNullParameter(readiumDownloadHelper, "readiumDownloadHelper");
        KotlinHelpers.checkNotNullParameter(contentItemRoomStore, "contentItemRoomStore");
        KotlinHelpers.checkNotNullParameter(downloadManagerCore, "downloadManager");
        KotlinHelpers.checkNotNullParameter(exoDownloadNotificationHelper, "exoDownloadNotificationHelper");
        this.exoDownloadTracker = exoDownloadTracker;
        this.exoDownloadHelper = exoDownloadHelper;
        this.readiumDownloadHelper = readiumDownloadHelper;
        this.contentItemRoomStore = contentItemRoomStore;
        this.downloadManagerCore = downloadManagerCore;
        // Parent job of every coroutine launched on this scope. All of them run on the IO
        // dispatcher.
        job = JobHelpers.newJob();
        // Weak references let listeners be collected without unregistering. Copy-on-write lets
        // notification loops run while listeners are added or removed.
        listeners = new CopyOnWriteArraySet();
        exoStates = new ConcurrentHashMap<>();
        readiumStates = new ConcurrentHashMap<>();

        // Registered by weak reference with every source, so none of them keeps this manager
        // alive.
        WeakReference<DownloadManager> downloadManagerWeakReference = new WeakReference<>(this);
        exoDownloadTracker.listeners.add(downloadManagerWeakReference);
        exoDownloadHelper.listeners.add(new WeakReference<>(this));
        readiumDownloadHelper.listeners.add(new WeakReference<>(this));
        exoDownloadNotificationHelper.listeners.add(new WeakReference<>(this));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Built on each call from the shared job plus the IO dispatcher.
        final CoroutineDispatcher target = Dispatchers.getIO();
        final Job holder = job;
        return KotlinHelpers.plus(holder, target);
    }

    @Override
    public final void onContentItemChanged(ContentItem sourceItem) {

        // Items without their own stream URLs are ignored. Otherwise the work runs asynchronously
        // and this returns at once.
        final List<String> urls = sourceItem.getOwnStreamUrls();
        if (urls == null) {
            return;
        }

        CoroutineHelpers.launch(this, null, 0, new RemoveItemCoroutine(this, sourceItem, urls, null), 3);
    }

    @Override
    public final void onDownloadsUpdated() {
    }

    @Override
    public final void onDownloadsStopped() {

        // Runs asynchronously on this scope and returns at once.
        CoroutineHelpers.launch(this, null, 0, new ForEachEntryCoroutine(this, null), 3);
    }

    /**
     * Listeners whose weak references were cleared are skipped, not removed.
     */
    public final void notifyProgress(String contentItemId, float progress) {
        KotlinHelpers.checkNotNullParameter(contentItemId, "contentItemId");
        final Iterator<WeakReference<DownloadListener>> it = listeners.iterator();
        while (it.hasNext()) {
            final DownloadListener listener = it.next().get();
            if (listener != null) {
                listener.onDownloadProgress(contentItemId, progress);
            }
        }
    }

    @Override
    public final void onDownloadRemoved(String contentItemId) {
        final DebugLog logger = CustomerInfoLoggerHolder.INSTANCE;
        Object[] logParams = new Object[0];
        DebugLog.log(logParams);
        // An unknown download, or any state besides those two, reports NOT_STARTED.
        final ExoDownload download = exoDownloadTracker.getDownload(contentItemId);
        final Integer downloadState = download == null ? null : download.state;
        // 3 = completed, 4 = failed
        DownloadState exoState =
                (downloadState == null || downloadState != 3) ?
                        (downloadState == null || downloadState != 4) ? DownloadState.NOT_STARTED :
                                DownloadState.COMPLETED_WITH_ERRORS :
                        DownloadState.COMPLETED_WITH_SUCCESS;
        final Iterator<WeakReference<DownloadListener>> it = listeners.iterator();
        while (it.hasNext()) {
            final DownloadListener listener = it.next().get();
            if (listener != null) {
                listener.onDownloadStateChanged(contentItemId, exoState);
            }
        }
        // This is the live map, not a snapshot. Its iterator is weakly consistent, so concurrent
        // updates may or may not be seen.
        final ConcurrentHashMap<String, ExoDownloadStateWrapper> copy = exoStates;

        // Find the content item whose stream URLs include this download
        Map.Entry<String, ExoDownloadStateWrapper> first = null;
        final Iterator<Map.Entry<String, ExoDownloadStateWrapper>> entryIter = copy.entrySet().iterator();
        while (entryIter.hasNext()) {
            final Map.Entry<String, ExoDownloadStateWrapper> entry = entryIter.next();
            final ExoDownloadStateWrapper state = entry.getValue();
            // The removed id is matched against stream URLs. Only the first item listing it is
            // updated.
            if (state.streamUrls.contains(contentItemId)) {
                first = entry;
                break;
            }
        }
        // No item lists this id. Listeners were already notified, so nothing else is done.
        if (first == null) {
            return;
        }
        final String entryKey = first.getKey();
        CoroutineHelpers.launch(this, null, 0, new EntryCoroutine(this, entryKey, first, null), 3);
    }

    /**
     * Held only weakly. The caller must keep its own reference or events stop arriving.
     */
    public final void addListener(DownloadListener listener) {
        KotlinHelpers.checkNotNullParameter(listener, "listener");
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Returns the cached state when there is one. On a miss, ebooks and audiobooks with stream
     * URLs are resolved on the IO dispatcher; everything else gives NOT_STARTED. The result may be
     * the suspension marker rather than a DownloadState.
     */
    public final Object getDownloadState(ContentItem contentItem, Continuation continuation) {
        DownloadState downloadState = null;
        switch (contentItem.getType()) {
            case EBOOK:
                downloadState = readiumStates.get(contentItem.getId());
                break;
            case AUDIOBOOK:
                final ExoDownloadStateWrapper exoDownloadStateWrapper = exoStates.get(contentItem.getId());
                if (exoDownloadStateWrapper != null) {
                    downloadState = exoDownloadStateWrapper.downloadState;
                    break;
                }
                break;
        }
        if (downloadState != null) {
            return downloadState;
        }

        final ContentType contentType3 = contentItem.getType();
        switch (contentType3) {
            case EBOOK:
                final String id3 = contentItem.getId();
                return CoroutineHelpers.withContext(continuation, Dispatchers.getIO(), new DownloadStateCoroutine(this, id3, false, null));
            case AUDIOBOOK:
                final String id2 = contentItem.getId();
                final List<String> urls2 = contentItem.getOwnStreamUrls();
                if (urls2 == null) {
                    return DownloadState.NOT_STARTED;
                }
                return resolveStreamDownloadState(id2, urls2, false, continuation);
            default:
                return DownloadState.NOT_STARTED;
        }
    }

    /**
     * isDownloading is passed through unchanged to the resolving coroutine.
     */
    public final Object resolveStreamDownloadState(String contentItemId, List streamUrls, boolean isDownloading, Continuation continuation) {
        return CoroutineHelpers.withContext(continuation, Dispatchers.getIO(), new ResolveDownloadStateCoroutine(this, contentItemId, streamUrls, null, isDownloading));
    }

    /**
     * Remaining license days, or null when the type is unsupported, the metadata or chapters are
     * absent, or the computation throws.
     */
    public final Long getLicenseRemainingDays(ContentItem contentItem) {
        KotlinHelpers.checkNotNullParameter(contentItem, "contentItem");
        Long daysLeft = null;
        switch (contentItem.getType()) {
            case AUDIOBOOK: {
                List<Chapter> ownChapters = contentItem.getOwnChapters();
                if (ownChapters == null) {
                    break;
                }
                try {
                    ArrayList<Long> expirationTimestamps = new ArrayList<>();
                    for (Chapter chapter : ownChapters) {
                        Long licenseExpirationTimestamp = chapter.getLicenseExpirationTimestamp();
                        if (licenseExpirationTimestamp != null) {
                            expirationTimestamps.add(licenseExpirationTimestamp);
                        }
                    }
                    // Chapters without a timestamp are left out. A past expiry clamps to 0 ms, so
                    // the result is 0 days rather than negative. Any exception leaves the result
                    // null.
                    long remainingMs = RangeHelpers.coerceAtLeast(((Number) CollectionHelpers.extremeValue(expirationTimestamps)).longValue() - System.currentTimeMillis(), 0L);
                    daysLeft = DurationMath.toLong(KotlinHelpers.toDuration(remainingMs, DurationUnit.MILLISECONDS), DurationUnit.DAYS);
                } catch (Exception e) {
                    // No usable expiration: remaining days stay unknown
                }
                break;
            }
            case EBOOK: {
                EbookOfflineMetadata ebookOfflineMetadata = contentItem.getEbookOfflineMetadata();
                if (ebookOfflineMetadata == null) {
                    break;
                }
                try {
                    // Example: an expiry 1,000 ms in the past clamps to 0 ms and gives 0 days.
                    long remainingMs = RangeHelpers.coerceAtLeast(ebookOfflineMetadata.getLicenseExpirationTimestamp() - System.currentTimeMillis(), 0L);
                    daysLeft = DurationMath.toLong(KotlinHelpers.toDuration(remainingMs, DurationUnit.MILLISECONDS), DurationUnit.DAYS);
                } catch (Exception e) {
                    // No usable expiration: remaining days stay unknown
                }
                break;
            }
            default:
                break;
        }
        return daysLeft;
    }

    public final void removeListener(DownloadListener listener) {
        KotlinHelpers.checkNotNullParameter(listener, "listener");
        // The set stores WeakReference wrappers, so removal has to match by the referenced
        // listener rather than by the wrapper.
        BindingAdapters.removeReference(listeners, listener);
    }
}
