/*
 * Abstract binding base holding a RecyclerView, an included toolbar binding and the DataModel
 * variable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.permissions.DataModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    public DataModel dataModel;
    public final RecyclerView recyclerView;
    public final ToolbarBindingBase toolbar;

    public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, ToolbarBindingBase toolbar) {
        // One observed-field slot, which subclasses use for the included toolbar binding.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
