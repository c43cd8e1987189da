/*
 * Maps one row of the content_item table, keyed by a String id. It has non-null title, slug,
 * description and type, plus many nullable text, number and flag columns. Chapter rows point at
 * this id through a cascading foreign key, so deleting a row here also deletes its chapters. The
 * constructor checks only the five non-null fields. equals compares all twenty-five fields, and
 * hashCode folds the same fields in the same order, treating each null as 0.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

import com.quadevo.voxa.data.models.ContentType;

@Entity(tableName = "content_item")
public final class ContentItemRoomEntity implements RoomEntity {
    /**
     * Unlike the other entity tables in this package, the primary key is a String rather than an
     * int. chapter.content_item_id stores this same value.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public final String id;
    /**
     * No foreign key is declared on bookStoreId, collectionId or narratorId, so the database does
     * not tie these values to rows in other tables.
     */
    @ColumnInfo(name = "book_store_id")
    public final Integer bookStoreId;
    @ColumnInfo(name = "collection_id")
    public final Integer collectionId;
    @ColumnInfo(name = "consumed")
    public final Integer consumed;
    @NonNull
    @ColumnInfo(name = "description")
    public final String description;
    @ColumnInfo(name = "duration")
    public final Integer duration;
    @ColumnInfo(name = "finished_at")
    public final String finishedAt;
    /**
     * isFavorite and isFree are primitive booleans and so never null. isExclusive is a nullable
     * Boolean with three states.
     */
    @ColumnInfo(name = "is_favorite")
    public final boolean isFavorite;
    @ColumnInfo(name = "is_free")
    public final boolean isFree;
    @ColumnInfo(name = "is_exclusive")
    public final Boolean isExclusive;
    @ColumnInfo(name = "last_visit_id")
    public final String lastVisitId;
    @ColumnInfo(name = "narrator_id")
    public final Integer narratorId;
    @ColumnInfo(name = "page_count")
    public final Integer pageCount;
    @ColumnInfo(name = "position")
    public final Integer position;
    @ColumnInfo(name = "published_at")
    public final String publishedAt;
    @ColumnInfo(name = "publisher_id")
    public final String publisherId;
    /**
     * A nullable Float compared with Float.equals through areEqual, so NaN equals NaN while 0.0f
     * and -0.0f differ.
     */
    @ColumnInfo(name = "ratings_avg")
    public final Float ratingsAvg;
    @ColumnInfo(name = "rating_id")
    public final Integer ratingId;
    @ColumnInfo(name = "ratings_count")
    public final Integer ratingsCount;
    @ColumnInfo(name = "welrezo_id")
    public final String welrezoId;
    @ColumnInfo(name = "saved_image_file_name")
    public final String savedImageFileName;
    @ColumnInfo(name = "serial_id")
    public final String serialId;
    @NonNull
    @ColumnInfo(name = "slug")
    public final String slug;
    @NonNull
    @ColumnInfo(name = "title")
    public final String title;
    @NonNull
    @ColumnInfo(name = "type")
    public final ContentType type;

    /**
     * Parameter order is not the field declaration order. It starts with id, title, slug,
     * description and type, then mixes nullable values and flags. Many neighbouring parameters
     * share a type, so positional callers must keep this exact sequence.
     */
    public ContentItemRoomEntity(String id, String title, String slug, String description, ContentType type, String publishedAt, Integer narratorId, Integer collectionId, String serialId, String publisherId, boolean isFavorite, Integer pageCount, String lastVisitId, Integer consumed, Integer duration, String finishedAt, Integer bookStoreId, boolean isFree, String savedImageFileName, Integer ratingId, Integer ratingsCount, Float ratingsAvg, Integer position, Boolean isExclusive, String welrezoId) {
        // Only the five non-null columns are checked. Every other reference argument may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.title = title;
        this.slug = slug;
        this.description = description;
        this.type = type;
        this.publishedAt = publishedAt;
        this.narratorId = narratorId;
        this.collectionId = collectionId;
        this.serialId = serialId;
        this.publisherId = publisherId;
        this.isFavorite = isFavorite;
        this.pageCount = pageCount;
        this.lastVisitId = lastVisitId;
        this.consumed = consumed;
        this.duration = duration;
        this.finishedAt = finishedAt;
        this.bookStoreId = bookStoreId;
        this.isFree = isFree;
        this.savedImageFileName = savedImageFileName;
        this.ratingId = ratingId;
        this.ratingsCount = ratingsCount;
        this.ratingsAvg = ratingsAvg;
        this.position = position;
        this.isExclusive = isExclusive;
        this.welrezoId = welrezoId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentItemRoomEntity)) {
            return false;
        }
        ContentItemRoomEntity contentItemRoomEntity = (ContentItemRoomEntity) obj;
        if (!Intrinsics.areEqual(this.id, contentItemRoomEntity.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contentItemRoomEntity.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, contentItemRoomEntity.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, contentItemRoomEntity.description)) {
            return false;
        }
        // type is compared by reference, so two entities match only when they hold the same
        // ContentType instance.
        if (this.type != contentItemRoomEntity.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publishedAt, contentItemRoomEntity.publishedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.narratorId, contentItemRoomEntity.narratorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.collectionId, contentItemRoomEntity.collectionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialId, contentItemRoomEntity.serialId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publisherId, contentItemRoomEntity.publisherId)) {
            return false;
        }
        // Primitive flags use ==. Boxed values such as pageCount go through areEqual, which treats
        // two nulls as equal.
        if (this.isFavorite != contentItemRoomEntity.isFavorite) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageCount, contentItemRoomEntity.pageCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastVisitId, contentItemRoomEntity.lastVisitId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumed, contentItemRoomEntity.consumed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, contentItemRoomEntity.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.finishedAt, contentItemRoomEntity.finishedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookStoreId, contentItemRoomEntity.bookStoreId)) {
            return false;
        }
        if (this.isFree != contentItemRoomEntity.isFree) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savedImageFileName, contentItemRoomEntity.savedImageFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratingId, contentItemRoomEntity.ratingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratingsCount, contentItemRoomEntity.ratingsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratingsAvg, contentItemRoomEntity.ratingsAvg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, contentItemRoomEntity.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isExclusive, contentItemRoomEntity.isExclusive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.welrezoId, contentItemRoomEntity.welrezoId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with id's hash times 31 and folds title, slug and description through the helper
        // chain, each with multiplier 31.
        int hash = HashUtils.accumulateHash(this.description, HashUtils.accumulateHash(this.slug, HashUtils.accumulateHash(this.title, this.id.hashCode() * 31, 31), 31), 31);
        // From here each field follows result = (result + fieldHash) * 31, with 0 for null. A
        // field's hash is multiplied by 31 once for each field after it. For example, position = 5
        // with all later fields null contributes 5 * 961 = 4805, and the sum wraps on int
        // overflow.
        int result = (this.type.hashCode() + hash) * 31;
        String publishedAt = this.publishedAt;
        result = (result + (publishedAt == null ? 0 : publishedAt.hashCode())) * 31;
        Integer narratorId = this.narratorId;
        result = (result + (narratorId == null ? 0 : narratorId.hashCode())) * 31;
        Integer collectionId = this.collectionId;
        result = (result + (collectionId == null ? 0 : collectionId.hashCode())) * 31;
        String serialId = this.serialId;
        result = (result + (serialId == null ? 0 : serialId.hashCode())) * 31;
        String publisherId = this.publisherId;
        result = (result + (publisherId == null ? 0 : publisherId.hashCode())) * 31;
        // isFavorite adds 1 for true and 0 for false; isFree at the matching step does the same.
        result = (result + (this.isFavorite ? 1 : 0)) * 31;
        Integer pageCount = this.pageCount;
        result = (result + (pageCount == null ? 0 : pageCount.hashCode())) * 31;
        String lastVisitId = this.lastVisitId;
        result = (result + (lastVisitId == null ? 0 : lastVisitId.hashCode())) * 31;
        Integer consumed = this.consumed;
        result = (result + (consumed == null ? 0 : consumed.hashCode())) * 31;
        Integer duration = this.duration;
        result = (result + (duration == null ? 0 : duration.hashCode())) * 31;
        String finishedAt = this.finishedAt;
        result = (result + (finishedAt == null ? 0 : finishedAt.hashCode())) * 31;
        Integer bookStoreId = this.bookStoreId;
        result = (result + (bookStoreId == null ? 0 : bookStoreId.hashCode())) * 31;
        result = (result + (this.isFree ? 1 : 0)) * 31;
        String savedImageFileName = this.savedImageFileName;
        result = (result + (savedImageFileName == null ? 0 : savedImageFileName.hashCode())) * 31;
        Integer ratingId = this.ratingId;
        result = (result + (ratingId == null ? 0 : ratingId.hashCode())) * 31;
        Integer ratingsCount = this.ratingsCount;
        result = (result + (ratingsCount == null ? 0 : ratingsCount.hashCode())) * 31;
        Float ratingsAvg = this.ratingsAvg;
        // Float.hashCode uses the float's raw bit pattern, in line with Float.equals used by
        // equals.
        result = (result + (ratingsAvg == null ? 0 : ratingsAvg.hashCode())) * 31;
        Integer position = this.position;
        result = (result + (position == null ? 0 : position.hashCode())) * 31;
        Boolean isExclusive = this.isExclusive;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a null isExclusive (0)
        // hashes differently from false.
        result = (result + (isExclusive == null ? 0 : isExclusive.hashCode())) * 31;
        String welrezoId = this.welrezoId;
        // welrezoId is added last without a multiply, so a null welrezoId leaves the sum
        // unchanged.
        return result + (welrezoId != null ? welrezoId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContentItemRoomEntity(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", publishedAt=");
        sb.append(this.publishedAt);
        sb.append(", narratorId=");
        sb.append(this.narratorId);
        sb.append(", collectionId=");
        sb.append(this.collectionId);
        sb.append(", serialId=");
        sb.append(this.serialId);
        sb.append(", publisherId=");
        sb.append(this.publisherId);
        sb.append(", isFavorite=");
        sb.append(this.isFavorite);
        sb.append(", pageCount=");
        sb.append(this.pageCount);
        sb.append(", lastVisitId=");
        sb.append(this.lastVisitId);
        sb.append(", consumed=");
        sb.append(this.consumed);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", finishedAt=");
        sb.append(this.finishedAt);
        sb.append(", bookStoreId=");
        sb.append(this.bookStoreId);
        sb.append(", isFree=");
        sb.append(this.isFree);
        sb.append(", savedImageFileName=");
        sb.append(this.savedImageFileName);
        sb.append(", ratingId=");
        sb.append(this.ratingId);
        sb.append(", ratingsCount=");
        sb.append(this.ratingsCount);
        sb.append(", ratingsAvg=");
        sb.append(this.ratingsAvg);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", isExclusive=");
        sb.append(this.isExclusive);
        sb.append(", welrezoId=");
        return HashUtils.appendToString(sb, this.welrezoId, ")");
    }
}
