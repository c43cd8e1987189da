/*
 * Adapts a Kotlin Function1 to an EventHandler: each incoming event is null-checked under the name
 * "event" and then passed to the function. The variant number is fixed at construction and selects
 * a switch branch, but every branch, default included, runs the same two steps.
 */
package app.contentpage;

import app.util.RuntimeUtils;
import events.EventHandler;
import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements EventHandler {
    /**
     * Any value outside 0 to 5 lands in the default branch, which behaves the same as the others.
     */
    public final int variant;
    public final Function1 function;

    public ConsumerAdapter(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final void onEvent(Object obj) {
        int variant = this.variant;
        Function1 function = this.function;
        switch (variant) {
            case 0:
                // The check runs first, so a null event fails in checkNotNull and the function is
                // never invoked.
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
            case 1:
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
            case 2:
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
            case 3:
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
            case 4:
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
            case 5:
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
            default:
                RuntimeUtils.checkNotNull(obj, "event");
                function.invoke(obj);
                return;
        }
    }
}
