/*
 * Wraps the popup_footnote layout: a RelativeLayout root containing a footnote TextView and an
 * ib_close ImageButton. bind resolves footnote then ib_close and throws a NullPointerException
 * that names the first missing id. It casts the root only after both are found. inflate creates
 * the tree detached and attaches it on request.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.readium.r2.navigator.R;

public final class PopupFootnoteBinding {
   public final TextView footnote;
   public final ImageButton ibClose;
   /**
    * Same object as rootView; the root is exposed publicly under this name.
    */
   public final RelativeLayout rlCustomLayout;
   private final RelativeLayout rootView;

   private PopupFootnoteBinding(RelativeLayout rootView, TextView footnote, ImageButton ibClose, RelativeLayout rlCustomLayout) {
      this.rootView = rootView;
      this.footnote = footnote;
      this.ibClose = ibClose;
      this.rlCustomLayout = rlCustomLayout;
   }

   public static PopupFootnoteBinding bind(View view) {
      int id = R.id.footnote;
      TextView footnote = (TextView)CoroutineScopeFactory.findChildViewById(view, id);
      if (footnote != null) {
         id = R.id.ib_close;
         ImageButton ibClose = (ImageButton)CoroutineScopeFactory.findChildViewById(view, id);
         if (ibClose != null) {
            // Cast after both lookups, so a missing child is reported before any root-type
            // ClassCastException.
            RelativeLayout layout = (RelativeLayout)view;
            return new PopupFootnoteBinding(layout, footnote, ibClose, layout);
         }
      }

      // For example, footnote present and ib_close missing leaves id at R.id.ib_close, which this
      // message names.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static PopupFootnoteBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PopupFootnoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.popup_footnote, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
