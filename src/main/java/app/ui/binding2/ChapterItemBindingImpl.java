/*
 * Fills a chapter row from a ChapterListItemModel with a title, a background color that depends on
 * whether the chapter is selected, and a duration line. The selected chapter shows its remaining
 * time and any other chapter shows its plain duration. setVariable sets bit 1 and invalidateAll
 * sets bit 2. executeBindings widens either bit into bit 32 or bit 16 to choose which duration
 * string to build, then writes all three views together. No fields are observed, so the row
 * changes only when a model is set or the binding is invalidated.
 */
package app.ui.binding2;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chapterlist.ChapterListItemModel;
import app.util.BindingAdapters;

import com.quadevo.voxa.R;

import com.quadevo.voxa.data.models.Chapter;

public final class ChapterItemBindingImpl extends ChapterItemBinding {

    /**
     * Pairs the status icon and divider ids with slots 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_status_icon, 3);
        sViewsWithIds.put(R.id.chapter_divider, 4);
    }

    /**
     * No invalidateAll() call here, so mDirtyFlags stays 0 until invalidateAll() or setVariable() marks it.
     */
    public ChapterItemBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView titleView, TextView durationView, ImageView iconView) {
        super(bindingComponent, root, rootLayout, titleView, durationView, iconView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int rootLayoutBackgroundColor = 0;
        boolean chapterChapterIsSelected = false;
        String chapterChapterGetTitle = null;
        String chapterChapterDurationString = null;
        String durationViewResourcesGetStringDurat0 = null;
        Chapter chapterChapter = null;
        ChapterListItemModel chapter = this.chapter;
        // Mask 3 matches both setVariable (1) and invalidateAll (2), so any pass with work
        // recomputes the whole row.
        if ((dirtyFlags & 3L) != 0L) {
            if (chapter != null) {
                chapterChapter = chapter.chapter;
            }
            if (chapterChapter != null) {
                chapterChapterIsSelected = chapterChapter.isSelected();
                chapterChapterGetTitle = chapterChapter.getTitle();
            }
            // Selected rows show the remaining time (bit 32), others the duration (bit 16)
            if ((dirtyFlags & 3L) != 0L) {
                if (chapterChapterIsSelected) {
                    // For example, a selected chapter with flags 1 becomes 41 here. That value
                    // passes the 32 test below and fails the 16 test; an unselected chapter
                    // becomes 21, which does the reverse.
                    dirtyFlags |= 40L;
                } else {
                    dirtyFlags |= 20L;
                }
            }
            int rootLayoutBackgroundColorRootLayout = 0;
            if (chapterChapterIsSelected) {
                rootLayoutBackgroundColorRootLayout = R.color.chapter_selected_background;
            } else {
                rootLayoutBackgroundColorRootLayout = android.R.color.transparent;
            }
            // A missing model or chapter counts as unselected and yields the transparent color.
            rootLayoutBackgroundColor = this.rootLayout.getContext().getColor(rootLayoutBackgroundColorRootLayout);
        }
        if ((dirtyFlags & 32L) != 0L) {
            if (chapterChapter != null) {
                chapterChapterDurationString = chapterChapter.getRemainingTimeString();
            }
            // Formats the remaining time into chapter_remaining_time. When there is no chapter,
            // the format argument is null.
            durationViewResourcesGetStringDurat0 = this.durationView.getResources().getString(R.string.chapter_remaining_time, chapterChapterDurationString);
        }
        if ((dirtyFlags & 16L) != 0L) {
            if (chapterChapter != null) {
                chapterChapterDurationString = chapterChapter.getDurationString();
            }
        }
        // Despite its name, this value goes to durationView. It holds the formatted remaining time
        // when the chapter is selected, the plain duration otherwise, and null when there is no
        // chapter.
        String titleViewSetTextAndroidStringDuration0 = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (chapterChapterIsSelected) {
                titleViewSetTextAndroidStringDuration0 = durationViewResourcesGetStringDurat0;
            } else {
                titleViewSetTextAndroidStringDuration0 = chapterChapterDurationString;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // A new ColorDrawable is created on every pass that reaches this block.
            this.rootLayout.setBackground(new ColorDrawable(rootLayoutBackgroundColor));
            BindingAdapters.setText(this.titleView, chapterChapterGetTitle);
            BindingAdapters.setText(this.durationView, titleViewSetTextAndroidStringDuration0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There is no child binding, so only this mask counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int state) {
        // No fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Stores the model for the next pass. A value of any other type fails the cast with
        // ClassCastException.
        this.chapter = (ChapterListItemModel)variable;
        synchronized( this ) {
            // Bit 1 falls inside mask 3, so the next pass rewrites all three views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return variableSet;
    }
}
