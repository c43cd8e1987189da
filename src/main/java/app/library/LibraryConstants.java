/*
 * Holds one shared pair constant, built once from 26 and 0 when the class loads.
 */
package app.library;

import app.values.IntPair;

public abstract class LibraryConstants {
   public static final IntPair DEFAULT_SPEC;

   static {
      DEFAULT_SPEC = new IntPair(26, 0);
   }
}
