/*
 * Abstract base that forwards its root view, observable slot count and binding component to
 * ViewDataBinding in the order that class expects.
 */
package app.ui.binding2;

import android.view.View;

public abstract class BaseFragmentBinding extends androidx.databinding.ViewDataBinding
{
    public final static int VIEW_ID;

    static {
        VIEW_ID = 0;
    }
    
    public BaseFragmentBinding(final View view, final int n, final Object o) {
        super(o, view, n);
    }
}
