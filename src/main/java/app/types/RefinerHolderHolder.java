/*
 * Holds a singleton INSTANCE and one shared TypeSubtypingChecker, defaultChecker, created when
 * this class initializes.
 */
package app.types;

public final class RefinerHolderHolder {

    public static final RefinerHolderHolder INSTANCE = new RefinerHolderHolder();

    public static final TypeSubtypingChecker defaultChecker = new TypeSubtypingChecker();
}
