/*
 * Loads a ContentItem's cover as a Bitmap in a coroutine and returns null when neither a local
 * file nor a remote image is usable. invoke builds a fresh copy through create, bound to the same
 * item and context, and runs its invokeSuspend with Unit.
 */
package app.ui3;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentItemImageEntry;
import com.quadevo.voxa.data.models.ContentItemImageKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;
import app.download.indicator.SavedContentImagesKt;

import java.io.InputStream;
import java.net.URL;
import java.util.Set;

public final class ItemCoverLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final ContentItem $item;

    public ItemCoverLoader(ContentItem contentItem, Context context, Continuation continuation) {
        super(2, continuation);
        this.$item = contentItem;
        this.$context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new ItemCoverLoader(this.$item, this.$context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each call makes a new instance, so one loader can be started more than once without runs
        // sharing a continuation.
        return ((ItemCoverLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the try, so it propagates instead of becoming
        // null.
        ResultKt.throwOnFailure(result);
        ContentItem contentItem = this.$item;
        String savedImageFileName = contentItem.getSavedImageFileName();
        // The file name is turned into a full path only when present; a missing name leaves
        // imagePath null and moves on to the URL.
        String imagePath = savedImageFileName != null ? SavedContentImagesKt.resolveSavedImagePath(this.$context, savedImageFileName) : null;
        Set<ContentItemImageEntry> image = contentItem.getImage();
        String defaultImageUrl = image != null ? ContentItemImageKt.getDefaultImageUrl(image) : null;
        // Prefers the locally saved image, otherwise downloads the default image.
        try {
            // A present path wins even if decoding the file gives null, so a stored but unreadable
            // file returns null without trying the URL.
            if (imagePath != null) {
                return BitmapFactory.decodeFile(imagePath);
            }
            if (defaultImageUrl != null) {
                try (InputStream stream = new URL(defaultImageUrl).openStream()) {
                    return BitmapFactory.decodeStream(stream);
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }
}
