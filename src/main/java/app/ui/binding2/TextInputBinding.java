/*
 * Binds a merge layout that has no variables and no observed fields. It maps views from an array
 * of root views into three slots, clears their binding tags, and marks itself dirty once so that
 * the first executeBindings pass simply clears the flag. setVariable accepts and discards any
 * value, and onFieldChange always reports no change.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadevo.voxa.R;

public final class TextInputBinding extends TextInputBindingBase
{
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static
    {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.input_layout, 2);
    }
    public TextInputBinding(View[] views)
    {
        this(views, mapBindings(null, views, 3, null, VIEWS_WITH_IDS));
    }

    private TextInputBinding(View[] views, Object[] objects)
    {
        // views[0] becomes the binding's root view, while all the roots are searched for the three
        // slots.
        super(null, views[0], (TextInputEditText)objects[2], (TextInputLayout)objects[1], (TextView)objects[0]);
        dirtyFlags = -1L;
        inputLayout.setTag(null);
        hintTv.setTag(null);
        // The array overload tags each root view of the merged layout with this binding, not just
        // the first.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int n, Object obj)
    {
        return true;
    }

    @Override
    public final void executeBindings()
    {
        // There is nothing to apply. Clearing the flags makes hasPendingBindings return false
        // until invalidateAll runs again.
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags == 0L)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Setting the flags to 1 makes hasPendingBindings() report pending work until the first m0 pass clears
            // them.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object obj, int n2)
    {
        return false;
    }
}
