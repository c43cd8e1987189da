/*
 * Builds the profile menu once, at construction: a referral card, titled groups of clickable
 * fields and a footer, with each click routed through a ProfileMenuAction tagged with its own
 * number. Whether the personal-data row appears depends on the store of the user profile as read
 * at that moment. badgeField keeps a handle on one row so its badge count can be changed after the
 * list is built. eventLiveData is also exposed under the name eventsSource.
 */
package myprofile.sections;

import app.content.ui.CallToActionCardModel;
import app.content.ui.RevenueCatManagerHolder;
import app.locale2.StoreLocaleManager;
import app.network.EventLiveData;
import app.network.PlainText;
import app.network.StringResource;
import app.persistence.SharedPrefsPersistence;
import app.ui.fragment.BaseViewModel;
import app.usecase.GetAvailableReferralCouponCountUseCase;
import app.usecase.LogoutUseCase;

import com.quadevo.voxa.compose.molecules.CallToActionCardType;
import com.quadevo.voxa.R;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

public final class ProfileViewModel extends BaseViewModel {

    public final LogoutUseCase logoutUseCase;

    public final GetAvailableReferralCouponCountUseCase referralCouponsCountUseCase;

    public final StoreLocaleManager localizationManager;

    public final EventLiveData eventLiveData = new EventLiveData();

    /**
     * The same object as eventLiveData.
     */
    public final EventLiveData eventsSource;

    /**
     * This same instance is placed in profileItems, so setting its badgeCount changes that row in
     * the list; the change shows once the row is bound again.
     */
    public final FieldSectionEntry badgeField;

    /**
     * Built by filterNotNullTo, which copies the non-null entries in array order into a new
     * ArrayList. It holds 17 entries with the personal-data row and 16 without it; in that case
     * every later row moves up one, for example the row tagged 10 goes from position 12 to 11.
     */
    public final ArrayList profileItems;

    /**
     * Throws on any null argument before any field is stored.
     */
    public ProfileViewModel(
            LogoutUseCase logoutUseCase,
            RevenueCatManagerHolder callToActionCardModelMapper,
            GetAvailableReferralCouponCountUseCase getAvailableReferralCouponsCountUseCase,
            StoreLocaleManager localizationManager) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callToActionCardModelMapper, "callToActionCardModelMapper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getAvailableReferralCouponsCountUseCase, "getAvailableReferralCouponsCountUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
        this.logoutUseCase = logoutUseCase;
        referralCouponsCountUseCase = getAvailableReferralCouponsCountUseCase;
        this.localizationManager = localizationManager;
        eventsSource = eventLiveData;
        // Built ahead of the list so the same instance can be kept here and also placed fourth in
        // the list, after the referral card, the first title and the first field.
        badgeField = new FieldSectionEntry(new StringResource(2132017727, null), null, new ClickableItem(new ProfileMenuAction(this, 0)));
        getProfileManager().getClass();
        // The profile is read only once, here, so a later change of store does not add or remove
        // the personal-data row in the list already built.
        UserProfile profile = SharedPrefsPersistence.getUserProfile();
        Store store;
        String storeName;
        // A missing profile, or a profile without a store, gives a null name; that fails the
        // comparison below, so the personal-data row is left out.
        if (profile != null && (store = profile.getStore()) != null) {
            storeName = store.getName();
        } else {
            storeName = null;
        }
        // only offered for the "ro" store; the null entry is filtered out of the list
        FieldSectionEntry personalDataField = kotlin.jvm.internal.Intrinsics.areEqual(storeName, "ro")
                ? new FieldSectionEntry(new StringResource(2132017728, null), null, new ClickableItem(new ProfileMenuAction(this, 9)))
                : null;
        // List order is display order: the referral card, titled groups of fields, a title row
        // with empty text, one more field, then the footer. Each row's ProfileMenuAction gets its
        // own second argument. That argument, not the row's position, stays with the row
        // if entries are reordered.
        profileItems = ArraysKt.filterNotNullTo(new ProfileSectionEntry[] {
                new ReferralSectionEntry(
                        new CallToActionCardModel(
                                CallToActionCardType.REFERRAL,
                                new StringResource(2132017960, null),
                                new StringResource(2132017959, null),
                                new StringResource(2132017958, null),
                                Integer.valueOf(2131231135)
                        ),
                        new ProfileMenuAction(this, 11)
                ),
                new TitleSectionEntry(new StringResource(2132017730, null)),
                new FieldSectionEntry(
                        new StringResource(2132017735, null),
                        null,
                        new ClickableItem(new ProfileMenuAction(this, 3))
                ),
                badgeField,
                new FieldSectionEntry(new StringResource(2132017736, null), null, new ClickableItem(new ProfileMenuAction(this, 4))),
                new FieldSectionEntry(new StringResource(2132017726, null), null, new ClickableItem(new ProfileMenuAction(this, 5))),
                new FieldSectionEntry(new StringResource(R.string.my_profile_change_password, null), null, new ClickableItem(new ProfileMenuAction(this, 12))),
                new FieldSectionEntry(new StringResource(2132017729, null), null, new ClickableItem(new ProfileMenuAction(this, 6))),
                new TitleSectionEntry(new StringResource(2132017737, null)),
                new FieldSectionEntry(new StringResource(2132017739, null), null, new ClickableItem(new ProfileMenuAction(this, 7))),
                new FieldSectionEntry(new StringResource(2132017740, null), null, new ClickableItem(new ProfileMenuAction(this, 8))),
                personalDataField,
                new FieldSectionEntry(new StringResource(2132017738, null), null, new ClickableItem(new ProfileMenuAction(this, 10))),
                new FieldSectionEntry(new StringResource(2132017741, null), null, new ClickableItem(new ProfileMenuAction(this, 1))),
                new TitleSectionEntry(new PlainText("")),
                new FieldSectionEntry(new StringResource(2132017731, null), null, new ClickableItem(new ProfileMenuAction(this, 2))),
                new FooterSectionEntry(new StringResource(2132017724, ArraysKt.asList(new Object[] {"2.30.0", Integer.valueOf(327)})))
        }, new ArrayList());
    }

}
