/*
 * Wraps the fragment_fxllayout_double layout, whose R2FXLLayout root contains two R2BasicWebView
 * children, firstWebView and secondWebView. bind checks them in that order and throws a
 * NullPointerException naming the first missing id. inflate builds the tree detached, attaches it
 * on request and calls bind.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.readium.r2.navigator.R2BasicWebView;
import org.readium.r2.navigator.R;
import org.readium.r2.navigator.epub.fxl.R2FXLLayout;

public final class FragmentFxllayoutDoubleBinding {
   public final R2BasicWebView firstWebView;
   /**
    * Same object as rootView; the root is exposed both through this field and through getRoot.
    */
   public final R2FXLLayout r2FXLLayout;
   private final R2FXLLayout rootView;
   public final R2BasicWebView secondWebView;

   private FragmentFxllayoutDoubleBinding(R2FXLLayout rootView, R2BasicWebView firstWebView, R2FXLLayout r2FXLLayout, R2BasicWebView secondWebView) {
      this.rootView = rootView;
      this.firstWebView = firstWebView;
      this.r2FXLLayout = r2FXLLayout;
      this.secondWebView = secondWebView;
   }

   public static FragmentFxllayoutDoubleBinding bind(View view) {
      // id is updated before each lookup, so the error names secondWebView if firstWebView was
      // found but secondWebView was not.
      int id = R.id.firstWebView;
      R2BasicWebView firstWebView = (R2BasicWebView)CoroutineScopeFactory.findChildViewById(view, id);
      if (firstWebView != null) {
         // The root cast sits between the two lookups, so a root that is not an R2FXLLayout throws
         // ClassCastException only once firstWebView is found.
         R2FXLLayout layout = (R2FXLLayout)view;
         id = R.id.secondWebView;
         R2BasicWebView secondWebView = (R2BasicWebView)CoroutineScopeFactory.findChildViewById(view, id);
         if (secondWebView != null) {
            return new FragmentFxllayoutDoubleBinding(layout, firstWebView, layout, secondWebView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentFxllayoutDoubleBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentFxllayoutDoubleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_fxllayout_double, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public R2FXLLayout getRoot() {
      return this.rootView;
   }
}
