/*
 * Forwards a script-level event, given as a name string plus an optional parameter value, to the
 * measurement proxy, stamped with the time and source of the runtime's current event, and always
 * returns undefined.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import eval.EvalContext;

public final class LogEventFunction extends BuiltinBase {
    public final RuntimeBridge bridge;

    public final measurement.MeasurementProxy service;

    public LogEventFunction(measurement.MeasurementProxy measurementProxy, RuntimeBridge runtimeBridge) {
        this.service = measurementProxy;
        this.bridge = runtimeBridge;
    }

    @Override
    public final Value evaluate(EvalContext context, Value... valueArr) {
        boolean z;
        // Only one or two arguments pass the check below.
        switch (valueArr.length) {
            case 1:
                z = true;
                break;
            case 2:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        reflect.TextBinder.checkArgument(z);
        reflect.TextBinder.checkArgument(valueArr[0] instanceof StringValue);
        Completion undefined = Completion.UNDEFINED;
        Value value = valueArr.length > 1 ? valueArr[1] : undefined;
        // The second argument must be absent, undefined, or a NullValue whose map becomes the
        // event's Bundle; otherwise the bundle is null.
        reflect.TextBinder.checkArgument(value == undefined || value instanceof NullValue);
        EventData event = this.bridge.runtime.event;
        String name = ((StringValue) valueArr[0]).value;
        Bundle bundle = value != undefined ? util.BundleUtils.toBundle(((NullValue) value).map) : null;
        try {
            this.service.logEvent(event.timestamp.getTime(), bundle, event.source, name);
        } catch (RemoteException e) {
            // A remote failure is logged and swallowed, and the call still returns undefined.
            Logger.error(new StringBuilder(36)
                    .append("Error calling measurement proxy:").append(e.getMessage()).toString());
        }
        return undefined;
    }
}
