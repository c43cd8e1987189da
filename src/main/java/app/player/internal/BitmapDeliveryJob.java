package app.player.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerNotificationManager;

import kotlin.ResultKt;

/**
 * Coroutine body that hands a loaded artwork bitmap to the media notification's bitmap callback
 * (media3's PlayerNotificationManager.BitmapCallback, which posts it for its notification tag).
 */
public final class BitmapDeliveryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap loadedBitmap;
    public final PlayerNotificationManager.BitmapCallback request;

    public BitmapDeliveryJob(PlayerNotificationManager.BitmapCallback callback, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.request = callback;
        this.loadedBitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapDeliveryJob(this.request, this.loadedBitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BitmapDeliveryJob bitmapDeliveryJob = (BitmapDeliveryJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bitmapDeliveryJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerNotificationManager.BitmapCallback callback = this.request;
        Bitmap bitmap = this.loadedBitmap;
        if (bitmap != null) {
            // onBitmap posts what = 1, arg1 = notification tag, arg2 unused (-1), obj = bitmap to
            // the manager's handler, which moves the update onto the handler's thread instead of
            // this coroutine's.
            callback.onBitmap(bitmap);
        } else {
            // A null bitmap sends nothing; getClass only null-checks the callback.
            callback.getClass();
        }
        return Unit.INSTANCE;
    }
}
