/*
 * Wraps the activity_r2_divina layout, whose root ConstraintLayout holds one required
 * R2BasicWebView. inflate builds the tree without attaching it and optionally adds it to the
 * parent. bind then looks up the web view by id and throws a NullPointerException naming the id
 * when it is absent.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.readium.r2.navigator.R2BasicWebView;
import org.readium.r2.navigator.R;

public final class ActivityR2DivinaBinding {
   private final ConstraintLayout rootView;
   public final R2BasicWebView divinaWebView;

   private ActivityR2DivinaBinding(ConstraintLayout rootView, R2BasicWebView divinaWebView) {
      this.rootView = rootView;
      this.divinaWebView = divinaWebView;
   }

   public static ActivityR2DivinaBinding bind(View view) {
      int id = R.id.divinaWebView;
      R2BasicWebView divinaWebView = (R2BasicWebView)CoroutineScopeFactory.findChildViewById(view, id);
      if (divinaWebView != null) {
         // The root is cast to ConstraintLayout only after the web view is found, so a missing web
         // view is reported before a wrong root type.
         return new ActivityR2DivinaBinding((ConstraintLayout)view, divinaWebView);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ActivityR2DivinaBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * attachToParent true requires a non-null parent for the addView call.
    */
   public static ActivityR2DivinaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_r2_divina, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
