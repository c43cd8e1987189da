package ebook.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import app.room.RoomEntity;
import kotlin.jvm.internal.Intrinsics;

/**
 * A cached (not downloaded) ebook's license, one row of ebook_cache_metadata in the Readium
 * license cache database, keyed by the content item id.
 */
@Entity(tableName = "ebook_cache_metadata")
public final class EbookCacheMetadataEntity implements RoomEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "content_item_id")
    public final String id;
    @NonNull
    @ColumnInfo(name = "license_id")
    public final String licenseId;
    @NonNull
    @ColumnInfo(name = "resource_file_name")
    public final String resourceFileName;
    @ColumnInfo(name = "license_expiration_timestamp")
    public final long licenseExpirationTimestamp;

    /**
     * The timestamp comes first, as in EbookOfflineMetadataRoomEntity.
     */
    public EbookCacheMetadataEntity(long licenseExpirationTimestamp, String id, String licenseId, String resourceFileName) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(licenseId, "licenseId");
        Intrinsics.checkNotNullParameter(resourceFileName, "resourceFileName");
        this.licenseExpirationTimestamp = licenseExpirationTimestamp;
        this.id = id;
        this.licenseId = licenseId;
        this.resourceFileName = resourceFileName;
    }
}
