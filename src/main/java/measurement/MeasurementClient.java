/*
 * Wraps the platform MeasurementManager, taken from the given Context, in continuation-style
 * methods that return either a suspension marker or a finished value. Each working call follows
 * the same order: it wraps the intercepted continuation in an AwaitContinuation, calls prepare(),
 * hands the manager a ResultReceiverAdapter around it, and only then reads getResult(). The
 * manager field is shared by every call and is fixed at construction. The web and deletion
 * variants stop after calling an Unsupported builder.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import await.AwaitContinuation;
import callbacks.SuspendCallback;
import compat.Unsupported;
import continuations.ContinuationUtils;
import markers.SuspendMarker;
import measurementapi.CoroutineLaunchKt;
import receivers.ResultReceiverAdapter;
import requests.MeasurementRequest;
import result.NoResult;
import util.Checks;

public final class MeasurementClient extends CoroutineLaunchKt {
    public final MeasurementManager manager;

    public MeasurementClient(Context context) {
        // The service is looked up by class and checked for null before the cast below, so the
        // manager field is never built from a missing lookup.
        Object systemService = context.getSystemService(MeasurementManager.class);
        Checks.checkNotNullValue(systemService, "context.getSystemService…:class.java\n            )");
        MeasurementManager measurementManager = (MeasurementManager) systemService;
        this.manager = measurementManager;
    }

    public Object deleteRegistrations(DeletionParams deletionParams, SuspendCallback<? super NoResult> continuation) {
        new AwaitContinuation(1, ContinuationUtils.intercepted(continuation)).prepare();
        Unsupported.buildDeletionRequest();
        throw null;
    }

    @Override
    public Object getMeasurementStatus(SuspendCallback<? super Integer> continuation) {
        AwaitContinuation awaitContinuation = new AwaitContinuation(1, ContinuationUtils.intercepted(continuation));
        awaitContinuation.prepare();
        // The adapter holds the same continuation that getResult() reads next, so prepare() has to
        // run before the manager can report through it.
        this.manager.getMeasurementApiStatus(new MeasurementRequest(5), new ResultReceiverAdapter(awaitContinuation));
        // The value is returned as is, whether it is the suspension marker or a ready status.
        Object result = awaitContinuation.getResult();
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public Object registerSource(Uri uri, InputEvent inputEvent, SuspendCallback<? super NoResult> continuation) {
        AwaitContinuation awaitContinuation = new AwaitContinuation(1, ContinuationUtils.intercepted(continuation));
        awaitContinuation.prepare();
        this.manager.registerSource(uri, inputEvent, new MeasurementRequest(2), new ResultReceiverAdapter(awaitContinuation));
        Object result = awaitContinuation.getResult();
        // The marker is passed up so the caller suspends; any ready value is dropped and replaced
        // by NoResult, because callers of this method expect no payload.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return NoResult.INSTANCE;
    }

    @Override
    public Object registerTrigger(Uri uri, SuspendCallback<? super NoResult> continuation) {
        AwaitContinuation awaitContinuation = new AwaitContinuation(1, ContinuationUtils.intercepted(continuation));
        awaitContinuation.prepare();
        this.manager.registerTrigger(uri, new MeasurementRequest(6), new ResultReceiverAdapter(awaitContinuation));
        Object result = awaitContinuation.getResult();
        // Same handling as registerSource: the marker passes through, and anything else becomes
        // NoResult.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return NoResult.INSTANCE;
    }

    public Object registerWebSource(WebSourceParams webSourceParams, SuspendCallback<? super NoResult> continuation) {
        new AwaitContinuation(1, ContinuationUtils.intercepted(continuation)).prepare();
        Unsupported.buildWebSourceRequest();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerParams webTriggerParams, SuspendCallback<? super NoResult> continuation) {
        new AwaitContinuation(1, ContinuationUtils.intercepted(continuation)).prepare();
        Unsupported.buildWebTriggerRequest();
        throw null;
    }
}
