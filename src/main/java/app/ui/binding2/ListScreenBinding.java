/*
 * Binds the bookmarks list screen to a BookmarksViewModel and an included toolbar. setVariable
 * stores the model and marks bit 4. A change of the bookmarks LiveData (field 1) marks bit 2, and
 * a toolbar change (field 0) marks bit 1. executeBindings reads the current list and shows one
 * group of views when it is null or non-empty and the other group when it is empty. On setup bit 8
 * it also styles the header and wires the toolbar icons. Toolbar clicks come back through onClick
 * with ids 1 and 2.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevo.voxa.R;

import java.util.List;

import app.bookmarks.BookmarksViewModel;
import app.contentsection.viewmodel.SingletonDestination;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;
import app.ui.fragment.BaseViewModel;
import app.util.SpanInserter;
import app.util.BindingAdapters;
import app.util.DrawableUtils;

public final class ListScreenBinding extends ListScreenBindingBase implements ClickHandler
{
    public final CallbackListener addClickListener;
    public final CallbackListener retryClickListener;
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static
    {
        // Nine slots: 0 is the root ConstraintLayout, 1 to 6 are the bound views in constructor
        // cast order, 7 is the included toolbar and 8 is a Barrier looked up by id.
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.content_layout, 8);
    }
    public ListScreenBinding(View view)
    {
        this(view, mapBindings(null, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListScreenBinding(View view, Object[] objects)
    {
        super(null, view, (TextView)objects[5], (RecyclerView)objects[6], (ComposeView)objects[3], (TextView)objects[2], (TextView)objects[1], (TextView)objects[4], (ToolbarBindingBase)objects[7]);
        Barrier barrier = (Barrier)objects[8];
        dirtyFlags = -1L;
        emptyLabel.setTag(null);
        list.setTag(null);
        composeView.setTag(null);
        headerLabel.setTag(null);
        footerLabel.setTag(null);
        ((ConstraintLayout)objects[0]).setTag(null);
        counterLabel.setTag(null);
        if (toolbarBinding != null)
        {
            setContainedBinding(toolbarBinding);
        }
        setRootTag(view);
        // Created before invalidateAll() because the setup block in m0 hands them to the toolbar. Id 1 goes
        // to the left icon and id 2 to the right icon.
        addClickListener = new CallbackListener(1, 1, this);
        retryClickListener = new CallbackListener(2, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int n, Object _obj)
    {
        viewModel = (BookmarksViewModel)_obj;
        synchronized (this)
        {
            // Bit 4 lies inside mask 14, so the next pass re-reads the bookmarks LiveData from the
            // new model and re-registers its observer.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }
    @Override
    public final void onClick(int n)
    {
        // Id 1 (the left toolbar icon) calls navigateBack, and id 2 (the right icon) posts
        // SingletonDestination to the model's error event. Any other id, or a null model, does
        // nothing.
        if (n != 1)
        {
           if (n == 2)
            {
               BookmarksViewModel bookmarksViewModel = viewModel;
                if (bookmarksViewModel != null)
                {
                    bookmarksViewModel.getErrorEvent().post(SingletonDestination.INSTANCE);
                }
            }
        }
        else
        {
            BaseViewModel baseViewModel = viewModel;
            if (baseViewModel != null)
            {
                baseViewModel.navigateBack();
            }
        }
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
        BookmarksViewModel bookmarksviewmodel = viewModel;
        boolean contentVisible = false;
        boolean labelVisible = false;
        // Mask 14 is bits 2, 4 and 8, so the list is re-read after a LiveData change, a new model
        // or the setup pass. Example: an empty list gives contentVisible true and labelVisible
        // false. A null list, a null model or a list with one entry gives contentVisible false and
        // labelVisible true.
        if ((dirty & 14) != 0L)
        {
            MutableLiveData bookmarks = null;
            List items = null;
            if (bookmarksviewmodel != null)
            {
                bookmarks = bookmarksviewmodel.getBookmarks();
            }
            // Registering slot 1 on every pass moves the observer to the current model's LiveData,
            // or drops it when the model is null, so later value changes mark bit 2.
            updateLiveDataRegistration(1, bookmarks);
            if (bookmarks != null)
            {
                items = (List)bookmarks.getValue();
            }
            if (items != null)
            {
                contentVisible = items.isEmpty();
            }
            labelVisible = !contentVisible;
        }

        // This uses the same mask as the block above, so visibility is written only when it was
        // just recomputed. Otherwise both booleans would hold their false defaults and hide every
        // view.
        if ((dirty & 14) != 0L)
        {
            BindingAdapters.setVisible(emptyLabel, labelVisible);
            BindingAdapters.setVisible(list, labelVisible);
            BindingAdapters.setVisible(composeView, labelVisible);
            BindingAdapters.setVisible(headerLabel, contentVisible);
            BindingAdapters.setVisible(footerLabel, contentVisible);
            BindingAdapters.setVisible(counterLabel, labelVisible);
            // Search visibility follows the same flag as the list group, so search is offered only
            // when the list is null or non-empty.
            toolbarBinding.setShowSearch(labelVisible);
        }
        // Bit 8 is set by invalidateAll() and runs the one-time setup below
        if ((dirty & 8) != 0L)
        {
            View headerView = headerLabel;
            Drawable drawable = DrawableUtils.getDrawable(headerView.getContext(), R.drawable.ic_bookmark_add);
            String string = headerLabel.getResources().getString(R.string.bookmarks_empty_hint);
            SpanInserter spanInserter = new SpanInserter(0, headerView);
            // SpanInserter combines the hint text with the bookmark-add drawable only when both
            // resources resolved. If either is null, the header keeps its layout text.
            if (drawable != null && string != null)
            {
                spanInserter.invoke(drawable, string);
            }
            // The left icon is the back arrow, wired to addClickListener (id 1). The right icon is
            // the sort icon, wired to retryClickListener (id 2).
            toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
            toolbarBinding.setLeftClickListener(addClickListener);
            toolbarBinding.setRightIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_sort));
            toolbarBinding.setRightClickListener(retryClickListener);
            toolbarBinding.setTitle(getRoot().getResources().getString(R.string.bookmarks_title));
        }
        // This runs after the toolbar setters so the icons, title and search flag set above are
        // applied in this same pass.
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
            // Assignment leaves only bit 8. Because 8 is inside mask 14, the first pass both runs
            // the setup and computes visibility.
            dirtyFlags =8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j){
        // Field 0 is the toolbar and field 1 the bookmarks LiveData. Any other field id reports no
        // change.
        if(i==0){
            return onChangeToolbarBinding((ToolbarBindingBase)obj,j);}
        if (i != 1){
            return false;}
        return onChangeViewmodelBookmarks((LiveData)obj,j);
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase toolbarbinding, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 1L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelBookmarks(LiveData liveData, int i){
        if(i==0){
            synchronized(this){
                // Bit 2 alone satisfies mask 14 but not mask 8, so a new list value recomputes
                // visibility without repeating the setup.
                dirtyFlags |= 2L;
                return true;}
        }        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner){
        super.setLifecycleOwner(owner);
        toolbarBinding.setLifecycleOwner(owner);
    }
}
