/*
 * Packs several small roles into one class whose fields target, source and flag change meaning
 * with the kind set by the constructor. The roles are: joining visited ints with commas, draining
 * queued callbacks with one result, reading a pointer's enter/exit flag from an EventRecord,
 * posting work outcomes to a handler, and toggling an audio-becoming-noisy receiver. Each method
 * casts the fields to what its own constructor stored, so calling it on a holder built for another
 * role can fail with ClassCastException.
 */
package app.input;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;

public final class ContextReceiverHolder implements callbacks.ResultCallback, views.ViewAttachListener, collecting.IntVisitor {
   public Object target;
   public Object source;
   public boolean flag;
   public final int kind;

   /**
    * Kind 5 clears all three fields. Kind 7 stores only a fresh object in target, which is the
    * shape drain and enqueue need: they lock on target and create the queue on first use. Any
    * other kind number gets a fixed host string and an empty list.
    */
   public ContextReceiverHolder(int kind) {
      this.kind = kind;
      switch(kind) {
         case 5:
            this.target = null;
            this.flag = false;
            this.source = null;
            return;
         case 7:
            this.target = new Object();
            return;
         default:
            this.target = "appassets.androidplatform.net";
            this.source = new ArrayList();
      }
   }

   public ContextReceiverHolder(LinkedHashMap map, EventRecord record) {
      super();
      this.kind = 0;
      this.target = map;
      this.source = record;
   }

   /**
    * Kind 1 keeps the application context rather than the caller's and wraps this holder in the
    * receiver that updateReceiverRegistration later registers and unregisters with that context.
    */
   public ContextReceiverHolder(Context context, Handler handler, media.BecomingNoisyListener listener) {
      super();
      this.kind = 1;
      this.target = context.getApplicationContext();
      this.source = new media.BecomingNoisyReceiver(this, handler, listener);
   }

   public ContextReceiverHolder(Context context, Handler handler, playback.NoisyIntentListener listener) {
      super();
      this.kind = 4;
      this.target = context.getApplicationContext();
      this.source = new playback.NoisyIntentReceiver(this, handler, listener);
   }

   /**
    * Kind 9: flag starts true so that visit writes no separator before the first value.
    */
   public ContextReceiverHolder(collecting.IntContainer container, StringBuilder builder) {
      super();
      this.kind = 9;
      this.source = container;
      this.target = builder;
      this.flag = true;
   }

   public ContextReceiverHolder(persistence.StoreEntry entry, boolean enabled, values.ValueHolder holder) {
      super();
      this.kind = 6;
      this.source = entry;
      this.flag = enabled;
      this.target = holder;
   }

   public ContextReceiverHolder(boolean enabled, ArrayList first, ArrayList second) {
      super();
      this.kind = 11;
      this.flag = enabled;
      this.target = first;
      this.source = second;
   }

   public ContextReceiverHolder(int kind, workers.WorkSession session, Object request, boolean enabled) {
      super();
      this.kind = kind;
      this.source = session;
      this.target = request;
      this.flag = enabled;
   }

   /**
    * Appends each value, with a comma and space before every value but the first; visiting 1, 2
    * and 3 yields "1, 2, 3".
    */
   @Override
   public final void visit(collecting.IntSource origin, int value) {
      if (this.flag) {
         this.flag = false;
      } else {
         ((StringBuilder)this.target).append(", ");
      }

      ((StringBuilder)this.target).append(value);
   }

   /**
    * Delivers result to every queued callback in FIFO order. The first lock section returns when
    * there is no queue or when another drain already set flag, so only one caller drains at a
    * time.
    */
   public final void drain(tasks.TaskResult result) {
      synchronized(this.target) {
         if ((Queue)this.source == null || this.flag) {
            return;
         }

         this.flag = true;
      }

      // Each callback is polled under the lock but delivered outside it, so other threads can
      // enqueue during delivery and this loop picks up what they add. flag is cleared in the same
      // lock section that finds the queue empty, so a later drain call is not turned away.
      while(true) {
         tasks.PendingCallback callback;
         synchronized(this.target) {
            callback = (tasks.PendingCallback)((Queue)this.source).poll();
            if (callback == null) {
               this.flag = false;
               return;
            }
         }

         callback.deliver(result);
      }
   }

   public final void enqueue(tasks.PendingCallback callback) {
      synchronized(this.target) {
         if ((Queue)this.source == null) {
            this.source = new ArrayDeque();
         }

         ((Queue)this.source).add(callback);
      }
   }

   /**
    * Linear search of the record's pointer list for the first entry whose id matches pointerId;
    * returns its issuesEnterExit, or false when no entry matches or the list is empty.
    */
   public final boolean hasIssuesEnterExitAt(long pointerId) {
      List pointers = (List)((EventRecord)this.source).keyPrefix;
      int size = pointers.size();
      boolean fallback = false;
      int index = 0;
      Object found;

      while(true) {
         if (index >= size) {
            found = null;
            break;
         }

         found = pointers.get(index);
         if (PointerId.areEqual(((PointerInputEventData)found).id, pointerId)) {
            break;
         }

         ++index;
      }

      PointerInputEventData data = (PointerInputEventData)found;
      return data != null ? data.issuesEnterExit : fallback;
   }

   /**
    * Moves the outcome onto the dispatcher's handler thread: an OutcomeTask carrying this holder,
    * the outcome and flag is wrapped with the request and then posted.
    */
   @Override
   public final void onSuccess(Object value) {
      workers.WorkOutcome outcome = (workers.WorkOutcome)value;
      workers.WorkDispatcher dispatcher = ((workers.WorkSession)this.source).dispatcher;
      Handler handler = dispatcher.handler;
      workers.WorkRequest request = (workers.WorkRequest)this.target;
      boolean enabled = this.flag;
      platform.HandlerPosts.post(handler, dispatcher.wrap(request, new workers.OutcomeTask(0, this, outcome, enabled)));
   }

   @Override
   public final void onError(Throwable error) {
   }

   @Override
   public final boolean onViewAttached(View view) {
      platform.ObjectChecks.requireValue(this.target);
      throw null;
   }

   /**
    * flag records whether the receiver is currently registered, so repeating a call with the same
    * argument does nothing and unregisterReceiver runs only after a registration. Kind 1 casts
    * source to the media receiver; every other kind casts it to the playback receiver.
    */
   public final void updateReceiverRegistration(boolean register) {
      switch(this.kind) {
         case 1:
            if (register && !this.flag) {
               ((Context)this.target).registerReceiver((media.BecomingNoisyReceiver)this.source, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
               this.flag = true;
               return;
            }

            if (!register && this.flag) {
               ((Context)this.target).unregisterReceiver((media.BecomingNoisyReceiver)this.source);
               this.flag = false;
               return;
            }

            return;
         default:
            if (register && !this.flag) {
               ((Context)this.target).registerReceiver((playback.NoisyIntentReceiver)this.source, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
               this.flag = true;
               return;
            }

            if (!register && this.flag) {
               ((Context)this.target).unregisterReceiver((playback.NoisyIntentReceiver)this.source);
               this.flag = false;
               return;
            }
      }
   }
}
