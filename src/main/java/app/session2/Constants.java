/*
 * Holds a single integer constant, NONE, whose value is zero.
 */
package app.session2;

public abstract class Constants
{
  public static final int NONE = 0;
}
