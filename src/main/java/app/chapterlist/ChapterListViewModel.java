/*
 * Builds the chapter screen's state from the shared player view model: the current and next
 * chapter titles, and a list of rows that each carry a download state. refreshChapterModels reads
 * the player's chapter index and content item. It then looks up each chapter's download in the
 * tracker by URL, turns the numeric download state into a DownloadState, and posts the rows as a
 * SetChapterModels event. The view model registers as a download listener when built and
 * unregisters in onCleared. A state change whose id is one of the current item's stream URLs
 * triggers a refresh.
 */
package app.chapterlist;

import app.download.ExoDownloadTracker;
import app.ebook.offline.DownloadListener;
import app.ebook.offline.DownloadManager;
import app.network.EventLiveData;
import app.player.PlayerViewModel;
import app.ui.fragment.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.offline.Download;

import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.data.models.ChapterList;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.shared.utils.offline.DownloadState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterListViewModel extends BaseViewModel implements DownloadListener {

    public final PlayerViewModel playerSharedViewModel;
    public final ChapterListItemModelMapper chapterListItemModelMapper;
    public final EventLiveData mutableChapters;
    public final EventLiveData chapters;
    public final MutableLiveData mutableCurrentChapter;
    public final MutableLiveData currentChapter;
    public final MutableLiveData mutableNextChapter;
    public final MutableLiveData nextChapter;

    public ChapterListViewModel(
            PlayerViewModel playerSharedViewModel, ChapterListItemModelMapper chapterListItemModelMapper) {
        super();
        Intrinsics.checkNotNullParameter(playerSharedViewModel, "playerSharedViewModel");
        Intrinsics.checkNotNullParameter(chapterListItemModelMapper, "chapterListItemModelMapper");
        this.playerSharedViewModel = playerSharedViewModel;
        this.chapterListItemModelMapper = chapterListItemModelMapper;

        // Each exposed field is the same object as its mutable partner, so a value set on the
        // mutable one is what observers of the exposed one see.
        this.mutableChapters = new EventLiveData();
        this.chapters = this.mutableChapters;
        this.mutableCurrentChapter = new MutableLiveData();
        this.currentChapter = this.mutableCurrentChapter;
        this.mutableNextChapter = new MutableLiveData();
        this.nextChapter = this.mutableNextChapter;

        // The listener added here is removed in onCleared, so download callbacks reach this view
        // model only until it is cleared.
        this.getFeedStore().addListener(this);
    }

    /**
     * Recomputes the titles and rows from whatever the player view model holds at the moment of
     * the call. When the content item, its chapter list or its chapters are null, no row event is
     * posted and observers keep the last list.
     */
    public final void refreshChapterModels() {
        PlayerViewModel playerSharedViewModel = this.playerSharedViewModel;
        Integer chapterIndex = (Integer) playerSharedViewModel.chapterIndexObservable.getValue();

        LiveData contentItemObservable = playerSharedViewModel.contentItemObservable;

        // When there is no chapter index, the current and next titles keep their previous values.
        if (chapterIndex != null) {
            MutableLiveData mutableCurrentChapter = this.mutableCurrentChapter;
            ContentItem contentItem = (ContentItem) contentItemObservable.getValue();
            mutableCurrentChapter.setValue(contentItem != null ? chapterAt(chapterIndex, contentItem) : null);

            MutableLiveData mutableNextChapter = this.mutableNextChapter;
            ContentItem nextContentItem = (ContentItem) contentItemObservable.getValue();
            // The next title comes from index + 1. For example, index 4 in a five-chapter list is
            // out of range, so nextChapter becomes null.
            mutableNextChapter.setValue(nextContentItem != null ? chapterAt(chapterIndex + 1, nextContentItem) : null);
        }

        ContentItem contentItem = (ContentItem) contentItemObservable.getValue();

        if (contentItem != null) {
            ChapterList chapterList = contentItem.getChapterList();
            if (chapterList != null) {
                List<Chapter> chapters = chapterList.getChapters();
                List<Chapter> chapterList2 = chapters;
                if (chapters != null) {
                    ChapterListItemModelMapper chapterListItemModelMapper = this.chapterListItemModelMapper;

                    DownloadManager downloadManager = chapterListItemModelMapper.downloadStateMapper;
                    Iterable<Chapter> chaptersIterable = (Iterable<Chapter>) chapterList2;

                    ExoDownloadTracker exoDownloadTracker = downloadManager.getExoDownloadTracker();

                    // Two passes: the first maps each chapter to the tracker's raw state number,
                    // or null, and the second turns that into a DownloadState.
                    Map<Chapter, Integer> downloadInfoByChapter = getDownloadInfo(chapters, exoDownloadTracker);
                    Map<Chapter, DownloadState> downloadStateByChapter =
                            getDownloadState(chapters, downloadInfoByChapter);

                    ArrayList chapterModelList = new ArrayList(chapters.size());

                    // getDownloadState puts a non-null state for every chapter of this same list,
                    // so each lookup is expected to succeed; a miss throws instead of building a
                    // row without a state.
                    for (Chapter chapter : chaptersIterable) {
                        DownloadState downloadState = downloadStateByChapter.get(chapter);
                        if (downloadState == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }

                        ChapterListItemModel chapterListItemModel = new ChapterListItemModel(downloadState, chapter);
                        chapterModelList.add(chapterListItemModel);
                    }

                    // The rows are wrapped in a new event object each time, so an unchanged list
                    // is still delivered as a fresh event.
                    SetChapterModels setChapterModels = new SetChapterModels(chapterModelList);
                    this.mutableChapters.setValue(setChapterModels);
                    return;
                }
            }
        }
    }

    // The title of the chapter at index of the item's chapter list (fr_chapters shows it), or null
    // when there is none.
    private static String chapterAt(int index, ContentItem contentItem) {
        ChapterList chapterList = contentItem.getChapterList();
        List<Chapter> chapters = chapterList != null ? chapterList.getChapters() : null;
        // getOrNull returns null for a negative or too-large index rather than throwing, so a
        // stale index yields a null title.
        Chapter chapter = chapters != null ? CollectionsKt.getOrNull(chapters, index) : null;
        return chapter != null ? chapter.getTitle() : null;
    }

    // Download state 3 means completed, 4 means failed.
    private static Map getDownloadState(List chapters, Map downloadInfoByChapter) {
        // The map capacity is sized from the chapter count and never set below 16.
        int initCapacity = MapsKt.mapCapacity(chapters.size());
        if (initCapacity < 16) {
            initCapacity = 16;
        }

        LinkedHashMap stateByChapter = new LinkedHashMap(initCapacity);

        for (Object item : chapters) {
            Object chapter = item;
            Integer downloadInfo = (Integer) downloadInfoByChapter.get(chapter);
            DownloadState downloadState;
            // Null, meaning the tracker has no download for that URL, and every number other than
            // 3 or 4 become NOT_STARTED.
            if (downloadInfo == null || downloadInfo != 3) {
                if (downloadInfo == null || downloadInfo != 4) {
                    downloadState = DownloadState.NOT_STARTED;
                } else {
                    downloadState = DownloadState.COMPLETED_WITH_ERRORS;
                }
            } else {
                downloadState = DownloadState.COMPLETED_WITH_SUCCESS;
            }

            stateByChapter.put(item, downloadState);
        }

        return (Map) stateByChapter;
    }

    /**
     * Maps each chapter to the state of the tracker's download for the chapter's URL, keyed by the
     * chapter object, in list order.
     */
    private static Map getDownloadInfo(List chapters, ExoDownloadTracker downloadTracker) {
        int initCapacity = MapsKt.mapCapacity(chapters.size());
        if (initCapacity < 16) {
            initCapacity = 16;
        }

        LinkedHashMap infoByChapter = new LinkedHashMap(initCapacity);

        for (Object item : chapters) {
            Object chapter = item;
            String downloadUrl = ((Chapter) chapter).getUrl();
            Download download = downloadTracker.getDownload(downloadUrl);
            // A chapter with no download is stored with a null value rather than left out, so the
            // next pass reads it as NOT_STARTED.
            Integer downloadInfo = download != null ? download.state : null;
            infoByChapter.put(item, downloadInfo);
        }

        return (Map) infoByChapter;
    }

    @Override
    public final void onDownloadStateChanged(String contentItemId, DownloadState downloadState) {
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");

        ContentItem currentContentItem = (ContentItem) this.playerSharedViewModel.contentItemObservable.getValue();
        if (currentContentItem == null) {
            return;
        } else {
            List<String> currentContentStreamUrls = currentContentItem.getStreamUrls();
            if (currentContentStreamUrls != null && currentContentStreamUrls.contains(contentItemId)) {
                this.refreshChapterModels();
            }

            return;
        }
    }

    /**
     * Returns Unit at once, so only the non-suspending callback rebuilds rows.
     */
    @Override
    public final Object onDownloadStateChangedSuspend(
            String contentItemId, DownloadState downloadState, Continuation completion) {
        return Unit.INSTANCE;
    }

    /**
     * Progress updates change nothing; rows are rebuilt only on state changes.
     */
    @Override
    public final void onDownloadProgress(String contentItemId, float percent) {
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
    }

    /**
     * Undoes the registration made in the constructor.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        this.getFeedStore().removeListener(this);
    }
}
