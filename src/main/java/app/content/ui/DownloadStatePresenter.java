package app.content.ui;

import app.compose.player.ScopeBase;
import app.coroutines.flow.CoroutineDispatchers;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.launch.CoroutineLaunchKt;
import app.download.indicator.DownloadIndicatorMapper;
import app.download.indicator.DownloadIndicatorWithTextModel;
import app.download.indicator.FavoriteButtonFactory;
import app.download.indicator.InProgressState;
import app.ebook.offline.DownloadManager;
import app.lang.Unit;
import app.time.DateFormatter;
import app.util.Intrinsics;
import com.quadevo.voxa.shared.utils.offline.DownloadState;
import coroutines.context.Continuation;
import ui.compose.ComposeComponents;
import visits.VisitTracker;

/**
 * Builds and updates the per-item download UI state. Every collaborator is required and checked
 * for null at construction.
 */
public final class DownloadStatePresenter {
    public final FavoriteButtonFactory iconWithTextButtonModelMapper;
    public final DownloadIndicatorMapper downloadIndicatorWithTextModelMapper;
    public final DownloadManager downloadStateMapper;
    public final ContextualMenuFactory contextualMenuModelMapper;
    public final ConsumptionProgressMapper consumptionProgressModelMapper;
    public final DateFormatter dateFormatter;
    public final VisitTracker consumptionManager;

    public DownloadStatePresenter(FavoriteButtonFactory iconWithTextButtonModelMapper, DownloadIndicatorMapper downloadIndicatorWithTextModelMapper, DownloadManager downloadStateMapper, ContextualMenuFactory contextualMenuModelMapper, ConsumptionProgressMapper consumptionProgressModelMapper, DateFormatter dateFormatter, VisitTracker consumptionManager) {
        Intrinsics.checkNotNullParameter(iconWithTextButtonModelMapper, "iconWithTextButtonModelMapper");
        Intrinsics.checkNotNullParameter(downloadIndicatorWithTextModelMapper, "downloadIndicatorWithTextModelMapper");
        Intrinsics.checkNotNullParameter(downloadStateMapper, "downloadStateMapper");
        Intrinsics.checkNotNullParameter(contextualMenuModelMapper, "contextualMenuModelMapper");
        Intrinsics.checkNotNullParameter(consumptionProgressModelMapper, "consumptionProgressModelMapper");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");
        Intrinsics.checkNotNullParameter(consumptionManager, "consumptionManager");
        this.iconWithTextButtonModelMapper = iconWithTextButtonModelMapper;
        this.downloadIndicatorWithTextModelMapper = downloadIndicatorWithTextModelMapper;
        this.downloadStateMapper = downloadStateMapper;
        this.contextualMenuModelMapper = contextualMenuModelMapper;
        this.consumptionProgressModelMapper = consumptionProgressModelMapper;
        this.dateFormatter = dateFormatter;
        this.consumptionManager = consumptionManager;
    }

    /**
     * The work runs in ContentItemStateUpdater on the IO dispatcher. If it suspends, the
     * suspension marker is returned so the caller is resumed later. Otherwise the call completes
     * with Unit.
     */
    public final Object refreshDownloadState(DetailedContentItemModel contentItemModel, DownloadState downloadState, ScopeBase context, Continuation continuation) {
        Object objInvoke = CoroutineLaunchKt.withContext(continuation, CoroutineDispatchers.IO, new ContentItemStateUpdater(context, this, contentItemModel, downloadState, null));
        if (objInvoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objInvoke;
        }
        return Unit.INSTANCE;
    }

    /**
     * Mutates the item's current models in place rather than building new ones. Either model may
     * be absent, and then that part is skipped.
     */
    public final void updateProgressFraction(DetailedContentItemModel contentItemModel, float progressFraction) {
        DownloadInfo downloadInfo = (DownloadInfo) contentItemModel.contextualMenuModel.getValue();
        if (downloadInfo != null) {
            // This only dereferences the mapper. The update itself is a static call.
            contextualMenuModelMapper.getClass();
            ContextualMenuFactory.updateDownloadProgress(downloadInfo, progressFraction);
        }
        DownloadIndicatorWithTextModel downloadIndicatorWithTextModel = (DownloadIndicatorWithTextModel) contentItemModel.downloadIndicatorWithTextModel.getValue();
        if (downloadIndicatorWithTextModel != null) {
            ComposeComponents composeComponents = downloadIndicatorWithTextModel.downloadIndicatorState;
            if (composeComponents != null) {
                // Only an in-progress indicator carries a progress value. Any other indicator
                // state is left untouched.
                InProgressState inProgressState = composeComponents instanceof InProgressState ? (InProgressState) composeComponents : null;
                if (inProgressState != null) {
                    inProgressState.setProgress(progressFraction);
                }
            }
        }
    }
}
