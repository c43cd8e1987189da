/*
 * Binds a chapter list view model to the player sheet layout using a bit mask of pending changes.
 * setVariable stores the model and sets bit 4, and invalidateAll sets bit 8. onFieldChange sets
 * bit 1 or 2 when the current or next chapter LiveData changes. executeBindings takes and clears
 * the mask under the lock, then updates only the views whose inputs changed. The title shows
 * nextChapter and the subtitle shows currentChapter. A click on the cover image goes through the
 * callback to onClick, which calls navigateBack on the model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.ClickHandler;
import app.chapterlist.ChapterListViewModel;
import app.ui.CallbackListener;
import app.ui.fragment.BaseViewModel;
import app.util.BindingAdapters;

import com.quadevo.voxa.R;

import app.util.BindingAdapters;

public final class PlayerSheetBinding extends ChapterListBinding implements ClickHandler {

    /**
     * Maps view ids to slots in the mapped views array, after the tagged views in slots 1 to 3.
     */
    public static final SparseIntArray VIEW_IDS;
    public final CallbackListener callback;
    /**
     * Bit 1 is currentChapter changed, 2 is nextChapter changed, 4 is the model replaced and 8 is
     * full invalidation.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.back_button, 4);
        sparseIntArray.put(R.id.close_button, 5);
        sparseIntArray.put(R.id.compose_player, 6);
        sparseIntArray.put(R.id.compose_top_barrier, 7);
        sparseIntArray.put(R.id.recycler_view, 8);
    }

    public PlayerSheetBinding(View view) {
        this(view, mapBindings(null, view, 9, null, VIEW_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private PlayerSheetBinding(View view, Object[] bindings) {
        // The slots are 3 for title, 8 for the list, 6 for compose, 2 for subtitle and 1 for
        // cover, matching the view ids above and the tagged views.
        super(null, view, (TextView) bindings[3], (RecyclerView) bindings[8], (ComposeView) bindings[6], (TextView) bindings[2], (ImageView) bindings[1]);
        // Every bit starts set, and invalidateAll below narrows the mask to 8.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(view);
        // Clicks on the cover call back into this binding's onClick with id 1.
        this.callback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        this.viewModel = (ChapterListViewModel) obj;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override // app.callback.ClickHandler
    public final void onClick(int i) {
        // The click id is ignored, and without a model the click does nothing.
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.navigateBack();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j2;
        synchronized(this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChapterListViewModel chaptersListViewModel = this.viewModel;
        String nextChapterText = null;
        String str;
        // Mask 15 covers all bits, 13 is 8|4|1 for the subtitle and 14 is 8|4|2 for the title. For
        // example, when only nextChapter fires, the mask is 2: it skips the subtitle and rereads
        // the title.
        if ((j2 & 15) != 0) {
            if ((j2 & 13) != 0) {
                MutableLiveData liveData = chaptersListViewModel != null ? chaptersListViewModel.currentChapter : null;
                // Slot 0 routes changes of this LiveData to onFieldChange with id 0.
                updateLiveDataRegistration(0, liveData);
                str = liveData != null ? (String) liveData.getValue() : null;
            } else {
                str = null;
            }
            if ((j2 & 14) != 0) {
                MutableLiveData liveData = chaptersListViewModel != null ? chaptersListViewModel.nextChapter : null;
                // Slot 1 routes changes of this LiveData to onFieldChange with id 1.
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    nextChapterText = (String) liveData.getValue();
                }
            }
        } else {
            str = null;
        }
        if ((j2 & 14) != 0) {
            BindingAdapters.setText(this.titleView, nextChapterText);
        }
        if ((j2 & 13) != 0) {
            BindingAdapters.setText(this.subtitleView, str);
        }
        // Bit 8 is set only by invalidateAll, so the click listener is attached after a full
        // invalidation and not on data changes.
        if ((j2 & 8) != 0) {
            BindingAdapters.setOnClick(this.coverImage, this.callback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i4) {
        // Id i is the registration slot and i4 the field. Only field 0 counts, and returning true
        // asks for a rebind.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            if (i4 != 0) {
                return false;
            }
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (i4 != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
}
