/*
 * Holds a bookmark row's views (icon, layout, time and title) and the Bookmark that
 * BookmarkBinding reads. The constructor's created parameter becomes timeTextView and title
 * becomes titleTextView. The 0 passed up means the binding observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.data.models.Bookmark;

public abstract class BookmarkBindingBase2 extends ViewDataBinding {

    public final ImageView bookmarkIcon;

    public final ConstraintLayout bookmarkLayout;

    public final TextView timeTextView;

    public final TextView titleTextView;

    public Bookmark bookmark;

    public BookmarkBindingBase2(Object component, View rootView, TextView created,
            ConstraintLayout layout, ImageView image, TextView title) {
        super(component, rootView, 0);
        this.timeTextView = created;
        this.bookmarkLayout = layout;
        this.bookmarkIcon = image;
        this.titleTextView = title;
    }
}
