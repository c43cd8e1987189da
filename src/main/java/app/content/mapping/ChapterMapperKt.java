package app.content.mapping;

import app.content.relations.ContentItemRelations;

import app.coroutines.CoroutineLaunchKt;
import app.coroutines.flow.CoroutineDispatchers;

import app.room.entity.ChapterRoomEntity;

import app.util.RuntimeChecks;

import com.quadevo.voxa.data.models.Chapter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChapterMapperKt {
    /**
     * Rebuilds a Chapter from its stored row. The row keeps no value for the 0L and false
     * arguments, so every rebuilt chapter gets those fixed values. The license fields come back as
     * stored, which may be null.
     */
    public static Chapter toChapter(ChapterRoomEntity chapterEntity) {
        RuntimeChecks.checkNotNullParameter(chapterEntity, "<this>");
        String licenseUrl = chapterEntity.licenseUrl;
        Long licenseExpiration = chapterEntity.licenseExpirationTimestamp;
        int id = chapterEntity.id;
        String title = chapterEntity.title;
        int position = chapterEntity.position;
        String contentItemId = chapterEntity.contentItemId;
        int duration = chapterEntity.duration;
        String url = chapterEntity.url;
        // Mask 192 leaves the two placeholder arguments to the constructor's defaults
        return new Chapter(id, title, position, contentItemId, duration, url, 0L, false, licenseUrl, licenseExpiration, 192, null);
    }

    // Builds the content item from its stored relations on the background dispatcher
    public static Object toContentItem(ChapterMapperKt mapper, ContentItemRelations relations, ContinuationImpl continuation) {
        // Calling getClass throws a NullPointerException here when no mapper is passed, before the
        // work is scheduled.
        mapper.getClass();
        return CoroutineLaunchKt.withContext(continuation, CoroutineDispatchers.background, new RelationsMapper(relations, mapper, null, null));
    }
}
