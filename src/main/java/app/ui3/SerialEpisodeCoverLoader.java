/*
 * Loads the cover Bitmap for one episode of a serial ContentItem, or for the item itself when the
 * episode id matches its own id. It takes a saved file name and a default image URL from the
 * matching item, then decodes the local file or downloads the URL. It returns null when neither
 * works. invoke creates a fresh copy through create and runs it with Unit.
 */
package app.ui3;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentItemImageEntry;
import com.quadevo.voxa.data.models.ContentItemImageKt;

import app.download.indicator.SavedContentImagesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public final class SerialEpisodeCoverLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final String $episodeId;
    public final ContentItem $item;

    public SerialEpisodeCoverLoader(Context context, ContentItem contentItem, String episodeId, Continuation continuation) {
        super(2, continuation);
        this.$episodeId = episodeId;
        this.$item = contentItem;
        this.$context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new SerialEpisodeCoverLoader(this.$context, this.$item, this.$episodeId, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SerialEpisodeCoverLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        Object suspendMarker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        ContentItem contentItem = this.$item;
        String id = contentItem.getId();
        String episodeId = this.$episodeId;
        String defaultImageUrl = null;
        String savedImageFileName = null;
        // Intrinsics.areEqual treats two nulls as equal, so a null episode id with a null item id
        // also takes this branch.
        if (Intrinsics.areEqual(episodeId, id)) {
            savedImageFileName = contentItem.getSavedImageFileName();
            Set<ContentItemImageEntry> image = contentItem.getImage();
            if (image != null) {
                defaultImageUrl = ContentItemImageKt.getDefaultImageUrl(image);
            }
        } else {
            // Otherwise both values come from the episode entry in serialEpisodesContentItems. For
            // item id "A" and episode id "B", entry "B" supplies its file name and image. A
            // missing map or entry leaves both null, and the result is then null.
            Map<String, ContentItem> serialEpisodesContentItems = contentItem.getSerialEpisodesContentItems();
            if (serialEpisodesContentItems != null) {
                ContentItem episodeItem = serialEpisodesContentItems.get(episodeId);
                savedImageFileName = episodeItem != null ? episodeItem.getSavedImageFileName() : null;
            }
            // The map is read a second time for the image, and each lookup is guarded on its own,
            // so a null map or missing entry at either point only leaves that one value null.
            Map<String, ContentItem> episodesForImage = contentItem.getSerialEpisodesContentItems();
            if (episodesForImage != null) {
                ContentItem imageEpisodeItem = episodesForImage.get(episodeId);
                if (imageEpisodeItem != null) {
                    Set<ContentItemImageEntry> episodeImage = imageEpisodeItem.getImage();
                    if (episodeImage != null) {
                        defaultImageUrl = ContentItemImageKt.getDefaultImageUrl(episodeImage);
                    }
                }
            }
        }
        // Prefers the locally saved image, otherwise downloads the default image.
        try {
            if (savedImageFileName != null) {
                // The path is resolved inside the try, so a failure in resolveSavedImagePath also
                // gives null. A saved name whose file decodes to null returns null without trying
                // the URL.
                return BitmapFactory.decodeFile(SavedContentImagesKt.resolveSavedImagePath(this.$context, savedImageFileName));
            }
            if (defaultImageUrl == null) {
                return null;
            }
            try (InputStream imageStream = new URL(defaultImageUrl).openStream()) {
                return BitmapFactory.decodeStream(imageStream);
            }
        } catch (Throwable unused) {
            return null;
        }
    }
}
