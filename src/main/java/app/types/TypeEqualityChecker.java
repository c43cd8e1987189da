/*
 * Declares equalTypes, a boolean test over two Y_2 values.
 */
package app.types;

import od.Y_2;

public interface TypeEqualityChecker {

   boolean equalTypes(Y_2 first, Y_2 second);
}
