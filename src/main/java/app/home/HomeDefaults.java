/*
 * Exposes one static IndexedLambda instance created once at class load.
 */
package app.home;

import app.lambda.IndexedLambda;

public abstract class HomeDefaults {
    public static final IndexedLambda defaults = new IndexedLambda(23, 0);
}
