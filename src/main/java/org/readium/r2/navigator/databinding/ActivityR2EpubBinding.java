/*
 * Wraps the activity_r2_epub layout, a ConstraintLayout root with a book_title TextView and an
 * epub_navigator FragmentContainerView. inflate creates the tree detached, attaches it only on
 * request, and passes it to bind, which resolves both children or throws.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import org.readium.r2.navigator.R;

public final class ActivityR2EpubBinding {
   public final TextView bookTitle;
   public final FragmentContainerView epubNavigator;
   private final ConstraintLayout rootView;

   private ActivityR2EpubBinding(ConstraintLayout rootView, TextView bookTitle, FragmentContainerView epubNavigator) {
      this.rootView = rootView;
      this.bookTitle = bookTitle;
      this.epubNavigator = epubNavigator;
   }

   public static ActivityR2EpubBinding bind(View view) {
      // Children are checked in the order book_title then epub_navigator, and id keeps the one
      // that failed. So when book_title is present but epub_navigator is missing, the message
      // names epub_navigator.
      int id = R.id.book_title;
      TextView bookTitle = (TextView)CoroutineScopeFactory.findChildViewById(view, id);
      if (bookTitle != null) {
         id = R.id.epub_navigator;
         FragmentContainerView epubNavigator = (FragmentContainerView)CoroutineScopeFactory.findChildViewById(view, id);
         if (epubNavigator != null) {
            return new ActivityR2EpubBinding((ConstraintLayout)view, bookTitle, epubNavigator);
         }
      }

      // Reached only when one of the two lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityR2EpubBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityR2EpubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the layout root rather than the parent, which
      // bind relies on.
      View view = inflater.inflate(R.layout.activity_r2_epub, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
