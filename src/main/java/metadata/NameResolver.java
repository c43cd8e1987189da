/*
 * Looks up strings and class names by integer index into metadata tables.
 */
package metadata;

public interface NameResolver {
    String getQualifiedClassName(int i);

    String getString(int i);

    boolean isLocalClassName(int i);
}
