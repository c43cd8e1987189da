/*
 * Turns a content item's chapters into Media3 MediaItems, one per chapter, each wrapped with its
 * chapter. Every item gets a Widevine DRM configuration. Its license headers carry the content and
 * chapter ids, plus the newest matching token from VolatileMemoryCache. When asked, a chapter with
 * a license URL and a usable download in ExoDownloadTracker is pointed at the downloaded stream
 * and its stored key set instead of the network source.
 */
package app.player;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;

import app.cache.VolatileMemoryCache;
import app.download.ExoDownloadTracker;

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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;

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
     * useOwnChapters picks getOwnChapters() over the chapter list's chapters. useDownloadedDrm
     * turns on the switch to downloaded media. The result keeps chapter order.
     */
    public final List<MediaItemWrapper> buildMediaItems(ContentItem contentItem, boolean useDownloadedDrm, boolean useOwnChapters) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        // Both checks look at the chapter list even when useOwnChapters is set, so an item with
        // own chapters still fails if its chapter list is null or empty.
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
        // A null chapter source yields an empty list rather than an error.
        if (ownChapters == null) {
            return CollectionsKt.emptyList();
        }
        Iterable<Chapter> iterable = (Iterable) ownChapters;
        // Presized to the list size.
        ArrayList<MediaItemWrapper> mediaItems = new ArrayList<>(ownChapters.size());
        for (Chapter chapter : iterable) {
            String url = chapter.getUrl();
            VolatileMemoryCache cache = volatileCache;
            cache.getClass();
            Intrinsics.checkNotNullParameter(url, "manifestUrl");
            // Scans the cached tokens from the end backwards, so the most recently added token for
            // a URL wins. Example: for tokens [A:u1, B:u2, C:u1], looking up u1 stops at C. If
            // none match, candidate ends up null.
            ArrayList<ChapterWithDRMToken> chapterTokens = cache.getChapterTokens();
            ListIterator<ChapterWithDRMToken> iterator = chapterTokens.listIterator(chapterTokens.size());
            byte[] licenseRequest;
            Object candidate;
            do {
                boolean hasPrevious = iterator.hasPrevious();
                // licenseRequest is reset on each step and stays null unless a downloaded key set
                // id is found further down.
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
            // Widevine with multi-session off. The same builder later receives the offline key set
            // and license URI when a download is used.
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
            drmBuilder.setMultiSession(false);
            Map<String, String> headers = new LinkedHashMap<>();
            // Example: content id 42 and chapter id 7 give Unique-Id "42-7". Authorization is
            // added only when a token was found.
            headers.put("Unique-Id", contentItem.getId() + "-" + chapter.getId());
            if (tokenValue != null) {
                headers.put("Authorization", tokenValue);
            }
            drmBuilder.setLicenseRequestHeaders(headers);
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            String chapterId = String.valueOf(chapter.getId());
            itemBuilder.setMediaId(chapterId);
            MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.setTitle(chapter.getTitle());
            Bundle bundle = new Bundle();
            bundle.putString("welrezo_id", contentItem.getWelrezoId());
            metadataBuilder.setExtras(bundle);
            itemBuilder.setMediaMetadata(metadataBuilder.build());
            String chapterUrl = chapter.getUrl();
            // A chapter with no URL gets a null URI here. This is only replaced if the download
            // path applies.
            itemBuilder.setUri(chapterUrl == null ? null : Uri.parse(chapterUrl));
            itemBuilder.setMimeType("application/dash+xml");
            // The download is looked up by the parsed chapter URL. A download in STATE_FAILED is
            // treated as absent, and the online source stays in place.
            if (useDownloadedDrm && chapter.getLicenseUrl() != null) {
                Uri uri = Uri.parse(chapter.getUrl());
                ExoDownloadTracker tracker = downloadTracker;
                Intrinsics.checkNotNullParameter(uri, "uri");
                Download download = tracker.getDownloadsByUri().get(uri);
                DownloadRequest downloadRequest;
                if (download != null && download.state != Download.STATE_FAILED) {
                    downloadRequest = download.request;
                } else {
                    downloadRequest = null;
                }
                if (downloadRequest != null) {
                    chapter.getTitle();
                    DebugLog.log();
                    // Uri, cache key, MIME type and stream keys all come from the download
                    // request. Stream keys are copied into an unmodifiable list, and missing or
                    // empty keys become an empty list.
                    itemBuilder.setUri(downloadRequest.uri);
                    itemBuilder.setCustomCacheKey(downloadRequest.customCacheKey);
                    itemBuilder.setMimeType(downloadRequest.mimeType);
                    List streamKeys = downloadRequest.streamKeys;
                    itemBuilder.setStreamKeys(streamKeys != null && !streamKeys.isEmpty()
                            ? Collections.unmodifiableList(new ArrayList<>(streamKeys))
                            : Collections.emptyList());
                    String licenseUrl = chapter.getLicenseUrl();
                    if (licenseUrl == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    byte[] requestData = downloadRequest.keySetId;
                    if (requestData != null) {
                        // The key set id is copied, so the MediaItem doesn't share the request's
                        // array. If there is no key set id, null is set.
                        licenseRequest = Arrays.copyOf(requestData, requestData.length);
                    }
                    drmBuilder.setKeySetId(licenseRequest);
                    drmBuilder.setLicenseUri(Uri.parse(licenseUrl));
                }
            }
            // A DRM configuration is attached to every item, with or without a token or download.
            itemBuilder.setDrmConfiguration(drmBuilder.build());
            mediaItems.add(new MediaItemWrapper(chapter, itemBuilder.build()));
        }
        return mediaItems;
    }
}
