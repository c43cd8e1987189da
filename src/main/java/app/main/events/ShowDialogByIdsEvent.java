/*
 * Describes a dialog to show: title and description texts, button label ids, whether it can be
 * cancelled, and callbacks for the positive, negative and dismiss outcomes. BannerViewModel builds
 * these for the storage and URL prompts and posts them on its event stream. Equality, hashing and
 * printing all cover the same eight fields in the same order.
 */
package app.main.events;

import app.network.PriceFormat;
import app.network.StringResource;

import app.util.HashUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogByIdsEvent extends NavigationAction {
   public final PriceFormat description;
   public final Function0 dismissCallback;
   public final boolean isCancelable;
   /**
    * Nullable: a null negativeButton is allowed and hashes to 0.
    */
   public final Integer negativeButton;
   public final Function0 negativeCallback;
   /**
    * The positive button label id, stored as given.
    */
   public final int positiveButton;
   public final Function0 positiveCallback;
   public final PriceFormat title;

   /**
    * There are no parameters for the negative and dismiss callbacks, so they are always the
    * do-nothing defaults.
    */
   public ShowDialogByIdsEvent(StringResource titleRes, StringResource descRes, boolean isCancelable, int positiveButtonRes, Integer negativeButtonRes, Function0 positiveCallback) {
      super();
      Function0<Unit> negative = () -> Unit.INSTANCE;
      Function0<Unit> dismiss = () -> Unit.INSTANCE;
      this.title = titleRes;
      this.description = descRes;
      this.isCancelable = isCancelable;
      this.positiveButton = positiveButtonRes;
      this.negativeButton = negativeButtonRes;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negative;
      this.dismissCallback = dismiss;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShowDialogByIdsEvent)) {
         return false;
      }
      ShowDialogByIdsEvent event = (ShowDialogByIdsEvent) other;
      if (!Intrinsics.areEqual(this.title, event.title)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.description, event.description)) {
         return false;
      }
      boolean isCancelable = this.isCancelable;
      if (isCancelable != event.isCancelable) {
         return false;
      }
      if (this.positiveButton != event.positiveButton) {
         return false;
      }
      if (!Intrinsics.areEqual(this.negativeButton, event.negativeButton)) {
         return false;
      }
      // Callbacks are compared with their own equals, so two events are equal only when these
      // function objects are equal too.
      if (!Intrinsics.areEqual(this.positiveCallback, event.positiveCallback)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.negativeCallback, event.negativeCallback)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.dismissCallback, event.dismissCallback)) {
         return false;
      }
      return true;
   }

   /**
    * Folds the fields into the hash in the same order equals checks them, multiplying by 31
    * between steps. A true isCancelable adds 1, false adds 0, and a null negativeButton adds 0.
    * For example, with isCancelable true and a null negativeButton, those two steps add 1 and then
    * 0 before the next multiply.
    */
   public int hashCode() {
      // title must be non-null here, because hashCode is called on it directly.
      int result = this.title.hashCode() * 31;
      int combined = HashUtils.accumulateHash(this.description, result, 31);
      int cancelable = this.isCancelable ? 1 : 0;
      if (cancelable != 0) {
         cancelable = 1;
      }
      result = (combined + cancelable) * 31;
      result = HashUtils.accumulateIntHash(this.positiveButton, result, 31);
      Integer negativeButton = this.negativeButton;
      int negativeHash;
      if (negativeButton == null) {
         negativeHash = 0;
      } else {
         negativeHash = negativeButton.hashCode();
      }
      result = (result + negativeHash) * 31;
      result = (this.positiveCallback.hashCode() + result) * 31;
      result = (this.negativeCallback.hashCode() + result) * 31;
      return this.dismissCallback.hashCode() + result;
   }

   /**
    * Prints as ShowDialogByIds(...) with every field, including the callbacks through their own
    * toString.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ShowDialogByIds(title=");
      builder.append(this.title);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", isCancelable=");
      builder.append(this.isCancelable);
      builder.append(", positiveButton=");
      builder.append(this.positiveButton);
      builder.append(", negativeButton=");
      builder.append(this.negativeButton);
      builder.append(", positiveCallback=");
      builder.append(this.positiveCallback);
      builder.append(", negativeCallback=");
      builder.append(this.negativeCallback);
      builder.append(", dismissCallback=");
      builder.append(this.dismissCallback);
      builder.append(")");
      return builder.toString();
   }
}
