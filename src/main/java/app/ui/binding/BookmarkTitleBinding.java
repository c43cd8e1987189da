/*
 * Binds one bookmark's title into a TextView inside a ConstraintLayout root. setVariable stores
 * the bookmark and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings reads and
 * clears both bits under the same lock, then pushes the title through BindingAdapters.setText
 * whenever either bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.data.models.EBookBookmark;

import app.util.BindingAdapters;

public final class BookmarkTitleBinding extends BookmarkBindingBase {

    /**
     * Bit 1 means a new bookmark was set and bit 2 means a full refresh was requested; zero means
     * nothing is pending.
     */
    public long dirtyFlags;

    public BookmarkTitleBinding(View view) {
        // mapBindings fills two slots: slot 0 is the root layout and slot 1 is the title view.
        this(view, mapBindings(null, view, 2, null, null));
    }

    private BookmarkTitleBinding(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[1]);
        // The -1 placeholder is replaced with 2 by invalidateAll at the end of this constructor.
        dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        bookmark = (EBookBookmark)obj;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        EBookBookmark bookmark = this.bookmark;
        long j2 = j & 3L;
        String str = null;
        // A null bookmark leaves str null, so the view is still updated, with null text.
        if (j2 != 0 && bookmark != null) {
            str = bookmark.getTitle();
        }
        if (j2 != 0) {
            BindingAdapters.setText(titleView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
