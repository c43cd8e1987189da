/*
 * A value object holding one rollout assignment: two ids, a parameter key and value, and a
 * template version. equals compares all five fields. hashCode mixes them in the same order with
 * the multiplier 1000003, and toString lists them by name.
 */
package app.rollout;

public final class RolloutAssignment extends RolloutBase {
   public final String rolloutId;
   public final String variantId;
   public final String parameterKey;
   public final String parameterValue;
   public final long templateVersion;

   public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
      this.rolloutId = rolloutId;
      this.variantId = variantId;
      this.parameterKey = parameterKey;
      this.parameterValue = parameterValue;
      this.templateVersion = templateVersion;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof RolloutBase)) {
         return false;
      } else {
         RolloutAssignment other = (RolloutAssignment) o;
         // The four strings are compared by content, and then the versions are compared as
         // numbers.
         if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId) && this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue)) {
            long version = this.templateVersion;
            long otherVersion = other.templateVersion;
            return version == otherVersion;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each step XORs in the next field's hash and multiplies by 1000003, so swapping two field
      // values changes the result.
      int hash = this.rolloutId.hashCode();
      hash ^= 1000003;
      hash *= 1000003;
      hash ^= this.variantId.hashCode();
      hash *= 1000003;
      hash ^= this.parameterKey.hashCode();
      hash *= 1000003;
      hash ^= this.parameterValue.hashCode();
      long version = this.templateVersion;
      // The version's upper and lower 32 bits are folded together: for (1L << 32) | 5 the shift
      // gives 1, the XOR gives (1L << 32) | 4, and the int cast keeps 4.
      return hash * 1000003 ^ (int)(version >>> 32 ^ version);
   }

   @Override
   public final String toString() {
      // Produces the form RolloutAssignment{rolloutId=a, variantId=b, parameterKey=c,
      // parameterValue=d, templateVersion=7}.
      StringBuilder builder = new StringBuilder("RolloutAssignment{");
      builder.append("rolloutId=");
      builder.append(this.rolloutId);
      builder.append(", ");
      builder.append("variantId=");
      builder.append(this.variantId);
      builder.append(", ");
      builder.append("parameterKey=");
      builder.append(this.parameterKey);
      builder.append(", ");
      builder.append("parameterValue=");
      builder.append(this.parameterValue);
      builder.append(", ");
      builder.append("templateVersion=");
      builder.append(this.templateVersion);
      builder.append("}");
      return builder.toString();
   }
}
