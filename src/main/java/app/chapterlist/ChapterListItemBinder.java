package app.chapterlist;

import app.compat.ColorLoader;
import app.compat.ContextLock;
import app.compat.DrawableLoader;
import app.functions.Function1Action;
import app.ui.ClickDispatcher;
import app.ui.binding2.ChapterItemBinding;
import app.ui.fragment.BaseStableIdAdapter;
import app.util.Intrinsics;
import com.quadevo.voxa.R;
import com.quadevo.voxa.shared.utils.offline.DownloadState;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binds chapter rows into the chapter_item layout. The icon and its tint show the row's download
 * state.
 */
public final class ChapterListItemBinder extends BaseStableIdAdapter {

    public final Function1Action listener;

    public ChapterListItemBinder(ChapterFunctionRef listener) {
        super(R.layout.chapter_item);
        this.listener = listener;
    }

    @Override
    public final void bindItem(ViewDataBinding viewBinder, Object item) {
        int iconDrawableId;
        ChapterItemBinding binding = (ChapterItemBinding) viewBinder;
        ChapterListItemModel model = (ChapterListItemModel) item;

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(model, "item");

        // Success shows a check, errors show a down arrow, and every other state shows the cloud
        // download icon.
        switch (model.downloadState) {
            case COMPLETED_WITH_SUCCESS:
                iconDrawableId = R.drawable.ic_check_circle;
                break;
            case COMPLETED_WITH_ERRORS:
                iconDrawableId = R.drawable.ic_arrow_circle_down;
                break;
            default:
                iconDrawableId = R.drawable.ic_cloud_download;
        }

        ImageView iconView = binding.iconView;
        Context context = binding.iconView.getContext();
        Object lock = ContextLock.lock;

        iconView.setImageDrawable(DrawableLoader.getDrawable(context, iconDrawableId));

        // Any state other than success clears the filter, so a reused row view does not keep the
        // green tint from an earlier bind.
        if (model.downloadState == DownloadState.COMPLETED_WITH_SUCCESS) {
            binding.iconView.setColorFilter(ColorLoader.getColor(binding.iconView.getContext(), R.color.md_green_A700));
        } else {
            binding.iconView.setColorFilter(null);
        }

        // A new dispatcher is made on each bind, so a click carries the model of the row as last
        // bound.
        binding.rootLayout.setOnClickListener(new ClickDispatcher(this, 3, model));
    }
}
