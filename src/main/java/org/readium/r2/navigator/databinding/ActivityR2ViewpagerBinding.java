/*
 * Wraps the activity_r2_viewpager layout, whose ConstraintLayout root contains a required
 * R2ViewPager, resourcePager. bind casts the root, looks up the pager by id and returns the
 * binding, or throws a NullPointerException naming the id. inflate creates the tree detached and
 * attaches it only on request.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.readium.r2.navigator.R;
import org.readium.r2.navigator.pager.R2ViewPager;

public final class ActivityR2ViewpagerBinding {
   /**
    * The same object as rootView: the layout root itself, also exposed publicly under this name.
    */
   public final ConstraintLayout constraint;
   public final R2ViewPager resourcePager;
   private final ConstraintLayout rootView;

   private ActivityR2ViewpagerBinding(ConstraintLayout rootView, ConstraintLayout constraint, R2ViewPager resourcePager) {
      this.rootView = rootView;
      this.constraint = constraint;
      this.resourcePager = resourcePager;
   }

   public static ActivityR2ViewpagerBinding bind(View view) {
      // Cast before the lookup, so a root of another type throws ClassCastException even when the
      // pager exists.
      ConstraintLayout constraint = (ConstraintLayout)view;
      int id = R.id.resourcePager;
      R2ViewPager resourcePager = (R2ViewPager)CoroutineScopeFactory.findChildViewById(view, id);
      if (resourcePager != null) {
         return new ActivityR2ViewpagerBinding(constraint, constraint, resourcePager);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * One-argument form: no parent is given and the view is never attached.
    */
   public static ActivityR2ViewpagerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityR2ViewpagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_r2_viewpager, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
