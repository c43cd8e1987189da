/*
 * Holds one content item's values as an immutable record whose @ColumnInfo names let Room match
 * each field to a column of the same name. The class carries no @Entity, so it declares no table
 * or primary key of its own. The constructor sets every field once and rejects a null id, title,
 * slug or description. equals, hashCode and toString walk the 21 fields in constructor order
 * rather than declaration order. Two instances are equal exactly when every value matches, with
 * null matching only null.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItemRoomUpdateEntity implements RoomEntity {
    @ColumnInfo(name = "book_store_id")
    public final Integer bookStoreId;
    @ColumnInfo(name = "collection_id")
    public final Integer collectionId;
    @ColumnInfo(name = "consumed")
    public final Integer consumed;
    @NonNull
    @ColumnInfo(name = "id")
    public final String id;
    @NonNull
    @ColumnInfo(name = "description")
    public final String description;
    @ColumnInfo(name = "finished_at")
    public final String finishedAt;
    @ColumnInfo(name = "is_exclusive")
    public final Boolean isExclusive;
    /**
     * Primitive, so it is never null and always adds 1 for true or 0 for false to the hash.
     */
    @ColumnInfo(name = "is_favorite")
    public final boolean isFavorite;
    @ColumnInfo(name = "is_free")
    public final boolean isFree;
    @ColumnInfo(name = "last_visit_id")
    public final String lastVisitId;
    @ColumnInfo(name = "narrator_id")
    public final Integer narratorId;
    @ColumnInfo(name = "position")
    public final Integer position;
    @ColumnInfo(name = "published_at")
    public final String publishedAt;
    @ColumnInfo(name = "publisher_id")
    public final String publisherId;
    @ColumnInfo(name = "rating_id")
    public final Integer ratingId;
    /**
     * Compared through Float.equals, so NaN equals NaN while 0.0f and -0.0f count as different
     * values.
     */
    @ColumnInfo(name = "ratings_avg")
    public final Float ratingsAvg;
    @ColumnInfo(name = "ratings_count")
    public final Integer ratingsCount;
    @ColumnInfo(name = "welrezo_id")
    public final String welrezoId;
    @ColumnInfo(name = "serial_id")
    public final String serialId;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;
    @NonNull
    @ColumnInfo(name = "title")
    public final String title;

    /**
     * Callers must pass arguments in this exact order. Many neighbours share a type (String runs
     * such as serialId, publisherId; Integer runs such as ratingId, ratingsCount), so swapping two
     * of them still compiles and silently stores values in the wrong columns.
     */
    public ContentItemRoomUpdateEntity(String id, String title, String slug, String description, String publishedAt, Integer narratorId, Integer collectionId, String serialId, String publisherId, boolean isFavorite, String lastVisitId, Integer consumed, String finishedAt, Integer bookStoreId, boolean isFree, Integer ratingId, Integer ratingsCount, Float ratingsAvg, Integer position, Boolean isExclusive, String welrezoId) {
        // These checks all run before any field is assigned, so a null in any of the four throws
        // and no partly filled instance is created.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.title = title;
        this.slug = slug;
        this.description = description;
        this.publishedAt = publishedAt;
        this.narratorId = narratorId;
        this.collectionId = collectionId;
        this.serialId = serialId;
        this.publisherId = publisherId;
        this.isFavorite = isFavorite;
        this.lastVisitId = lastVisitId;
        this.consumed = consumed;
        this.finishedAt = finishedAt;
        this.bookStoreId = bookStoreId;
        this.isFree = isFree;
        this.ratingId = ratingId;
        this.ratingsCount = ratingsCount;
        this.ratingsAvg = ratingsAvg;
        this.position = position;
        this.isExclusive = isExclusive;
        this.welrezoId = welrezoId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentItemRoomUpdateEntity)) {
            return false;
        }
        ContentItemRoomUpdateEntity other = (ContentItemRoomUpdateEntity) obj;
        // The && chain stops at the first field that differs. Intrinsics.areEqual treats two nulls
        // as equal and a null against a value as unequal, so the nullable columns need no separate
        // guards.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.publishedAt, other.publishedAt) && Intrinsics.areEqual(this.narratorId, other.narratorId) && Intrinsics.areEqual(this.collectionId, other.collectionId) && Intrinsics.areEqual(this.serialId, other.serialId) && Intrinsics.areEqual(this.publisherId, other.publisherId) && this.isFavorite == other.isFavorite && Intrinsics.areEqual(this.lastVisitId, other.lastVisitId) && Intrinsics.areEqual(this.consumed, other.consumed) && Intrinsics.areEqual(this.finishedAt, other.finishedAt) && Intrinsics.areEqual(this.bookStoreId, other.bookStoreId) && this.isFree == other.isFree && Intrinsics.areEqual(this.ratingId, other.ratingId) && Intrinsics.areEqual(this.ratingsCount, other.ratingsCount) && Intrinsics.areEqual(this.ratingsAvg, other.ratingsAvg) && Intrinsics.areEqual(this.position, other.position) && Intrinsics.areEqual(this.isExclusive, other.isExclusive) && Intrinsics.areEqual(this.welrezoId, other.welrezoId);
    }

    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field's hash. The first
        // four fields are non-null, so they are hashed directly, while publishedAt adds 0 when
        // null.
        int upToPublishedAt = ((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.slug.hashCode()) * 31) + this.description.hashCode()) * 31) + (this.publishedAt == null ? 0 : this.publishedAt.hashCode())) * 31;
        Integer narratorId = this.narratorId;
        int upToNarratorId = (upToPublishedAt + (narratorId == null ? 0 : narratorId.hashCode())) * 31;
        Integer collectionId = this.collectionId;
        int upToPublisherId = (((((upToNarratorId + (collectionId == null ? 0 : collectionId.hashCode())) * 31) + (this.serialId == null ? 0 : this.serialId.hashCode())) * 31) + (this.publisherId == null ? 0 : this.publisherId.hashCode())) * 31;
        // The boolean is folded in as 1 or 0, matching how isFree is handled further down.
        int favoriteHash = this.isFavorite ? 1 : 0;
        int upToLastVisitId = (((upToPublisherId + favoriteHash) * 31) + (this.lastVisitId == null ? 0 : this.lastVisitId.hashCode())) * 31;
        Integer consumed = this.consumed;
        int upToFinishedAt = (((upToLastVisitId + (consumed == null ? 0 : consumed.hashCode())) * 31) + (this.finishedAt == null ? 0 : this.finishedAt.hashCode())) * 31;
        Integer bookStoreId = this.bookStoreId;
        // The running int may overflow and wrap around during these steps; that is harmless
        // because the result only has to be the same for equal objects.
        int upToIsFree = (((upToFinishedAt + (bookStoreId == null ? 0 : bookStoreId.hashCode())) * 31) + (this.isFree ? 1 : 0)) * 31;
        Integer ratingId = this.ratingId;
        int upToRatingId = (upToIsFree + (ratingId == null ? 0 : ratingId.hashCode())) * 31;
        Integer ratingsCount = this.ratingsCount;
        int upToRatingsCount = (upToRatingId + (ratingsCount == null ? 0 : ratingsCount.hashCode())) * 31;
        Float ratingsAvg = this.ratingsAvg;
        int upToRatingsAvg = (upToRatingsCount + (ratingsAvg == null ? 0 : ratingsAvg.hashCode())) * 31;
        Integer position = this.position;
        int upToIsExclusive = (((upToRatingsAvg + (position == null ? 0 : position.hashCode())) * 31) + (this.isExclusive == null ? 0 : this.isExclusive.hashCode())) * 31;
        String welrezoId = this.welrezoId;
        // welrezoId is the last field, so its hash is added without a trailing multiplication by
        // 31.
        return upToIsExclusive + (welrezoId != null ? welrezoId.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        String title = this.title;
        String slug = this.slug;
        String description = this.description;
        String publishedAt = this.publishedAt;
        Integer narratorId = this.narratorId;
        Integer collectionId = this.collectionId;
        String serialId = this.serialId;
        String publisherId = this.publisherId;
        boolean isFavorite = this.isFavorite;
        String lastVisitId = this.lastVisitId;
        Integer consumed = this.consumed;
        String finishedAt = this.finishedAt;
        Integer bookStoreId = this.bookStoreId;
        boolean isFree = this.isFree;
        Integer ratingId = this.ratingId;
        Integer ratingsCount = this.ratingsCount;
        Float ratingsAvg = this.ratingsAvg;
        Integer position = this.position;
        Boolean isExclusive = this.isExclusive;
        String welrezoId = this.welrezoId;
        // Null fields appear as the text "null", and description is printed in full however long
        // it is.
        return "ContentItemRoomUpdateEntity(id=" + id + ", title=" + title + ", slug=" + slug + ", description=" + description + ", publishedAt=" + publishedAt + ", narratorId=" + narratorId + ", collectionId=" + collectionId + ", serialId=" + serialId + ", publisherId=" + publisherId + ", isFavorite=" + isFavorite + ", lastVisitId=" + lastVisitId + ", consumed=" + consumed + ", finishedAt=" + finishedAt + ", bookStoreId=" + bookStoreId + ", isFree=" + isFree + ", ratingId=" + ratingId + ", ratingsCount=" + ratingsCount + ", ratingsAvg=" + ratingsAvg + ", position=" + position + ", isExclusive=" + isExclusive + ", welrezoId=" + welrezoId + ")";
    }
}
