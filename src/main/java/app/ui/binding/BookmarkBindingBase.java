package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.j_2;

import com.quadevo.voxa.data.models.EBookBookmark;

/**
 * bookmark stays null until the subclass's A0 stores one. The title view is final.
 */
public abstract class BookmarkBindingBase extends j_2 {
    public EBookBookmark bookmark;
    public final TextView titleView;

    public BookmarkBindingBase(Object obj, View view, TextView textView) {
        super(view, 0, obj);
        this.titleView = textView;
    }
}
