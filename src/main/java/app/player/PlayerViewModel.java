package app.player;

import app.ui.fragment.BaseViewModel;

import Zb.Unit;

import androidx.lifecycle.W_2;

import app.dispatch.BindingAdapters;
import app.network.EventLiveData;
import app.util.Intrinsics;

import coroutines.context.Continuation;

import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.data.models.ChapterList;
import com.quadevo.voxa.data.models.ContentItem;

import java.util.List;
import java.util.Map;

import lc.Factory0;
import lc.Function1Action;

/**
 * Each *Observable field is the same object as its mutable partner, not a separate copy.
 */
public final class PlayerViewModel extends BaseViewModel {
    public final EventLiveData commands;
    public final EventLiveData commandsObservable;
    public final W_2 isPlaying;
    public final W_2 isPlayingObservable;
    public final W_2 contentItem;
    public final W_2 contentItemObservable;
    public final W_2 chapterIndex;
    public final W_2 chapterIndexObservable;
    public final W_2 playbackSpeed;
    public final W_2 playbackSpeedObservable;
    public final W_2 sleepOption;
    public final W_2 sleepOptionObservable;
    public final W_2 errorState;
    public final W_2 errorStateObservable;
    public String currentResourceId;

    public PlayerViewModel() {
        EventLiveData eventLiveData = new EventLiveData();
        commands = eventLiveData;
        commandsObservable = eventLiveData;
        W_2 isPlayingLiveData = new W_2(Boolean.FALSE);
        isPlaying = isPlayingLiveData;
        isPlayingObservable = isPlayingLiveData;
        W_2 contentItemLiveData = new W_2();
        contentItem = contentItemLiveData;
        contentItemObservable = contentItemLiveData;
        W_2 chapterIndexLiveData = new W_2();
        chapterIndex = chapterIndexLiveData;
        chapterIndexObservable = chapterIndexLiveData;
        W_2 playbackSpeedLiveData = new W_2();
        playbackSpeed = playbackSpeedLiveData;
        playbackSpeedObservable = playbackSpeedLiveData;
        W_2 sleepLiveData = new W_2();
        sleepOption = sleepLiveData;
        sleepOptionObservable = sleepLiveData;
        W_2 errorLiveData = new W_2();
        errorState = errorLiveData;
        errorStateObservable = errorLiveData;
    }

    /**
     * Flag bit 1 sets contentItem to null and bit 2 sets onConnect to UnitEventHandler. Flags 3
     * apply both. onDisconnect is always UnitSupplier.
     */
    public static void bindPlayer(PlayerViewModel viewModel, ContentItem contentItem, Function1Action onConnect, int flags) {
        if ((flags & 1) != 0) {
            contentItem = null;
        }
        if ((flags & 2) != 0) {
            onConnect = UnitEventHandler.INSTANCE;
        }
        Factory0 onDisconnect = UnitSupplier.INSTANCE;
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        BindPlayerService action = new BindPlayerService(contentItem, onConnect, onDisconnect);
        viewModel.commands.j(action);
    }

    /**
     * Derived from the current item and chapter index. If either is missing, the id is cleared.
     */
    public final void updateCurrentResourceId() {
        ContentItem item = (ContentItem) contentItemObservable.d();
        Integer integer = (Integer) chapterIndexObservable.d();
        if (item != null && integer != null) {
            currentResourceId = item.getResourceIdByChapterIndex(integer);
            return;
        }
        currentResourceId = null;
    }

    /**
     * Returns the current item when the resource id is its own id. Otherwise it returns the serial
     * episode with that id, or null if there is none.
     */
    public final ContentItem getCurrentEpisode() {
        ContentItem item = (ContentItem) contentItemObservable.d();
        if (item == null) {
            return null;
        }
        String resourceId = this.currentResourceId;
        if (resourceId == null) {
            return null;
        }
        if (!Intrinsics.areEqual(resourceId, item.getId())) {
            Map<String, ContentItem> serialEpisodesContentItems = item.getSerialEpisodesContentItems();
            if (serialEpisodesContentItems != null) {
                item = serialEpisodesContentItems.get(resourceId);
                if (item != null) {
                    return item;
                }
            }
            return null;
        }
        return item;
    }

    /**
     * Marks only the chapter at index as selected and resets every remaining time to the full
     * duration. An out-of-range index selects nothing but is still stored.
     */
    public final void selectChapter(int index) {
        ContentItem item = (ContentItem) contentItem.d();
        if (item != null) {
            ChapterList chapterList = item.getChapterList();
            if (chapterList != null) {
                List<Chapter> chapters = chapterList.getChapters();
                if (chapters != null) {
                    int position = 0;
                    for (Object element : chapters) {
                        int next = position + 1;
                        // position turns negative only after int overflow, which throws.
                        if (position < 0) {
                            BindingAdapters.throwIndexOverflow();
                            throw null;
                        }
                        Chapter chapter = (Chapter) element;
                        chapter.setSelected(index == position);
                        chapter.setRemainingTime(chapter.getDuration());
                        position = next;
                    }
                }
            }
        }
        // Must come before updateCurrentResourceId, which reads the index back through the same
        // object.
        chapterIndex.j(index);
        updateCurrentResourceId();
    }

    @Override
    public final Object l(Object value, Continuation continuation) {
        ContentItem item;
        if (value instanceof ContentItem) {
            item = (ContentItem) value;
        } else {
            item = null;
        }
        Unit unit = Unit.INSTANCE;
        if (item == null) {
            return unit;
        }
        W_2 contentItemLiveData = this.contentItem;
        ContentItem existing = (ContentItem) contentItemLiveData.d();
        if (existing == null) {
            return unit;
        }
        if (Intrinsics.areEqual(item.getId(), existing.getId())) {
            contentItemLiveData.j(existing.copyWithUpdatedDynamicFieldsFrom(item));
        } else {
            Map<String, ContentItem> episodes = existing.getSerialEpisodesContentItems();
            if (episodes != null && episodes.keySet().contains(item.getId())) {
                Map<String, ContentItem> currentEpisodes = existing.getSerialEpisodesContentItems();
                if (currentEpisodes != null) {
                    ContentItem episode = currentEpisodes.get(item.getId());
                    if (episode != null) {
                        Map<String, ContentItem> updatedEpisodes = existing.getSerialEpisodesContentItems();
                        if (updatedEpisodes != null) {
                            // Replaces the episode inside the current item's map in place.
                            ContentItem replaced = updatedEpisodes.put(episode.getId(),
                                    episode.copyWithUpdatedDynamicFieldsFrom(item));
                        }
                        // The same instance is set again so observers see the in-place episode
                        // change.
                        contentItemLiveData.j(existing);
                    }
                }
            }
        }
        return unit;
    }
}
