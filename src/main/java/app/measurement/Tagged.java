/*
 * Empty marker interface; implementing it adds no methods.
 */
package app.measurement;

public interface Tagged {}
