/*
 * Marker type shared by the start flow's step values.
 */
package app.start;

public interface StartStepType {
}
