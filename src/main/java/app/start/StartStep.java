/*
 * Four distinct marker instances for the steps of the start flow. They hold no data and compare by
 * identity, because equals is not overridden.
 */
package app.start;

public final class StartStep implements StartStepType {
    public static final StartStep INITIAL;
    public static final StartStep ENTERING_EMAIL;
    public static final StartStep VERIFYING;
    public static final StartStep DONE;
    static {
        INITIAL = new StartStep();
        ENTERING_EMAIL = new StartStep();
        VERIFYING = new StartStep();
        DONE = new StartStep();
    }
}
