package app.player;

import S1.D_2;
import S1.DrmConfiguration;
import S1.P_2;
import S1.WidevineUuid;
import S1.z_2;

import T7.ImmutableMap;

import af.CustomerInfoLoggerHolder;
import af.DebugLog;

import app.collections.EmptyList;
import app.download.ExoDownloadTracker;
import app.util.Intrinsics;

import nc.CollectionUtils;
import Nb.VolatileMemoryCache;

import androidx.media3.common.c_2;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.exoplayer.offline.DownloadRequest;

import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.data.models.ChapterWithDRMToken;
import com.quadevo.voxa.data.models.ContentItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import l2.d_2;

public final class MediaItemBuilder {
    public final ExoDownloadTracker downloadTracker;
    public final VolatileMemoryCache volatileCache;

    public MediaItemBuilder(ExoDownloadTracker exoDownloadTracker, VolatileMemoryCache volatileMemoryCache) {
        Intrinsics.checkNotNullParameter(exoDownloadTracker, "exoDownloadTracker");
        Intrinsics.checkNotNullParameter(volatileMemoryCache, "volatileMemoryCache");
        this.downloadTracker = exoDownloadTracker;
        this.volatileCache = volatileMemoryCache;
    }

    /**
     * Builds one wrapper per chapter, in list order. It throws if the full chapter list is null or
     * empty, even when useOwnChapters selects another list. If the selected list is null, the
     * result is empty.
     */
    public final List buildMediaItems(ContentItem contentItem, boolean useDownloadedDrm, boolean useOwnChapters) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        if (contentItem.getChapterList() == null) {
            throw new IllegalArgumentException("Attempting to build ExoPlayer MediaItem instances, but no chapters list is null"
                    .toString());
        }
        if (!!((Collection) contentItem.getChapterList().getChapters()).isEmpty()) {
            throw new IllegalArgumentException("Attempting to build ExoPlayer MediaItem instances, but no chapters are available"
                    .toString());
        }
        List<Chapter> ownChapters;
        if (useOwnChapters) {
            ownChapters = contentItem.getOwnChapters();
        } else {
            ownChapters = contentItem.getChapterList().getChapters();
        }
        if (ownChapters == null) {
            return EmptyList.INSTANCE;
        }
        Iterable<Chapter> iterable = (Iterable) ownChapters;
        // Presized to the list size, or 10 when the iterable is not a Collection.
        ArrayList mediaItems = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (Chapter chapter : iterable) {
            String url = chapter.getUrl();
            VolatileMemoryCache cache = volatileCache;
            cache.getClass();
            Intrinsics.checkNotNullParameter(url, "manifestUrl");
            ArrayList chapterTokens = cache.chapterTokens;
            // Walks the tokens from the end, so the most recently added token for a matching URL
            // wins. With no match the token is null and no Authorization header is sent.
            ListIterator iterator = chapterTokens.listIterator(chapterTokens.size());
            byte[] licenseRequest;
            Object candidate;
            do {
                boolean hasPrevious = iterator.hasPrevious();
                // licenseRequest starts as null for every chapter. Only a download with request
                // data sets it.
                licenseRequest = null;
                if (!hasPrevious) {
                    candidate = null;
                    break;
                }
                candidate = iterator.previous();
            } while (!Intrinsics.areEqual(((ChapterWithDRMToken) candidate).getUrl(), url));
            ChapterWithDRMToken token = (ChapterWithDRMToken) candidate;
            String tokenValue;
            if (token != null) {
                tokenValue = token.getToken();
            } else {
                tokenValue = null;
            }
            D_2 drmBuilder = new D_2(WidevineUuid.d, 0);
            drmBuilder.d = false;
            Map headers = new LinkedHashMap<>();
            // Content id 42 and chapter id 7 give "42-7".
            headers.put("Unique-Id", contentItem.getId() + "-" + chapter.getId());
            if (tokenValue != null) {
                headers.put("Authorization", tokenValue);
            }
            // LinkedHashMap keeps the insertion order, Unique-Id first, in the copied immutable
            // map.
            drmBuilder.c = ImmutableMap.copyOf(headers);
            z_2 itemBuilder = new z_2(0);
            String chapterId = String.valueOf(chapter.getId());
            chapterId.getClass();
            itemBuilder.a = chapterId;
            c_2 metadataBuilder = new c_2();
            metadataBuilder.a = chapter.getTitle();
            Bundle bundle = new Bundle();
            bundle.putString("welrezo_id", contentItem.getWelrezoId());
            metadataBuilder.G = bundle;
            itemBuilder.k = new P_2(metadataBuilder);
            String chapterUrl = chapter.getUrl();
            itemBuilder.b = chapterUrl == null ? null : Uri.parse(chapterUrl);
            // Streams default to DASH. A matching download below replaces this MIME type.
            itemBuilder.c = "application/dash+xml";
            // The offline path needs both the flag and a licence URL. Downloads in state 4, or
            // with no tracked entry, fall back to streaming.
            if (useDownloadedDrm && chapter.getLicenseUrl() != null) {
                Uri uri = Uri.parse(chapter.getUrl());
                ExoDownloadTracker tracker = downloadTracker;
                tracker.getClass();
                Intrinsics.checkNotNullParameter(uri, "uri");
                d_2 download = (d_2) tracker.downloadsByUri.get(uri);
                DownloadRequest downloadRequest;
                if (download != null && download.b != 4) {
                    downloadRequest = download.a;
                } else {
                    downloadRequest = null;
                }
                if (downloadRequest != null) {
                    DebugLog logger = CustomerInfoLoggerHolder.debugLog;
                    chapter.getTitle();
                    Object[] args = new Object[0];
                    logger.getClass();
                    DebugLog.log(args);
                    itemBuilder.b = downloadRequest.L;
                    itemBuilder.e = downloadRequest.P;
                    itemBuilder.c = downloadRequest.M;
                    java.util.List streamKeys = downloadRequest.N;
                    // A null or empty key list becomes an empty list. Otherwise it becomes an
                    // unmodifiable copy.
                    itemBuilder.d = streamKeys != null && !streamKeys.isEmpty()
                            ? Collections.unmodifiableList(new ArrayList<>(streamKeys))
                            : Collections.emptyList();
                    String licenseUrl = chapter.getLicenseUrl();
                    // The licence URL is read again here, and a null value throws.
                    if (licenseUrl == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    byte[] requestData = downloadRequest.O;
                    if (requestData != null) {
                        // Copied so the media item does not share the download request's array.
                        licenseRequest = Arrays.copyOf(requestData, requestData.length);
                    }
                    drmBuilder.h = licenseRequest;
                    drmBuilder.b = Uri.parse(licenseUrl);
                }
            }
            // A DRM configuration is attached to every item. The licence URI and request data are
            // set only on the offline path.
            itemBuilder.i = new DrmConfiguration(drmBuilder).b();
            mediaItems.add(new MediaItemWrapper(chapter, itemBuilder.b()));
        }
        return mediaItems;
    }
}
