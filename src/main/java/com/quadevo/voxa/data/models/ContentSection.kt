/*
 * Holds a Gson-mapped content section that can also be sent through a Parcel. Only the constructor
 * fields are parceled, and the nullable id and contentType each go behind a 0/1 flag.
 * createFromParcel reads the fields back in the same order. isFromWelrezo and idOrScenario are
 * derived from the fields.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentSection(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("content_type")
    var contentType: ContentSectionType?,
    @SerializedName("welrezo_scenario")
    val welrezoScenario: String?
) : Parcelable {

    /**
     * contentItemList, categories and welrezoId are not parceled and come back as these defaults.
     */
    var contentItemList: ContentItemList = ContentItemList(emptyList())
    var categories: List<Category> = emptyList()

    var welrezoId: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (contentType == null) 0 else 1)
        // The enum is stored by its name, and reading it back uses valueOf, which throws for a
        // name that has no matching constant.
        contentType?.let { parcel.writeString(contentType?.name) }
        parcel.writeString(welrezoScenario)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentSection> {
        override fun createFromParcel(parcel: Parcel): ContentSection {
            // The inner readInt for id and the enum's readString run only when their flag is 1, so
            // skipped values take no space in the parcel.
            return ContentSection(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentSectionType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContentSection?> {
            return arrayOfNulls(size)
        }
    }

    fun isFromWelrezo(): Boolean {
        // Both welrezoId and welrezoScenario must be set, and welrezoId is lost after unparceling.
        return welrezoId != null && welrezoScenario != null
    }

    fun idOrScenario(): Any {
        // Always returns a String: id 7 gives "7", a null id with scenario "top" gives "top", and
        // both null gives "null".
        return "${id ?: welrezoScenario}"
    }
}
