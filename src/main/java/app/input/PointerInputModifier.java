/*
 * Marker interface adding no members beyond the screen density contract it extends.
 */
package app.input;

public interface PointerInputModifier extends units.ScreenDensity {
}
