/*
 * Stores one row of the ebook_offline_metadata table, keyed by a content item id and recording a
 * license id, its expiration timestamp and a resource file name. The constructor sets all four
 * final fields once and rejects null strings. equals, hashCode and toString use all four values,
 * so two rows with the same key but different expiration timestamps are unequal objects.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "ebook_offline_metadata")
public final class EbookOfflineMetadataRoomEntity implements RoomEntity {
    /**
     * The Java field is named id, but the column and primary key are content_item_id, so SQL
     * written against this table must use that column name.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String id;
    @NonNull
    @ColumnInfo(name = "license_id")
    public final String licenseId;
    @ColumnInfo(name = "license_expiration_timestamp")
    public final long licenseExpirationTimestamp;
    @NonNull
    @ColumnInfo(name = "resource_file_name")
    public final String resourceFileName;

    /**
     * The timestamp comes first in the argument list, although equals, hashCode and toString
     * handle it last.
     */
    public EbookOfflineMetadataRoomEntity(long licenseExpirationTimestamp, String id, String licenseId, String resourceFileName) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(licenseId, "licenseId");
        Intrinsics.checkNotNullParameter(resourceFileName, "resourceFileName");
        this.id = id;
        this.licenseId = licenseId;
        this.resourceFileName = resourceFileName;
        this.licenseExpirationTimestamp = licenseExpirationTimestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EbookOfflineMetadataRoomEntity)) {
            return false;
        }
        EbookOfflineMetadataRoomEntity other = (EbookOfflineMetadataRoomEntity) obj;
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.licenseId, other.licenseId) && Intrinsics.areEqual(this.resourceFileName, other.resourceFileName) && this.licenseExpirationTimestamp == other.licenseExpirationTimestamp;
    }

    public int hashCode() {
        // Long.hashCode folds the 64-bit timestamp to an int by XOR-ing its high and low halves;
        // for example, a timestamp of 1 contributes 1.
        return (((((this.id.hashCode() * 31) + this.licenseId.hashCode()) * 31) + this.resourceFileName.hashCode()) * 31) + Long.hashCode(this.licenseExpirationTimestamp);
    }

    public String toString() {
        return "EbookOfflineMetadataRoomEntity(id=" + this.id + ", licenseId=" + this.licenseId + ", resourceFileName=" + this.resourceFileName + ", licenseExpirationTimestamp=" + this.licenseExpirationTimestamp + ")";
    }
}
