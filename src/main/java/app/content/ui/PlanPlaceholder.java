/*
 * Declares an empty final class with no fields or methods.
 */
package app.content.ui;

public final class PlanPlaceholder {
}
