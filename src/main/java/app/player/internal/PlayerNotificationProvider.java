/*
 * Supplies the media notification with its title, text, tap intent and artwork, reading the
 * current item from the player service. The title joins the item title with the current media
 * item's metadata title. Artwork comes from the service's artworkCache keyed per media item. On a
 * miss, an ArtworkLoadCoroutine is launched with the callback, while a placeholder rendered from a
 * drawable resource is returned.
 */
package app.player.internal;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

import com.quadevo.voxa.core.MainActivity;
import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.data.models.ContentItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PlayerNotificationProvider implements PlayerNotificationManager.MediaDescriptionAdapter {

    public final PlayerService playerService;

    public PlayerNotificationProvider(PlayerService playerService) {
        this.playerService = playerService;
    }

    /**
     * Returns null when no resource id is given or the drawable is missing. Otherwise it renders
     * the drawable at its intrinsic size into a new ARGB_8888 bitmap.
     */
    public static Bitmap createPlaceholderBitmap(Integer num, PlayerService playerService) {
        Bitmap createBitmap = null;
        if (num != null) {
            int intValue = num.intValue();
            Intrinsics.checkNotNullParameter(playerService, "<this>");
            Drawable drawable = ContextCompat.getDrawable(playerService, intValue);
            if (drawable != null) {
                // mutate detaches this drawable's state from the shared resource before its bounds
                // are changed for drawing.
                Drawable mutate = drawable.mutate();
                Intrinsics.checkNotNullExpressionValue(mutate, "mutate(...)");
                createBitmap = Bitmap.createBitmap(mutate.getIntrinsicWidth(), mutate.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                Canvas canvas = new Canvas(createBitmap);
                mutate.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                mutate.draw(canvas);
            }
        }
        return createBitmap;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        PlayerService playerService = this.playerService;
        // Request code 0 with an identical Intent makes repeated calls refer to the same
        // PendingIntent, which opens MainActivity.
        return PendingIntent.getActivity(playerService.getApplicationContext(), 0, new Intent(playerService.getApplicationContext(), (Class<?>) MainActivity.class), 201326592);
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        String authorsString;
        ContentItem contentItem = this.playerService.currentItem;
        // Falls back to an empty string when no item is loaded or the item has no authors string.
        return (contentItem == null || (authorsString = contentItem.authorsString()) == null) ? "" : authorsString;
    }

    @Override
    public CharSequence getCurrentSubText(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        return "";
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        MediaItem currentMediaItem = player.getCurrentMediaItem();
        MediaMetadata metadata;
        if (currentMediaItem != null) {
            metadata = currentMediaItem.mediaMetadata;
        } else {
            metadata = null;
        }
        PlayerService playerService = this.playerService;
        String str;
        // The suffix is " - " plus the media item's metadata title when present, else empty. For
        // item "Dune" and metadata title "Chapter 3", the result is "Dune - Chapter 3".
        if (metadata != null) {
            CharSequence chapterTitle = metadata.title;
            if (chapterTitle != null) {
                str = " - " + chapterTitle;
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        ContentItem contentItem = playerService.currentItem;
        if (contentItem != null) {
            String title = contentItem.getTitle();
            if (title != null) {
                return title.concat(str);
            }
        }
        // Without a current item or item title, "..." is shown even when a metadata title exists.
        return "...";
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Intrinsics.checkNotNullParameter(player, "player");
        PlayerService playerService = this.playerService;
        ContentItem contentItem = playerService.currentItem;
        if (contentItem == null) {
            return null;
        }
        // A placeholder id of 0 means no placeholder, so createPlaceholderBitmap then returns
        // null.
        int placeholderImage = contentItem.getType().getPlaceholderImage();
        Integer placeholder = placeholderImage;
        if (placeholderImage == 0) {
            placeholder = null;
        }
        // The cache key prefers the resource id for the current media item index and falls back to
        // the item's own id.
        String resourceIdByChapterIndex = contentItem.getResourceIdByChapterIndex(playerService.getExoPlayer().getCurrentMediaItemIndex());
        String artworkKey = resourceIdByChapterIndex != null ? resourceIdByChapterIndex : contentItem.getId();
        Bitmap visit = playerService.artworkCache.get(artworkKey);
        // If artworkCache has no bitmap for the key, a background load starts and is given the
        // callback. The placeholder is returned for now.
        if (visit == null) {
            // Runs on Dispatchers.Default in a newly created scope that is not tied to any
            // lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArtworkLoadCoroutine(contentItem, this.playerService, artworkKey, placeholder, callback));
        }

        // A miss returns the rendered placeholder, which is null when there is no placeholder id.
        return visit == null ? createPlaceholderBitmap(placeholder, playerService) : visit;
    }
}
