/*
 * Exposes defaultRefiner, which createDefaultRefiner sets once to RefinerHolderHolder's shared
 * checker when the interface initializes.
 */
package app.types;

public interface RefinerProvider {

    static TypeSubtypingChecker createDefaultRefiner() {
        RefinerScope.holder.getClass();
        return RefinerHolderHolder.defaultChecker;
    }

    TypeSubtypingChecker defaultRefiner = createDefaultRefiner();
}
