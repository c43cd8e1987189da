/*
 * A plain three-value enum, NONE, START and END, with no fields or behaviour.
 */
package pdf.view;

public enum Edge {
    NONE,
    START,
    END
}
