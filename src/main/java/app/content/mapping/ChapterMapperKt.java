/*
 * Turns stored chapter rows into Chapter models, and assembles a content item from its loaded
 * relations by running a mapping block on the default coroutine dispatcher.
 */
package app.content.mapping;

import app.room.relation.ContentItemRelation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.room.entity.ChapterRoomEntity;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.Chapter;

import kotlin.coroutines.Continuation;

public final class ChapterMapperKt {
    public static Chapter toChapter(ChapterRoomEntity chapterEntity) {
        // Rejects a null entity at once, before any field is read.
        Intrinsics.checkNotNullParameter(chapterEntity, "<this>");
        String licenseUrl = chapterEntity.licenseUrl;
        Long licenseExpiration = chapterEntity.licenseExpirationTimestamp;
        int id = chapterEntity.id;
        String title = chapterEntity.title;
        int position = chapterEntity.position;
        String contentItemId = chapterEntity.contentItemId;
        int duration = chapterEntity.duration;
        String url = chapterEntity.url;
        // 0L and false are the constructor's defaults for the two placeholder arguments
        return new Chapter(id, title, position, contentItemId, duration, url, 0L, false, licenseUrl, licenseExpiration);
    }

    // Builds the content item from its stored relations on the background dispatcher
    public static Object toContentItem(ContentItemRoomMapper mapper, ContentItemRelation relations, Continuation continuation) {
        // Dereferencing the mapper makes a null one throw NullPointerException here rather than
        // inside the coroutine.
        mapper.getClass();
        // The returned value is either the built item or the COROUTINE_SUSPENDED marker, in which
        // case the caller is resumed through its continuation.
        return BuildersKt.withContext(Dispatchers.getDefault(), new ContentItemMapper(relations, mapper, null, null), continuation);
    }
}
