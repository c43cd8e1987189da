/*
 * When the class first loads, it registers RolloutAdapter.INSTANCE for both RolloutBase and
 * RolloutAssignment in a new EncoderRegistry, and sets VERSION to 0.
 */
package app.rollout;

import app.encoding.EncoderRegistry;

public abstract class RolloutBase {
   public static final int VERSION;

   static {
      VERSION = 0;
      EncoderRegistry registry = new EncoderRegistry();
      registry.register(RolloutBase.class, RolloutAdapter.INSTANCE);
      registry.register(RolloutAssignment.class, RolloutAdapter.INSTANCE);
   }
}
