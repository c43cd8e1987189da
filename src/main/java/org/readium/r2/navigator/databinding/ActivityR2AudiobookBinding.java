/*
 * Holds typed references to the views of the activity_r2_audiobook layout, so callers avoid
 * repeated lookups. The inflate overloads build the view tree and hand it to bind. bind resolves
 * each required child by id and fails fast with a NullPointerException naming the first one it
 * cannot find. Once built, the object exposes fixed final references, and getRoot returns the top
 * ConstraintLayout, which is also exposed as constraintView.
 */
package org.readium.r2.navigator.databinding;

import util.CoroutineScopeFactory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.readium.r2.navigator.R;

public final class ActivityR2AudiobookBinding {
   /**
    * Same object as constraintView; kept private and reached through getRoot.
    */
   private final ConstraintLayout rootView;
   public final TextView chapterTime;
   public final TextView chapterView;
   public final ConstraintLayout constraintView;
   public final LinearLayout controls;
   public final ImageButton fastBack;
   public final ImageButton fastForward;
   public final ImageView imageView;
   public final ConstraintLayout linearLayout;
   public final ImageButton nextChapter;
   public final ImageButton playPause;
   public final ImageButton prevChapter;
   public final TextView progressTime;
   public final SeekBar seekBar;

   private ActivityR2AudiobookBinding(
      ConstraintLayout rootView,
      TextView chapterTime,
      TextView chapterView,
      ConstraintLayout constraintView,
      LinearLayout controls,
      ImageButton fastBack,
      ImageButton fastForward,
      ImageView imageView,
      ConstraintLayout linearLayout,
      ImageButton nextChapter,
      ImageButton playPause,
      ImageButton prevChapter,
      TextView progressTime,
      SeekBar seekBar
   ) {
      this.rootView = rootView;
      this.chapterTime = chapterTime;
      this.chapterView = chapterView;
      this.constraintView = constraintView;
      this.controls = controls;
      this.fastBack = fastBack;
      this.fastForward = fastForward;
      this.imageView = imageView;
      this.linearLayout = linearLayout;
      this.nextChapter = nextChapter;
      this.playPause = playPause;
      this.prevChapter = prevChapter;
      this.progressTime = progressTime;
      this.seekBar = seekBar;
   }

   /**
    * Checks the twelve child views in a fixed order, with each lookup nested inside the previous
    * null check, so the first missing one stops the search. The root itself is cast to
    * ConstraintLayout, so a layout with another root type throws ClassCastException instead.
    */
   public static ActivityR2AudiobookBinding bind(View view) {
      // id always holds the last id tried, which is what the error message reports. For example,
      // if chapterTime resolves but chapterView does not, the nested checks fall through with id
      // equal to R.id.chapterView.
      int id = R.id.chapterTime;
      TextView chapterTime = (TextView)CoroutineScopeFactory.findChildViewById(view, id);
      if (chapterTime != null) {
         id = R.id.chapterView;
         TextView chapterView = (TextView)CoroutineScopeFactory.findChildViewById(view, id);
         if (chapterView != null) {
            // The root is taken as constraintView without a lookup, since it is the view passed in
            // rather than one of its children.
            ConstraintLayout constraintView = (ConstraintLayout)view;
            id = R.id.controls;
            LinearLayout controls = (LinearLayout)CoroutineScopeFactory.findChildViewById(view, id);
            if (controls != null) {
               id = R.id.fast_back;
               ImageButton fastBack = (ImageButton)CoroutineScopeFactory.findChildViewById(view, id);
               if (fastBack != null) {
                  id = R.id.fast_forward;
                  ImageButton fastForward = (ImageButton)CoroutineScopeFactory.findChildViewById(view, id);
                  if (fastForward != null) {
                     id = R.id.imageView;
                     ImageView imageView = (ImageView)CoroutineScopeFactory.findChildViewById(view, id);
                     if (imageView != null) {
                        id = R.id.linearLayout;
                        ConstraintLayout linearLayout = (ConstraintLayout)CoroutineScopeFactory.findChildViewById(view, id);
                        if (linearLayout != null) {
                           id = R.id.next_chapter;
                           ImageButton nextChapter = (ImageButton)CoroutineScopeFactory.findChildViewById(view, id);
                           if (nextChapter != null) {
                              id = R.id.play_pause;
                              ImageButton playPause = (ImageButton)CoroutineScopeFactory.findChildViewById(view, id);
                              if (playPause != null) {
                                 id = R.id.prev_chapter;
                                 ImageButton prevChapter = (ImageButton)CoroutineScopeFactory.findChildViewById(view, id);
                                 if (prevChapter != null) {
                                    id = R.id.progressTime;
                                    TextView progressTime = (TextView)CoroutineScopeFactory.findChildViewById(view, id);
                                    if (progressTime != null) {
                                       id = R.id.seekBar;
                                       SeekBar seekBar = (SeekBar)CoroutineScopeFactory.findChildViewById(view, id);
                                       if (seekBar != null) {
                                          // The root is passed twice, once as rootView and once as
                                          // constraintView.
                                          return new ActivityR2AudiobookBinding(
                                             constraintView, chapterTime, chapterView, constraintView, controls, fastBack, fastForward,
                                             imageView, linearLayout, nextChapter, playPause, prevChapter, progressTime, seekBar
                                          );
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; the id's resource name is turned into
      // readable text for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates without a parent, so the returned root is not attached to any view group.
    */
   public static ActivityR2AudiobookBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is called on it.
    */
   public static ActivityR2AudiobookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToRoot false and attaches manually afterward, so inflate
      // returns the layout root itself, which bind needs to cast and search. Passing parent still
      // lets its layout parameters apply to the root.
      View view = inflater.inflate(R.layout.activity_r2_audiobook, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
