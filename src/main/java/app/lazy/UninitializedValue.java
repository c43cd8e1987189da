/*
 * Holds one unique sentinel object that SynchronizedLazy stores in place of a null initializer
 * result.
 */
package app.lazy;

public abstract class UninitializedValue {
   public static final Object UNINITIALIZED = new Object();
}
