/*
 * Renders one reading-progress entry as an indented TextView label. The item's depth scales a
 * dimension resource to give the start padding, and the label is the link's title, or its href
 * when the title is null. setVariable sets dirty bit 1 and invalidateAll sets bit 2;
 * executeBindings rebinds when either is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.readium.r2.shared.publication.Link;

import app.progress.ReadingProgress;
import app.util.BindingAdapters;

public final class ProgressBarBinding extends ProgressBindingBase {

    public long dirtyFlags;

    public ProgressBarBinding(View view) {
        this(view, mapBindings(null, view, 2, null, null));
    }

    private ProgressBarBinding(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[1]);
        dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        progress = (ReadingProgress)obj;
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
        ReadingProgress bookmark = progress;
        long j2 = j & 3L;
        int i = 0;
        float padding = 0.0f;
        String str = null;
        String title = null;
        boolean z = false;
        Link link = null;
        if (j2 != 0L) {
            if (bookmark != null) {
                i = bookmark.depth;
                link = bookmark.link;
            }
            // Padding grows linearly with depth: a dimension of 8.0 and a depth of 2 give 16.0,
            // while a null progress gives depth 0 and so zero padding.
            padding = textView.getResources().getDimension(2131165639) * i;
            title = link != null ? link.getTitle() : null;
            z = title == null;
            if (j2 != 0L) {
                if (z) {
                    // Bits 8 and 4 are set only in the local copy, to record which source supplies
                    // the label; bit 8 means the title is null and the href is needed.
                    j |= 8L;
                } else {
                    j |= 4L;
                }
            }
        }
        // The href is read only when the title is null, since only then is it used.
        String href = (j & 8) != 0L && link != null ? link.getHref() : null;
        long j3 = j & 3L;
        if (j3 != 0L) {
            if (z) {
                str = href;
            } else {
                str = title;
            }
        }
        if (j3 != 0) {
            // Rounds to whole pixels; a nonzero padding stays at least one pixel.
            int pixels = (int) (0.5f + padding);
            // For example, 16.4 becomes 16, while 0.3 rounds to 0 and is forced up to 1; a
            // negative value that rounds to 0 becomes -1. The other three paddings are kept
            // unchanged.
            textView.setPaddingRelative(pixels != 0 ? pixels : padding == 0.0f ? 0 : padding > 0.0f ? 1 : -1,
                    textView.getPaddingTop(), textView.getPaddingEnd(), textView.getPaddingBottom());
            BindingAdapters.setText(textView, str);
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
