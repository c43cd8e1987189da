/*
 * Adds the constant holder, RefinerHolderHolder.INSTANCE, to RefinerProvider's members.
 */
package app.types;

public interface RefinerScope extends RefinerProvider {
    RefinerHolderHolder holder = RefinerHolderHolder.INSTANCE;
}
