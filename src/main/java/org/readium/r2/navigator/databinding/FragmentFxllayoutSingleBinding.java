/*
 * Wraps the fragment_fxllayout_single layout: an R2FXLLayout root holding a single R2BasicWebView,
 * webViewSingle. inflate builds the tree without attaching it and adds it to parent when asked.
 * bind then resolves the web view or throws a NullPointerException naming its id.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.readium.r2.navigator.R2BasicWebView;
import org.readium.r2.navigator.R;
import org.readium.r2.navigator.epub.fxl.R2FXLLayout;

public final class FragmentFxllayoutSingleBinding {
   /**
    * Same object as rootView, exposed publicly.
    */
   public final R2FXLLayout r2FXLLayout;
   private final R2FXLLayout rootView;
   public final R2BasicWebView webViewSingle;

   private FragmentFxllayoutSingleBinding(R2FXLLayout rootView, R2FXLLayout r2FXLLayout, R2BasicWebView webViewSingle) {
      this.rootView = rootView;
      this.r2FXLLayout = r2FXLLayout;
      this.webViewSingle = webViewSingle;
   }

   public static FragmentFxllayoutSingleBinding bind(View view) {
      // Cast before the lookup, so a root of another type throws ClassCastException whether or not
      // the web view exists.
      R2FXLLayout layout = (R2FXLLayout)view;
      int id = R.id.webViewSingle;
      R2BasicWebView webViewSingle = (R2BasicWebView)CoroutineScopeFactory.findChildViewById(view, id);
      if (webViewSingle != null) {
         return new FragmentFxllayoutSingleBinding(layout, layout, webViewSingle);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FragmentFxllayoutSingleBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentFxllayoutSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the returned view is the R2FXLLayout root that bind casts.
      View view = inflater.inflate(R.layout.fragment_fxllayout_single, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public R2FXLLayout getRoot() {
      return this.rootView;
   }
}
