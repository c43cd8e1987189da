/*
 * Shares player-screen state through LiveData: the bound content item, the selected chapter index,
 * playing flag, dock state, speed and sleep option. Actions such as BindPlayerService go out on an
 * event stream. Selecting a chapter updates the chapters' flags, stores the index and then
 * recomputes currentResourceId, which getCurrentEpisode uses to pick the item or one of its serial
 * episodes. perform merges updated copies of the current item or its episodes back into
 * contentItem.
 */
package app.player;

import app.player.internal.PlayerServiceBinder;
import app.ui.fragment.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.quadevo.voxa.core.player.playerservice.DockPlayerState;

import app.network.EventLiveData;

import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.data.models.ChapterList;
import com.quadevo.voxa.data.models.ContentItem;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewModel extends BaseViewModel {
    /**
     * Each pair below holds one LiveData object under two names, so writing either name updates
     * both.
     */
    public final EventLiveData commands;
    public final EventLiveData commandsObservable;
    public final MutableLiveData isPlaying;
    public final MutableLiveData isPlayingObservable;
    public final MutableLiveData<ContentItem> contentItem;
    public final MutableLiveData<ContentItem> contentItemObservable;
    public final MutableLiveData<Integer> chapterIndex;
    public final MutableLiveData<Integer> chapterIndexObservable;
    public final MutableLiveData<DockPlayerState> dockPlayerState;
    public final MutableLiveData<DockPlayerState> dockPlayerStateObservable;
    public final MutableLiveData playbackSpeed;
    public final MutableLiveData playbackSpeedObservable;
    public final MutableLiveData sleepOption;
    public final MutableLiveData sleepOptionObservable;
    /**
     * Set only by updateCurrentResourceId from the current item and chapter index, or by direct
     * assignment. Null when either is missing.
     */
    public String currentResourceId;
    // Written from the player screen's callers: the sleep option chosen (errorState, as the screen
    // names it; the screen reads the playback speed from sleepOption) and a refresh asked of the
    // screens that show the item.
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData errorStateObservable = errorState;
    public final EventLiveData refreshRequested = new EventLiveData();

    public PlayerViewModel() {
        EventLiveData eventLiveData = new EventLiveData();
        commands = eventLiveData;
        commandsObservable = eventLiveData;
        MutableLiveData isPlayingLiveData = new MutableLiveData(Boolean.FALSE);
        isPlaying = isPlayingLiveData;
        isPlayingObservable = isPlayingLiveData;
        MutableLiveData contentItemLiveData = new MutableLiveData();
        contentItem = contentItemLiveData;
        contentItemObservable = contentItemLiveData;
        MutableLiveData chapterIndexLiveData = new MutableLiveData();
        chapterIndex = chapterIndexLiveData;
        chapterIndexObservable = chapterIndexLiveData;
        MutableLiveData dockPlayerStateLiveData = new MutableLiveData();
        dockPlayerState = dockPlayerStateLiveData;
        dockPlayerStateObservable = dockPlayerStateLiveData;
        MutableLiveData playbackSpeedLiveData = new MutableLiveData();
        playbackSpeed = playbackSpeedLiveData;
        playbackSpeedObservable = playbackSpeedLiveData;
        MutableLiveData sleepLiveData = new MutableLiveData();
        sleepOption = sleepLiveData;
        sleepOptionObservable = sleepLiveData;
    }

    /**
     * Bit 1 of flags drops contentItem to null, and bit 2 replaces onConnect with
     * UnitEventHandler.INSTANCE. onDisconnect is always UnitSupplier.INSTANCE. Example: flags 2
     * keeps the item and uses the default handler. The action is posted to commands for an
     * observer to carry out.
     */
    public static void bindPlayer(PlayerViewModel viewModel, ContentItem contentItem, Function1<PlayerServiceBinder, Unit> onConnect, int flags) {
        if ((flags & 1) != 0) {
            contentItem = null;
        }
        if ((flags & 2) != 0) {
            onConnect = UnitEventHandler.INSTANCE;
        }
        Function0<Unit> onDisconnect = UnitSupplier.INSTANCE;
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        BindPlayerService action = new BindPlayerService(contentItem, onConnect, onDisconnect);
        viewModel.commands.setValue(action);
    }

    /** Binds the player service for [contentItem] (started when it is another item). */
    public final void bindPlayer(ContentItem contentItem) {
        bindPlayer(this, contentItem, null, 2);
    }

    /**
     * Both the item and the index must be set; otherwise the id is cleared to null.
     */
    public final void updateCurrentResourceId() {
        ContentItem item = (ContentItem) contentItemObservable.getValue();
        Integer integer = (Integer) chapterIndexObservable.getValue();
        if (item != null && integer != null) {
            currentResourceId = item.getResourceIdByChapterIndex(integer);
            return;
        }
        currentResourceId = null;
    }

    /**
     * Returns the item itself when currentResourceId equals its id. Otherwise it looks the id up
     * in the serial-episodes map, and returns null if the map or entry is absent or no id is set.
     */
    public final ContentItem getCurrentEpisode() {
        ContentItem item = (ContentItem) contentItemObservable.getValue();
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
     * Marks only the chapter at index as selected and resets every chapter's remaining time to its
     * full duration. An out-of-range index selects no chapter but is still stored.
     */
    public final void selectChapter(int index) {
        ContentItem item = (ContentItem) contentItem.getValue();
        if (item != null) {
            ChapterList chapterList = item.getChapterList();
            if (chapterList != null) {
                List<Chapter> chapters = chapterList.getChapters();
                if (chapters != null) {
                    int position = 0;
                    for (Object element : chapters) {
                        int next = position + 1;
                        // Guards against the position counter wrapping past Integer.MAX_VALUE.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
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
        // The index is stored first because updateCurrentResourceId reads it back from this
        // LiveData.
        chapterIndex.setValue(index);
        updateCurrentResourceId();
    }

    /**
     * Ignores anything that is not a ContentItem, and does nothing when no item is bound yet.
     * Always returns Unit.
     */
    @Override
    public final Object perform(Object value, Continuation continuation) {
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
        MutableLiveData contentItemLiveData = this.contentItem;
        ContentItem existing = (ContentItem) contentItemLiveData.getValue();
        if (existing == null) {
            return unit;
        }
        // For the same id, the bound item is replaced with a copy that takes the dynamic fields
        // from the incoming one.
        if (Intrinsics.areEqual(item.getId(), existing.getId())) {
            contentItemLiveData.setValue(existing.copyWithUpdatedDynamicFieldsFrom(item));
        } else {
            Map<String, ContentItem> episodes = existing.getSerialEpisodesContentItems();
            // For a known episode id, the episode is swapped inside the existing map. The same
            // outer object is then set again, which makes LiveData notify observers of the change.
            if (episodes != null && episodes.keySet().contains(item.getId())) {
                Map<String, ContentItem> currentEpisodes = existing.getSerialEpisodesContentItems();
                if (currentEpisodes != null) {
                    ContentItem episode = currentEpisodes.get(item.getId());
                    if (episode != null) {
                        Map<String, ContentItem> updatedEpisodes = existing.getSerialEpisodesContentItems();
                        if (updatedEpisodes != null) {
                            ContentItem replaced = updatedEpisodes.put(episode.getId(),
                                    episode.copyWithUpdatedDynamicFieldsFrom(item));
                        }
                        contentItemLiveData.setValue(existing);
                    }
                }
            }
        }
        return unit;
    }
}
