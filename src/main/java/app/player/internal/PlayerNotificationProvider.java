package app.player.internal;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.quadevo.voxa.core.MainActivity;
import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.data.models.ContentItem;

import app.compat.DrawableLoader;
import app.compat.ResourceLock;
import app.coroutines.builders.CoroutineBuilders;
import app.coroutines.flow.CoroutineDispatchers;
import app.coroutines.scope.CoroutineScopes;
import app.player.artwork.ArtworkLoadCallback;
import app.player.common.ItemMetadata;
import app.player.common.PlayableItem;
import app.player.common.PlaybackPlayer;
import app.player.exo.PlaybackEngine;
import app.player.ui.NotificationContentAdapter;
import app.util.KotlinHelpers;

/**
 * Fills the media notification (title, text, tap intent, large icon) from the PlayerService's
 * current item.
 */
public final class PlayerNotificationProvider implements NotificationContentAdapter {

    public final PlayerService playerService;

    public PlayerNotificationProvider(PlayerService playerService) {
        this.playerService = playerService;
    }

    /**
     * Draws resource num into a new ARGB_8888 bitmap at the drawable's intrinsic size. Returns
     * null when num is null or no drawable is returned. The drawable must report a positive
     * intrinsic width and height, or createBitmap throws.
     */
    public static Bitmap createPlaceholderBitmap(Integer num, PlayerService playerService) {
        Bitmap createBitmap = null;
        if (num != null) {
            int intValue = num.intValue();
            KotlinHelpers.checkNotNullParameter(playerService, "<this>");
            Object obj = ResourceLock.lock;
            Drawable drawable = DrawableLoader.getDrawable(playerService, intValue);
            if (drawable != null) {
                // Mutating first keeps setBounds on this drawable from changing other drawables
                // that share its constant state.
                Drawable mutate = drawable.mutate();
                KotlinHelpers.checkNotNullExpressionValue(mutate, "mutate(...)");
                createBitmap = Bitmap.createBitmap(mutate.getIntrinsicWidth(), mutate.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                KotlinHelpers.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                Canvas canvas = new Canvas(createBitmap);
                mutate.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                mutate.draw(canvas);
            }
        }
        return createBitmap;
    }

    @Override
    public PendingIntent createContentIntent(PlaybackPlayer player) {
        KotlinHelpers.checkNotNullParameter(player, "player");
        PlayerService playerService = this.playerService;
        // Tapping the notification opens MainActivity. Request code 0 and an identical Intent on
        // every call resolve to the same PendingIntent.
        return PendingIntent.getActivity(playerService.getApplicationContext(), 0, new Intent(playerService.getApplicationContext(), (Class<?>) MainActivity.class), 201326592);
    }

    @Override
    public CharSequence getContentText(PlaybackPlayer player) {
        KotlinHelpers.checkNotNullParameter(player, "player");
        String authorsString;
        ContentItem contentItem = this.playerService.currentItem;
        // Empty text when there is no current item or it has no authors string.
        return (contentItem == null || (authorsString = contentItem.authorsString()) == null) ? "" : authorsString;
    }

    @Override
    public CharSequence getSubText(PlaybackPlayer player) {
        KotlinHelpers.checkNotNullParameter(player, "player");
        return "";
    }

    @Override
    public CharSequence getContentTitle(PlaybackPlayer player) {
        KotlinHelpers.checkNotNullParameter(player, "player");
        PlayableItem currentMediaItem = player.getCurrentMediaItem();
        ItemMetadata metadata;
        if (currentMediaItem != null) {
            metadata = currentMediaItem.metadata;
        } else {
            metadata = null;
        }
        PlayerService playerService = this.playerService;
        String str;
        // The title is the item title plus " - " and the chapter title when the media item has
        // one. For example "Book" and "Chapter 3" give "Book - Chapter 3".
        if (metadata != null) {
            int i = PlayerService.INITIAL_VALUE;
            playerService.getClass();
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
        // Shown while there is no current item or it has no title.
        return "...";
    }

    @Override
    public Bitmap getLargeIcon(PlaybackPlayer player, ArtworkLoadCallback callback) {
        KotlinHelpers.checkNotNullParameter(player, "player");
        PlayerService playerService = this.playerService;
        ContentItem contentItem = playerService.currentItem;
        if (contentItem == null) {
            return null;
        }
        // A placeholder id of 0 means none; null makes createPlaceholderBitmap return null.
        int placeholderImage = contentItem.getType().getPlaceholderImage();
        Integer placeholder = placeholderImage;
        if (placeholderImage == 0) {
            placeholder = null;
        }
        // Artwork is keyed by the current chapter's resource id, falling back to the item id, so
        // each chapter can carry its own image.
        String resourceIdByChapterIndex = contentItem.getResourceIdByChapterIndex(((PlaybackEngine) playerService.getExoPlayer()).getCurrentMediaItemIndex());
        String artworkKey = resourceIdByChapterIndex != null ? resourceIdByChapterIndex : contentItem.getId();
        Bitmap visit = (Bitmap) playerService.pendingVisits.get(artworkKey);
        // If pendingVisits has no bitmap for the key, a background load starts and is given the
        // callback. The placeholder is returned for now.
        if (visit == null) {
            CoroutineBuilders.launch(CoroutineScopes.create(CoroutineDispatchers.background), null, 0, new ArtworkLoadCoroutine(contentItem, this.playerService, artworkKey, placeholder, callback, null), 3);
        }

        return visit == null ? createPlaceholderBitmap(placeholder, playerService) : visit;
    }
}
