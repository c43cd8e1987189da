/*
 * Wraps the activity_r2_image layout, a ConstraintLayout root with one required
 * FragmentContainerView, image_navigator. inflate produces the detached tree and attaches it to
 * parent only when asked. bind then resolves the container or throws a NullPointerException that
 * names its resource id.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import org.readium.r2.navigator.R;

public final class ActivityR2ImageBinding {
   public final FragmentContainerView imageNavigator;
   private final ConstraintLayout rootView;

   private ActivityR2ImageBinding(ConstraintLayout rootView, FragmentContainerView imageNavigator) {
      this.rootView = rootView;
      this.imageNavigator = imageNavigator;
   }

   public static ActivityR2ImageBinding bind(View view) {
      int id = R.id.image_navigator;
      FragmentContainerView imageNavigator = (FragmentContainerView)CoroutineScopeFactory.findChildViewById(view, id);
      if (imageNavigator != null) {
         // The root cast happens after the lookup, so a layout whose root is not a
         // ConstraintLayout throws ClassCastException here.
         return new ActivityR2ImageBinding((ConstraintLayout)view, imageNavigator);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ActivityR2ImageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityR2ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent supplies layout parameters only; when attachToParent is true it must be non-null
      // for the addView call.
      View view = inflater.inflate(R.layout.activity_r2_image, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
