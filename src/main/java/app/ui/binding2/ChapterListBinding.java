/*
 * Abstract base for a chapter list screen binding. It exposes the title, subtitle, cover image,
 * Compose view and chapter RecyclerView, plus the ChapterListViewModel they are bound to.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chapterlist.ChapterListViewModel;

public abstract class ChapterListBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;

    public final RecyclerView chaptersList;

    public final ComposeView composeView;

    public final TextView subtitleView;

    public final ImageView coverImage;

    public ChapterListViewModel viewModel;

    public ChapterListBinding(Object bindingComponent, View root, TextView titleView, RecyclerView chaptersList, ComposeView composeView, TextView subtitleView, ImageView coverImage) {
        // Reserves two observed local fields, so an implementation can track up to two LiveData or
        // observable sources by id.
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.chaptersList = chaptersList;
        this.composeView = composeView;
        this.subtitleView = subtitleView;
        this.coverImage = coverImage;
    }
}
