/*
 * Abstract base for the bookmarks list binding. It holds final references to four text views, a
 * RecyclerView, a ComposeView and an included toolbar binding, plus the mutable viewModel that the
 * subclass's setVariable assigns. Two local field slots are declared, for the toolbar and the
 * bookmarks LiveData.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks.BookmarksViewModel;

public abstract class ListScreenBindingBase extends androidx.databinding.ViewDataBinding
{
    public final TextView emptyLabel;
    public final RecyclerView list;
    public final ComposeView composeView;
    public final TextView headerLabel;
    public final TextView footerLabel;
    public final TextView counterLabel;
    public final ToolbarBindingBase toolbarBinding;
    public BookmarksViewModel viewModel;
    /**
     * The parameter order differs from the field order: the first TextView becomes emptyLabel, and
     * the last three become headerLabel, footerLabel and counterLabel.
     */
    public ListScreenBindingBase(Object _obj, View view, TextView textview, RecyclerView recyclerview, ComposeView composeview, TextView textview1, TextView textview2, TextView textview3, ToolbarBindingBase toolbarbinding)
    {
        super(_obj, view, 2);
        emptyLabel = textview;
        list = recyclerview;
        composeView = composeview;
        headerLabel = textview1;
        footerLabel = textview2;
        counterLabel = textview3;
        toolbarBinding = toolbarbinding;
    }
}
