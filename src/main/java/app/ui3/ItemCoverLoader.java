package app.ui3;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentItemImageEntry;
import com.quadevo.voxa.data.models.ContentItemImageKt;

import continuations.ContinuationHandle;

import functions.BinaryFunction;

import lambdas.SuspendLambdaBase;

import scopes.CoroutineScopeHandle;

import suspension.SuspendMarker;

import units.UnitValue;

import util.CommonUtils;

import java.net.URL;
import java.util.Set;

/**
 * Loads the cover bitmap for the item itself, without looking at episodes.
 */
public final class ItemCoverLoader extends SuspendLambdaBase implements BinaryFunction {
    public final Context $context;
    public final ContentItem $item;

    public ItemCoverLoader(ContentItem contentItem, Context context, ContinuationHandle continuation) {
        super(2, continuation);
        this.$item = contentItem;
        this.$context = context;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new ItemCoverLoader(this.$item, this.$context, continuation);
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object scope, Object continuation) {
        return ((ItemCoverLoader) create((CoroutineScopeHandle) scope, (ContinuationHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(result);
        ContentItem contentItem = this.$item;
        String savedImageFileName = contentItem.getSavedImageFileName();
        // The path is resolved before the try block, so an exception from resolveImagePath
        // propagates instead of returning null.
        String imagePath = savedImageFileName != null ? CommonUtils.resolveImagePath(this.$context, savedImageFileName) : null;
        Set<ContentItemImageEntry> image = contentItem.getImage();
        String defaultImageUrl = image != null ? ContentItemImageKt.getDefaultImageUrl(image) : null;
        // Prefers the locally saved image, otherwise downloads the default image.
        try {
            if (imagePath != null) {
                // A saved image takes priority; a null decode result is returned as is, and the
                // URL isn't tried.
                return BitmapFactory.decodeFile(imagePath);
            }
            if (defaultImageUrl != null) {
                return BitmapFactory.decodeStream(new URL(defaultImageUrl).openStream());
            }
            return null;
        } catch (Throwable unused) {
            // Any failure while decoding or downloading yields null.
            return null;
        }
    }
}
