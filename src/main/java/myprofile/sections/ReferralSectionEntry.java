/*
 * A REFERRAL_CALL_TO_ACTION_CARD entry that pairs the card's display model with the callback run
 * when its button is pressed; ReferralSectionViewHolder turns it into composed content. Equality
 * and hash code combine both parts, so two entries with the same card but different callbacks
 * differ unless the callbacks themselves compare equal.
 */
package myprofile.sections;

import app.content.ui.CallToActionCardModel;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

import kotlin.jvm.functions.Function0;

public final class ReferralSectionEntry extends ProfileSectionEntry {

    public final CallToActionCardModel callToActionCardModel;

    public final Function0 onButtonClick;

    public ReferralSectionEntry(CallToActionCardModel callToActionCardModel, Function0 onButtonClick) {
        super(ProfileSectionEntryType.REFERRAL_CALL_TO_ACTION_CARD);
        this.callToActionCardModel = callToActionCardModel;
        this.onButtonClick = onButtonClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReferralSectionEntry)) return false;
        CallToActionCardModel callToActionCardModel = ((ReferralSectionEntry)other).callToActionCardModel;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.callToActionCardModel, callToActionCardModel)) return false;
        Function0 onButtonClick = ((ReferralSectionEntry)other).onButtonClick;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.onButtonClick, onButtonClick);
    }

    @Override
    public int hashCode() {
        // The hash is 31*card + callback, using the same two parts in the same order that equals
        // compares.
        return (31 * callToActionCardModel.hashCode()) + onButtonClick.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReferralCallToActionCard(callToActionCardModel=");
        stringBuilder.append(callToActionCardModel);
        stringBuilder.append(", onButtonClick=");
        stringBuilder.append(onButtonClick);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
