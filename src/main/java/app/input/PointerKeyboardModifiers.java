/*
 * Value wrapper around a packed int of keyboard modifier bits; equality, hash and text depend only
 * on packedValue, so instances with equal bits are interchangeable as keys.
 */
package app.input;

public final class PointerKeyboardModifiers {
   public final int packedValue;

   public PointerKeyboardModifiers(int packedValue) {
      this.packedValue = packedValue;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof PointerKeyboardModifiers && this.packedValue == ((PointerKeyboardModifiers)other).packedValue;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return helpers.TextAppends.appendWithSuffix(new StringBuilder("PointerKeyboardModifiers(packedValue="), this.packedValue, ')');
   }
}
