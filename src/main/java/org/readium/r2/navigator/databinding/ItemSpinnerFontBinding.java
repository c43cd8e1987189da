/*
 * Wraps the item_spinner_font layout, whose root is itself a TextView with no child views to
 * resolve, so bind only checks the view for null and casts it.
 */
package org.readium.r2.navigator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.readium.r2.navigator.R;

public final class ItemSpinnerFontBinding {
   private final TextView rootView;

   private ItemSpinnerFontBinding(TextView rootView) {
      this.rootView = rootView;
   }

   public static ItemSpinnerFontBinding bind(View view) {
      // A null view throws NullPointerException with the message rootView; a view that is not a
      // TextView throws ClassCastException.
      if (view != null) {
         return new ItemSpinnerFontBinding((TextView)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static ItemSpinnerFontBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemSpinnerFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_spinner_font, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public TextView getRoot() {
      return this.rootView;
   }
}
