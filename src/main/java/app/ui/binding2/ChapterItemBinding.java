/*
 * Abstract base for a chapter row binding that exposes the row's views and the
 * ChapterListItemModel bound to them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chapterlist.ChapterListItemModel;

public abstract class ChapterItemBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final TextView durationView;

    public final ImageView iconView;

    /**
     * Set through setVariable in the implementation; it may be null.
     */
    public ChapterListItemModel chapter;

    public ChapterItemBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView titleView, TextView durationView, ImageView iconView) {
        // Declares zero observed fields, so the row updates only when its chapter is set or its
        // bindings are invalidated.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.durationView = durationView;
        this.iconView = iconView;
    }
}
