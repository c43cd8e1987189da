/*
 * Base holder for a bookmark row binding: it keeps the title TextView passed in by the subclass
 * and the bookmark currently bound to it, with zero observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.data.models.EBookBookmark;

public abstract class BookmarkBindingBase extends ViewDataBinding {
    public EBookBookmark bookmark;
    public final TextView titleView;

    public BookmarkBindingBase(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleView = textView;
    }
}
