/*
 * Holds a user's profile preferences and cancellation answers, mapped to JSON keys through Gson
 * annotations and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step field by field, with the same order and the same
 * flag-and-count framing, or every later field is misread. OnboardingInterest entries use that
 * type's own parcel methods, so its layout is part of this one too. A new field needs adding at
 * the same position in both methods.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a Profile can be built with only the fields a
 * caller sets.
 */
data class Profile(
    @SerializedName("consumed_offers")
    val consumedOffers: List<String>? = null,

    @SerializedName("favourite_categories")
    val favouriteCategories: List<Int>? = null,

    @SerializedName("favourite_category_ids")
    val favouriteCategoryIds: List<Int>? = null,

    @SerializedName("favourite_subcategory_ids")
    val favouriteSubcategoryIds: List<Int>? = null,

    @SerializedName("favourite_lists")
    val favouriteLists: List<OnboardingInterest>? = null,
    
    @SerializedName("target_minutes_per_day")
    val targetMinutesPerDay: Int? = null,

    @SerializedName("cancel_reason")
    val cancelReason: String? = null,

    @SerializedName("cancel_reason_details")
    val cancelReasonDetails: String? = null,

    @SerializedName("cancel_reasons")
    val cancelReasons: List<String>? = null

) : Parcelable {
    /**
     * The companion is named CREATOR so Android finds the creator under the field name the
     * Parcelable contract requires.
     */
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // follow the field order used in writeToParcel.
            return Profile(
                consumedOffers = parcel.createStringArrayList(),
                favouriteCategories = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    for (index in 0 until size) list.add(parcel.readInt())
                    list
                },
                favouriteCategoryIds = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    for (index in 0 until size) list.add(parcel.readInt())
                    list
                },
                favouriteSubcategoryIds = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    for (index in 0 until size) list.add(parcel.readInt())
                    list
                },
                favouriteLists = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<OnboardingInterest>(size)
                    // Each element is read in place by OnboardingInterest's creator, which must
                    // consume exactly what its writeToParcel wrote.
                    for (index in 0 until size) list.add(OnboardingInterest.CREATOR.createFromParcel(parcel))
                    list
                },
                targetMinutesPerDay = if (parcel.readInt() == 0) null else parcel.readInt(),
                cancelReason = parcel.readString(),
                cancelReasonDetails = parcel.readString(),
                cancelReasons = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records null on its own and pairs with createStringArrayList on read, so
        // string lists need no presence flag.
        parcel.writeStringList(consumedOffers)
        if (favouriteCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(favouriteCategories.size)
            for (number in favouriteCategories) parcel.writeInt(number)
        }
        if (favouriteCategoryIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(favouriteCategoryIds.size)
            for (number in favouriteCategoryIds) parcel.writeInt(number)
        }
        if (favouriteSubcategoryIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(favouriteSubcategoryIds.size)
            for (number in favouriteSubcategoryIds) parcel.writeInt(number)
        }
        if (favouriteLists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(favouriteLists.size)
            // The flags are passed through unchanged to each nested interest.
            for (interest in favouriteLists) interest.writeToParcel(parcel, flags)
        }
        if (targetMinutesPerDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targetMinutesPerDay)
        }
        // writeString can record null, which readString returns as null, so these strings need no
        // flag either.
        parcel.writeString(cancelReason)
        parcel.writeString(cancelReasonDetails)
        parcel.writeStringList(cancelReasons)
    }
}
