/*
 * Builds the list of download indicator rows for one content item from its download state and the
 * screen location where the rows will appear. It runs as a suspend lambda whose body never
 * suspends: invoke creates a copy bound to the continuation and returns whatever invokeSuspend
 * builds. The body returns an empty list for items that cannot be downloaded. Otherwise it reads
 * progress from the mapper's stream tracker or ebook helper, then picks the indicator state, text,
 * highlight type and action for each download state, narrowed by location. A shared delete row is
 * appended for some state and location pairs.
 */
package app.download.indicator;

import app.network.PluralText;
import app.network.PriceFormat;
import app.network.StringResource;
import app.offline2.EbookDownloadManager;
import com.quadevo.voxa.compose.atoms.DownloadIndicatorState.NotStarted;
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.shared.utils.offline.DownloadState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class DownloadIndicatorModelsBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentItem item;
    /**
     * Screen location. Besides the location switches below, it decides through notInLibraryList
     * which text most states show.
     */
    public final DownloadIndicatorWithTextModelMapper.Location location;
    public final DownloadIndicatorMapper mapper;
    public final DownloadState state;

    public DownloadIndicatorModelsBuilder(ContentItem item, DownloadIndicatorMapper mapper, DownloadIndicatorWithTextModelMapper.Location location, DownloadState state, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.mapper = mapper;
        this.location = location;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadIndicatorModelsBuilder(this.item, this.mapper, this.location, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend always returns the built list, so invoke passes it back unchanged.
        Object models = ((DownloadIndicatorModelsBuilder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return models;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any row is built.
        ResultKt.throwOnFailure(result);
        ArrayList arrayList = new ArrayList();
        ContentItem item = this.item;
        // Items that cannot be downloaded get an empty list rather than null.
        if (!item.getCanBeDownloaded()) {
            return arrayList;
        }
        ContentType contentType = item.getType();
        // The switch on the ordinal ties the cases to ContentType's declaration order. Ordinal 1
        // reads stream progress, ordinal 0 reads ebook progress, and any other type throws.
        int ordinal = contentType.ordinal();
        // Progress stays 0 when the item has no stream urls or the ebook helper holds no entry for
        // its id.
        float progress = 0.0f;
        DownloadIndicatorMapper mapper = this.mapper;
        // progress comes from the stream tracker or from the ebook helper, depending on the content type
        switch (ordinal) {
            case 1:
                List<String> ownStreamUrls = item.getOwnStreamUrls();
                if (ownStreamUrls != null) {
                    progress = mapper.exoDownloadTracker.downloadProgress(ownStreamUrls);
                    break;
                }
                break;
            case 0:
                EbookDownloadManager ebookDownloadManager = mapper.readiumDownloadHelper;
                String id = item.getId();
                ebookDownloadManager.getClass();
                // Throws if the item id is null, before the progress map is read.
                Intrinsics.checkNotNullParameter(id, "contentItemId");
                // The progress map is keyed by content item id, and a missing key leaves progress
                // at 0.
                Float num = ebookDownloadManager.getDownloadProgress().get(id);
                if (num != null) {
                    progress = num.floatValue();
                    break;
                }
                break;
            default:
                throw new IllegalStateException("Unexpected content type".toString());
        }
        // type and action start as HIGHLIGHTED and DELETE, and later branches may reassign type.
        // deleteModel is built right after, before any reassignment, so the delete row always
        // stays highlighted.
        com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type type = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.HIGHLIGHTED;
        com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action action = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.DELETE;
        // the numbers passed to StringResource and PluralFormat are resource ids
        DownloadIndicatorWithTextModel deleteModel = new DownloadIndicatorWithTextModel(IdleState.instance, new StringResource(2132017785, null), type, action);
        DownloadIndicatorWithTextModelMapper.Location location = this.location;
        boolean notInLibraryList = false;
        // Every location except the library list counts as notInLibraryList. This flag picks the
        // text in the paused, queued, in-progress and error branches, and the highlight in the
        // first three.
        if (location != DownloadIndicatorWithTextModelMapper.Location.LIBRARY_LIST_ITEM) {
            notInLibraryList = true;
        }
        DownloadState downloadState = this.state;
        switch (downloadState) {
            case PAUSED: {
                PriceFormat text;
                if (notInLibraryList) {
                    text = new StringResource(2132017784, null);
                    type = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.HIGHLIGHTED;
                } else {
                    text = new StringResource(2132017809, null);
                    type = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED;
                }
                PausedState pausedState = new PausedState(progress);
                com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action pausedAction = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.RETRY;
                List<String> streams = item.getOwnStreamUrls();
                // A paused row offers CONTINUE instead of RETRY only for an audiobook with stream
                // urls for which the tracker reports at least one stream still downloading.
                if (streams != null && item.getType() == ContentType.AUDIOBOOK && mapper.exoDownloadTracker.anyStreamDownloading(streams)) {
                    pausedAction = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.CONTINUE;
                }
                arrayList.add(new DownloadIndicatorWithTextModel(pausedState, text, type, pausedAction));
                DownloadIndicatorWithTextModelMapper.Location contextualMenu = DownloadIndicatorWithTextModelMapper.Location.CONTEXTUAL_MENU;
                // Only the contextual menu also gets the delete row after the paused row.
                if (location == contextualMenu) {
                    arrayList.add(deleteModel);
                    break;
                }
                break;
            }
            case COMPLETED_WITH_SUCCESS: {
                CompletedWithSuccessState completedWithSuccessState;
                // A completed download shows the delete row in the contextual menu and on the
                // content page. In the library list it shows a non-interactive indicator with
                // license text, and in other lists an interactive indicator with the DELETE
                // action. Any other location adds nothing.
                switch (location) {
                    case CONTEXTUAL_MENU:
                        arrayList.add(deleteModel);
                        break;
                    case LIBRARY_LIST_ITEM:
                        completedWithSuccessState = new CompletedWithSuccessState(false);
                        Number it = mapper.downloadStateMapper.getLicenseRemainingDays(item);
                        // Text appears only when getLicenseRemainingDays returns a number, which
                        // becomes a plural count truncated to int, so 3 gives count 3. A null
                        // leaves the row with no text.
                        arrayList.add(new DownloadIndicatorWithTextModel(completedWithSuccessState, it != null ? new StringResource(2132017807, ArraysKt.asList(new Object[]{new PluralText(2131886083, (int) (it.longValue()), new Object[0])})) : null, com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED, null));
                        break;
                    case OTHER_LIST_ITEM:
                        completedWithSuccessState = new CompletedWithSuccessState(true);
                        // No branch on this path reassigns type or action, so the row keeps
                        // HIGHLIGHTED and DELETE.
                        arrayList.add(new DownloadIndicatorWithTextModel(completedWithSuccessState, null, type, action));
                        break;
                    case CONTENT_ITEM_PAGE:
                        arrayList.add(deleteModel);
                        break;
                    default:
                        break;
                }
                break;
            }
            case QUEUED: {
                PriceFormat text;
                // Outside the library list, type stays HIGHLIGHTED and the queued row shares its
                // text with the in-progress row. Inside the list, both text and highlight change.
                if (notInLibraryList) {
                    text = new StringResource(2132017783, null);
                } else {
                    type = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED;
                    text = new StringResource(2132017810, null);
                }
                QueuedState queuedState = QueuedState.instance;
                com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action action2 = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.CANCEL;
                arrayList.add(new DownloadIndicatorWithTextModel(queuedState, text, type, action2));
                break;
            }
            case NOT_STARTED: {
                PriceFormat text;
                text = new StringResource(2132017786, null);
                NotStarted.Type notStartedType;
                // Only the content item page dims both the not-started indicator and its row.
                // Every other location keeps both highlighted.
                if (location != DownloadIndicatorWithTextModelMapper.Location.CONTENT_ITEM_PAGE) {
                    notStartedType = NotStarted.Type.HIGHLIGHTED;
                } else {
                    com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type type2 = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED;
                    notStartedType = NotStarted.Type.NOT_HIGHLIGHTED;
                    type = type2;
                }
                NotStartedState notStartedState = new NotStartedState(notStartedType);
                com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action action3 = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.DOWNLOAD;
                DownloadIndicatorWithTextModel downloadFromTextAction = new DownloadIndicatorWithTextModel(notStartedState, text, type, action3);
                // The three listed cases add the row and then fall into default's break. Any other
                // location, the library list included, adds nothing.
                switch (location) {
                    case CONTENT_ITEM_PAGE:
                    case OTHER_LIST_ITEM:
                    case CONTEXTUAL_MENU:
                        arrayList.add(downloadFromTextAction);
                    default:
                        break;
                }
                break;
            }
            case IN_PROGRESS: {
                PriceFormat text;
                if (notInLibraryList) {
                    text = new StringResource(2132017783, null);
                } else {
                    type = com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.NOT_HIGHLIGHTED;
                    text = new StringResource(2132017808, null);
                }
                // The constructor receives the notInLibraryList flag, and the progress read above
                // is set afterwards.
                InProgressState inProgressState = new InProgressState(notInLibraryList);
                inProgressState.setProgress(progress);
                DownloadIndicatorWithTextModel inProgressModel = new DownloadIndicatorWithTextModel(inProgressState, text, type, com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.CANCEL);
                arrayList.add(inProgressModel);
                break;
            }
            case COMPLETED_WITH_ERRORS: {
                // Errors always use the ERROR type and the RETRY action. Only the text depends on
                // location, and the contextual menu also gets the delete row.
                PriceFormat text = notInLibraryList ? new StringResource(2132017787, null) : new StringResource(2132017806, null);
                CompletedWithErrorsState completedWithErrorsState = CompletedWithErrorsState.instance;
                arrayList.add(new DownloadIndicatorWithTextModel(completedWithErrorsState, text, com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type.ERROR, com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action.RETRY));
                if (location == DownloadIndicatorWithTextModelMapper.Location.CONTEXTUAL_MENU) {
                    arrayList.add(deleteModel);
                    break;
                }
                break;
            }
            // Any download state not listed adds no rows, so the list may be returned empty.
            default:
                break;
        }
        return arrayList;
    }
}
