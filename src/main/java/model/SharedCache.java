/*
 * One static instance shares a single BoundedCache built with 20.
 */
package model;

import caches.BoundedCache;

public final class SharedCache {
    public static final SharedCache instance = new SharedCache();
    public final BoundedCache cache = new BoundedCache(20);
}
