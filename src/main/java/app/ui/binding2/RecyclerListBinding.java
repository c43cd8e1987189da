/*
 * Abstract binding holding a RecyclerView and an included toolbar binding. It reserves one
 * observable slot, which ToolbarListBinding uses for the toolbar's change notifications.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding
{
    public final RecyclerView recyclerView;
    public final ToolbarBindingBase toolbar;
    
    public RecyclerListBinding(final Object o, final View view, final RecyclerView recyclerView, final ToolbarBindingBase toolbar) {
        super(o, view, 1);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
