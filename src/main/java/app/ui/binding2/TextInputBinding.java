package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.j_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadevo.voxa.R;

/**
 * Has no variables to bind: A0 accepts any value, u0 ignores every change and m0 only clears the
 * flags.
 */
public final class TextInputBinding extends TextInputBindingBase
{
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static
    {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.input_layout, 2);
    }
    /**
     * views must hold at least one view, because views[0] becomes the root and an empty array
     * throws ArrayIndexOutOfBoundsException. Every view is scanned into the same three slots.
     */
    public TextInputBinding(View[] views)
    {
        Object[] objects = new Object[3];
        for (int i = 0; i < views.length; i++)
        {
            j_2.s0(views[i], objects, null, VIEWS_WITH_IDS, true);
        }
        super(null, views[0], (TextInputEditText)objects[2], (TextInputLayout)objects[1], (TextView)objects[0]);
        dirtyFlags = -1L;
        inputLayout.setTag(null);
        label.setTag(null);
        // Every root view gets this tag, not only views[0].
        for (View view : views)
        {
            view.setTag(R.id.dataBinding, this);
        }
        r0();
    }

    @Override
    public final boolean A0(int n, Object obj)
    {
        return true;
    }

    @Override
    public final void m0()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean q0()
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
    public final void r0()
    {
        synchronized (this)
        {
            // Setting the flags to 1 makes q0() report pending work until the first m0 pass clears
            // them.
            dirtyFlags = 1L;
        }
        w0();
    }

    @Override
    public final boolean u0(int n, int n2, Object obj)
    {
        return false;
    }
}
