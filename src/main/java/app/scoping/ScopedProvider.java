/*
 * Caches the first value a wrapped provider returns and hands it out on every later call. It uses
 * double-checked locking on volatile fields. Once a value is stored, the delegate is dropped and
 * never called again. A recursive call that produces a different value throws.
 */
package app.scoping;

import app.inject.Provider;

public final class ScopedProvider implements Provider {
  /**
   * A sentinel distinct from any real value, so a provider that returns null is cached too.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;

  public volatile Object cachedValue;

  public static Provider of(ProviderDelegate origin) {
    if ((Object) origin instanceof ScopedProvider) {
      return origin;
    } else {
      final ScopedProvider provider = new ScopedProvider();
      provider.cachedValue = UNINITIALIZED;
      provider.delegate = origin;

      return provider;
    }
  }

  @Override
  public final Object get() {
    // Fast path: a volatile read with no lock once a value is cached.
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // The lock is reentrant, so a recursive call on the same thread can store a value before
          // this call returns. An equal value is accepted; a different one throws.
          final Object lastCreatedInstance = cachedValue;
          if (lastCreatedInstance != UNINITIALIZED && lastCreatedInstance != result) {
            throw new IllegalStateException(
              "Scoped provider was invoked recursively returning different results: "
                + lastCreatedInstance
                + " & "
                + result
                + ". This is likely due to a circular dependency."
            );
          }
          cachedValue = result;
          // Dropping the delegate frees whatever it references; get never reads it once
          // cachedValue holds a value.
          delegate = null;
        }
      }
    }

    return result;
  }
}
