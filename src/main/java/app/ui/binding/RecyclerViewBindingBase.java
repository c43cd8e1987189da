package app.ui.binding;

import android.view.View;

import androidx.databinding.j_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding one final RecyclerView, set once by the subclass constructor.
 */
public abstract class RecyclerViewBindingBase extends j_2 {
    public final RecyclerView recyclerView;

    public RecyclerViewBindingBase(Object obj, View view, RecyclerView recyclerView) {
        super(view, 0, obj);
        this.recyclerView = recyclerView;
    }
}
