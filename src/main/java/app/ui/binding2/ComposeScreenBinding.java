/*
 * Binds a screen made of a LinearLayout root, an included toolbar and a ComposeView. The
 * constructor maps the views into a three-slot array, registers the toolbar as a contained binding
 * and calls invalidateAll. That sets bit 4, so the next executeBindings sets the toolbar title
 * from a string resource and then runs the toolbar's own bindings. A toolbar change marks bit 1,
 * which only re-runs the toolbar bindings. setVariable accepts any value without storing it.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleOwner;

import com.quadevo.voxa.R;

import app.categories.CategoriesViewModel;

public final class ComposeScreenBinding extends ComposeScreenBindingBase
{
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static
    {
        // Three slots: index 0 is the root, 1 the included toolbar and 2 the ComposeView found by
        // id. These indices must match the casts in the private constructor.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.compose_view, 2);
    }
    public ComposeScreenBinding(View view)
    {
        this(view, mapBindings(null, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ComposeScreenBinding(View view, Object[] objects)
    {
        super(null, view, (ComposeView)objects[2], (ToolbarBindingBase)objects[1]);
        dirtyFlags = -1L;
        ((LinearLayout)objects[0]).setTag(null);
        setContainedBinding(toolbarBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int n, Object _obj)
    {
        CategoriesViewModel categoriesViewModel = (CategoriesViewModel)_obj;
        return true;
    }

    @Override
    public final void executeBindings()
    {
        long dirty;
        synchronized (this)
        {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only bit 4 sets the title, and only invalidateAll sets it. Bit 1 from a toolbar change
        // skips this block and just reaches executeBindingsOn below.
        if ((0x4L & dirty) != 0L)
        {
            toolbarBinding.setTitle(getRoot().getResources().getString(R.string.categories_title));
        }
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags!=0L){
                return true;}
        }
        if(toolbarBinding.hasPendingBindings()){
            return true;}
        return false;
    }
    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Assigning rather than OR-ing discards any earlier bits, leaving exactly the title
            // bit 4 for the next pass.
            dirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        switch(i){
            case 0:
                return onChangeToolbarBinding((ToolbarBindingBase)obj,j);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase toolbarbinding, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 1L;
                return true;}
        }        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner){
        super.setLifecycleOwner(owner);
        toolbarBinding.setLifecycleOwner(owner);
    }
}
