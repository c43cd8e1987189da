/*
 * Immutable value that pairs a name with an enabled flag and a timestamp in milliseconds.
 */
package app.measurement;

public final class NamedToggle {
   public final String name;
   public final boolean enabled;
   public final long timestampMillis;

   /**
    * The timestamp comes first here, unlike the field order.
    */
   public NamedToggle(long timestampMillis, String name, boolean enabled) {
      this.name = name;
      this.enabled = enabled;
      this.timestampMillis = timestampMillis;
   }
}
