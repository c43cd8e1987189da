/*
 * Stateless list event used through its one shared INSTANCE.
 */
package app.contentsection.viewmodel;

public final class SingletonDestination extends ListEvent {

    public static final SingletonDestination INSTANCE = new SingletonDestination();
}
