/*
 * Immutable value describing one pointer in an input event: id, uptime, screen and local positions
 * and scroll delta packed into longs, down state, pressure, type code, an enter/exit flag and
 * historical samples. equals and hashCode cover all ten fields, and toString unpacks the offsets
 * and names the type. ContextReceiverHolder looks instances up by id to read issuesEnterExit.
 */
package app.input;

import com.bugsnag.android.o0_2;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputEventData {
   /**
    * Pointer id, compared through PointerId rather than as a raw number and printed through
    * PointerId.asString.
    */
   public final long id;
   public final long uptime;
   /**
    * Offsets in these longs are compared and printed through PackedOffset, never as plain numbers.
    */
   public final long positionOnScreen;
   public final long position;
   public final boolean down;
   public final float pressure;
   /**
    * Pointer type code; toString names codes 1 to 4 and prints anything else as Unknown.
    */
   public final int type;
   public final boolean issuesEnterExit;
   public final List historical;
   public final long scrollDelta;

   public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean issuesEnterExit, ArrayList historical, long scrollDelta) {
      this.id = id;
      this.uptime = uptime;
      this.positionOnScreen = positionOnScreen;
      this.position = position;
      this.down = down;
      this.pressure = pressure;
      this.type = type;
      this.issuesEnterExit = issuesEnterExit;
      this.historical = historical;
      this.scrollDelta = scrollDelta;
   }

   /**
    * Fields are compared in declaration order and the first mismatch returns false. Pressure uses
    * Float.compare, so NaN equals NaN while 0.0f and -0.0f differ, and historical uses a null-safe
    * comparison.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PointerInputEventData)) {
         return false;
      } else {
         PointerInputEventData data = (PointerInputEventData)other;
         if (!PointerId.areEqual(this.id, data.id)) {
            return false;
         } else if (this.uptime != data.uptime) {
            return false;
         } else if (!geometry.PackedOffset.areEqual(this.positionOnScreen, data.positionOnScreen)) {
            return false;
         } else if (!geometry.PackedOffset.areEqual(this.position, data.position)) {
            return false;
         } else if (this.down != data.down) {
            return false;
         } else if (Float.compare(this.pressure, data.pressure) != 0) {
            return false;
         } else if (!PointerType.areEqual(this.type, data.type)) {
            return false;
         } else if (this.issuesEnterExit != data.issuesEnterExit) {
            return false;
         } else if (!helpers.NullChecks.areEqual(this.historical, data.historical)) {
            return false;
         } else {
            return geometry.PackedOffset.areEqual(this.scrollDelta, data.scrollDelta);
         }
      }
   }

   /**
    * Folds the same ten fields that equals compares into a chain with multiplier 31. Each boolean
    * adds 0 or 1 and then multiplies, and the hash of scrollDelta is added last without a
    * multiply.
    */
   @Override
   public final int hashCode() {
      int hash = Long.hashCode(this.id) * 31;
      hash = support.HashSteps.mixLong(this.uptime, hash, 31);
      int marker = geometry.PackedOffset.marker;
      hash = support.HashSteps.mixLong(this.positionOnScreen, hash, 31);
      hash = support.HashSteps.mixLong(this.position, hash, 31);
      int downBit = this.down ? 1 : 0;
      hash = (hash + downBit) * 31;
      hash = support.HashSteps.mixFloat(this.pressure, hash, 31);
      hash = common.IntHash.mixInt(this.type, hash, 31);
      int enterExitBit = this.issuesEnterExit ? 1 : 0;
      hash = (hash + enterExitBit) * 31;
      hash = o0_2.o(this.historical, hash, 31);
      return Long.hashCode(this.scrollDelta) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PointerInputEventData(id=");
      builder.append(PointerId.asString(this.id));
      builder.append(", uptime=");
      builder.append(this.uptime);
      builder.append(", positionOnScreen=");
      builder.append(geometry.PackedOffset.asString(this.positionOnScreen));
      builder.append(", position=");
      builder.append(geometry.PackedOffset.asString(this.position));
      builder.append(", down=");
      builder.append(this.down);
      builder.append(", pressure=");
      builder.append(this.pressure);
      builder.append(", type=");
      // Maps 1 to Touch, 2 to Mouse, 3 to Stylus and 4 to Eraser; a code of 0 or 7 falls through
      // to Unknown.
      int pointerType = this.type;
      String typeName;
      if (pointerType != 1) {
         if (pointerType != 2) {
            if (pointerType != 3) {
               if (pointerType != 4) {
                  typeName = "Unknown";
               } else {
                  typeName = "Eraser";
               }
            } else {
               typeName = "Stylus";
            }
         } else {
            typeName = "Mouse";
         }
      } else {
         typeName = "Touch";
      }

      builder.append(typeName);
      builder.append(", issuesEnterExit=");
      builder.append(this.issuesEnterExit);
      builder.append(", historical=");
      builder.append(this.historical);
      builder.append(", scrollDelta=");
      builder.append(geometry.PackedOffset.asString(this.scrollDelta));
      builder.append(')');
      return builder.toString();
   }
}
