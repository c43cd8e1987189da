/*
 * Base binding that holds one RecyclerView passed in by the subclass, with zero observable fields
 * registered with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerViewBindingBase(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
    }
}
