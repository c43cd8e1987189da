/*
 * Holds a user account record that Gson fills from JSON, with each property bound to its
 * snake_case key by @SerializedName, and that can also be flattened into an Android Parcel.
 * writeToParcel writes the properties one after another in constructor order. The nested Creator
 * reads them back in that same order and passes them positionally to the constructor. The two
 * sequences must stay in step: adding, removing or reordering a property in one without the other
 * shifts every later read.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Constructor parameter order matters beyond Kotlin callers, because Creator.createFromParcel
 * passes its values by position rather than by name.
 */
data class UserProfile (
  @SerializedName("id") val id     : String,
  @SerializedName("email") val email  : String? = null,
  @SerializedName("name") val name   : String? = null,
  @SerializedName("credentials") val credentials: Token?,
  @SerializedName("subscription") val subscription : Subscription? = null,
  @SerializedName("has_accepted_notifications") val hasAcceptedNotifications : Boolean = true,
  @SerializedName("license_password") val licensePassword : String = "",
  @SerializedName("is_new_user") val isNewUser: Boolean?,
  @SerializedName("has_premium_access") val hasPremiumAccess: Boolean?,
  @SerializedName("is_trial_consumed") val isTrialConsumed: Boolean?,
  @SerializedName("profile") val profile: Profile?,
  @SerializedName("active_offer") val activeOffer: String?,
  @SerializedName("active_basic_offer") val activeBasicOffer: String?,
  @SerializedName("active_yearly_offer") val activeYearlyOffer: String?,
  @SerializedName("consumption_hard_limit") val consumptionHardLimit: Int?,
  @SerializedName("consumption_soft_limit") val consumptionSoftLimit: Int?,
  @SerializedName("referral_code") val referralCode: String?,
  @SerializedName("unseen_coupons_count") val unseenCouponsCount: Int?,
  @SerializedName("has_active_coupons") val hasActiveCoupons: Boolean?,
  @SerializedName("consumption_resets_at") val consumptionResetsAt: String?,
  @SerializedName("store") val store: Store?,
  @SerializedName("consumed_seconds")
  val consumedSecondsOfSubscriptionCycle: Int?

): Parcelable {

  // Zero means the flattened form carries no file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(email)
    parcel.writeString(name)

    // Nullable nested objects get an int presence flag: 0 alone for null, or 1 followed by the
    // object's own fields. Creator checks the flag before calling the matching creator.
    if(credentials == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      credentials.writeToParcel(parcel, flags)
    }

    if(subscription == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      subscription.writeToParcel(parcel, flags)
    }

    // A non-null Boolean takes a single int with no presence flag, so Creator reads it with one
    // readInt.
    parcel.writeInt(if(hasAcceptedNotifications) 1 else 0)

    parcel.writeString(licensePassword)

    // A nullable Boolean takes two ints, a presence flag and then the value. For example, false
    // writes 1 then 0, while null writes only 0.
    if(isNewUser == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(if(isNewUser) 1 else 0)
    }

    if(hasPremiumAccess == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(if(hasPremiumAccess) 1 else 0)
    }

    if(isTrialConsumed == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(if(isTrialConsumed) 1 else 0)
    }

    if(profile == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      // Creator rebuilds this object through Profile.CREATOR, not through parcelableCreator like
      // the other nested objects.
      profile.writeToParcel(parcel, flags)
    }

    // Strings need no presence flag, because Parcel.writeString accepts null and readString
    // returns it.
    parcel.writeString(activeOffer)
    parcel.writeString(activeBasicOffer)
    parcel.writeString(activeYearlyOffer)

    // A nullable Int follows the same flag pattern. For example, 120 writes 1 then 120, and null
    // writes just 0.
    if(consumptionHardLimit == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(consumptionHardLimit)
    }

    if(consumptionSoftLimit == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(consumptionSoftLimit)
    }

    parcel.writeString(referralCode)

    if(unseenCouponsCount == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(unseenCouponsCount)
    }

    if(hasActiveCoupons == null) {
      parcel.writeInt(0)
    }
    else {
      parcel.writeInt(1)
      parcel.writeInt(if(hasActiveCoupons) 1 else 0)
    }

    parcel.writeString(consumptionResetsAt)


    if(store == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      store.writeToParcel(parcel, flags)
    }

    // This is the last value written, and it matches the final constructor argument in Creator.
    if(consumedSecondsOfSubscriptionCycle == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(consumedSecondsOfSubscriptionCycle)
    }
  }

  // Each argument's readInt or readString consumes the parcel in the order writeToParcel produced
  // it. The !! on id and licensePassword throws if readString yields null at those positions.
  class Creator : Parcelable.Creator<UserProfile> {
    override fun createFromParcel(parcel: Parcel): UserProfile {
      return UserProfile(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Token>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Subscription>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Store>().createFromParcel(parcel),
        if (parcel.readInt() == 0)
          null
        else parcel.readInt()
      )
    }

    /**
     * Returns an array with every slot null, for the framework to fill.
     */
    override fun newArray(size: Int): Array<UserProfile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserProfile> = Creator()
  }
}
