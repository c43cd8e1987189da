/*
 * Binds each chapter row. The row's ChapterListItemModel goes into the data-binding variable, an
 * icon is picked from its download state, and the icon gets a green tint only for a successful
 * download. A ClickDispatcher sends taps back through this binder, and onItemClick passes the row
 * index to the listener given at construction.
 */
package app.chapterlist;

import androidx.core.content.ContextCompat;
import app.ui.ClickDispatcher;
import app.ui.binding2.ChapterItemBinding;
import app.ui.fragment.BaseStableIdAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.BR;
import com.quadevo.voxa.R;
import com.quadevo.voxa.shared.utils.offline.DownloadState;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public final class ChapterListItemBinder extends BaseStableIdAdapter<ChapterListItemModel, ChapterItemBinding> {

    /**
     * The listener is called from onItemClick with a row index, so the owner can act on the chosen
     * chapter.
     */
    public final Function1 listener;

    public ChapterListItemBinder(ChapterFunctionRef listener) {
        super(R.layout.item_chapter);
        this.listener = listener;
    }

    @Override
    public final void bindItem(ChapterItemBinding viewBinder, ChapterListItemModel item) {
        int iconDrawableId;
        ChapterItemBinding binding = (ChapterItemBinding) viewBinder;
        ChapterListItemModel model = (ChapterListItemModel) item;

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(model, "item");
        binding.setVariable(BR.chapter, model);

        // A switch on an enum dereferences its value, so a model whose downloadState is null
        // throws NullPointerException here.
        switch (model.downloadState) {
            case COMPLETED_WITH_SUCCESS:
                iconDrawableId = R.drawable.ic_check_circle;
                break;
            case COMPLETED_WITH_ERRORS:
                iconDrawableId = R.drawable.ic_arrow_circle_down;
                break;
            // NOT_STARTED, and any state without its own case, shows the cloud-download icon.
            default:
                iconDrawableId = R.drawable.ic_cloud_download;
        }

        ImageView iconView = binding.iconView;
        Context context = binding.iconView.getContext();

        iconView.setImageDrawable(ContextCompat.getDrawable(context, iconDrawableId));

        // A binding can be rebound to another item, so the else branch clears the filter;
        // otherwise a row that had a successful download would keep its green tint.
        if (model.downloadState == DownloadState.COMPLETED_WITH_SUCCESS) {
            binding.iconView.setColorFilter(ContextCompat.getColor(binding.iconView.getContext(), R.color.md_green_A700));
        } else {
            binding.iconView.setColorFilter(null);
        }

        // The dispatcher is built with this binder, kind 3 and the model, so a tap on the row
        // leads back to onItemClick.
        binding.rootLayout.setOnClickListener(new ClickDispatcher(this, 3, model));
    }

    /** A row's tap (ClickDispatcher kind 3): the listener gets the row's index. */
    public final void onItemClick(int index) {
        listener.invoke(index);
    }
}
