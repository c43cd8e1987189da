package app.player.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import app.player.artwork.ArtworkLoadCallback;
import app.player.ui.PlayerNotificationController;
import app.util.KotlinHelpers;

/**
 * Coroutine body that hands a loaded artwork bitmap to the notification controller for the
 * request's notification tag.
 */
public final class BitmapDeliveryJob extends SuspendLambda implements Function2 {
    public final Bitmap loadedBitmap;
    public final ArtworkLoadCallback request;

    public BitmapDeliveryJob(ArtworkLoadCallback callback, Bitmap bitmap, Continuation continuation) {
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
        KotlinHelpers.throwOnFailure(obj);
        ArtworkLoadCallback callback = this.request;
        Bitmap bitmap = this.loadedBitmap;
        if (bitmap != null) {
            PlayerNotificationController controller = (PlayerNotificationController) callback.manager;
            int i = callback.notificationTag;
            // what = 1, arg1 = notification tag, arg2 unused (-1), obj = bitmap. Posting through
            // the handler moves the update onto the handler's thread instead of this coroutine's.
            controller.handler.obtainMessage(1, i, -1, bitmap).sendToTarget();
        } else {
            // A null bitmap sends nothing; getClass only null-checks the callback.
            callback.getClass();
        }
        return Unit.INSTANCE;
    }
}
