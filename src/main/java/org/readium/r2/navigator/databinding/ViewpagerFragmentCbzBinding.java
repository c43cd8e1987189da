/*
 * Wraps the viewpager_fragment_cbz layout, whose ConstraintLayout root holds one PhotoView,
 * imageView. bind casts the root, resolves the PhotoView by id and throws a NullPointerException
 * naming the id if it is absent. inflate creates the tree detached and attaches it to parent only
 * when asked.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import org.readium.r2.navigator.R;

public final class ViewpagerFragmentCbzBinding {
   /**
    * The layout root, the same object as rootView.
    */
   public final ConstraintLayout coordinatorLayout;
   public final PhotoView imageView;
   private final ConstraintLayout rootView;

   private ViewpagerFragmentCbzBinding(ConstraintLayout rootView, ConstraintLayout coordinatorLayout, PhotoView imageView) {
      this.rootView = rootView;
      this.coordinatorLayout = coordinatorLayout;
      this.imageView = imageView;
   }

   public static ViewpagerFragmentCbzBinding bind(View view) {
      // Cast before the lookup, so a root of another type fails with ClassCastException even if
      // the PhotoView exists.
      ConstraintLayout coordinatorLayout = (ConstraintLayout)view;
      int id = R.id.imageView;
      PhotoView imageView = (PhotoView)CoroutineScopeFactory.findChildViewById(view, id);
      if (imageView != null) {
         return new ViewpagerFragmentCbzBinding(coordinatorLayout, coordinatorLayout, imageView);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ViewpagerFragmentCbzBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ViewpagerFragmentCbzBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only provides layout parameters here; it must be non-null when attachToParent is
      // true.
      View view = inflater.inflate(R.layout.viewpager_fragment_cbz, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
