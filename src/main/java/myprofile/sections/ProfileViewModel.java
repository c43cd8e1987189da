package myprofile.sections;

import app.content.ui.CallToActionCardModel;
import app.content.ui.RevenueCatManagerHolder;
import app.locale2.StoreLocaleManager;
import app.network.EventLiveData;
import app.network.PlainText;
import app.network.StringResource;
import app.prefs.SharedPrefsPersistence;
import app.ui.fragment.BaseViewModel;
import app.usecase.GetAvailableReferralCouponCountUseCase;
import app.usecase.LogoutUseCase;

import com.quadevo.voxa.compose.molecules.CallToActionCardType;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.ArrayList;

/**
 * Builds the profile menu once, in the constructor. The store check reads the stored profile only
 * at that moment, so later profile changes do not alter which rows profileItems holds.
 */
public final class ProfileViewModel extends BaseViewModel {

    public final LogoutUseCase logoutUseCase;

    public final GetAvailableReferralCouponCountUseCase referralCouponsCountUseCase;

    public final StoreLocaleManager localizationManager;

    public final EventLiveData eventLiveData = new EventLiveData();

    public final EventLiveData eventsSource;

    public final FieldSectionEntry badgeField;

    public final ArrayList profileItems;

    public ProfileViewModel(
            LogoutUseCase logoutUseCase,
            RevenueCatManagerHolder callToActionCardModelMapper,
            GetAvailableReferralCouponCountUseCase getAvailableReferralCouponsCountUseCase,
            StoreLocaleManager localizationManager) {
        hb.d_2.G(logoutUseCase, "logoutUseCase");
        hb.d_2.G(callToActionCardModelMapper, "callToActionCardModelMapper");
        hb.d_2.G(getAvailableReferralCouponsCountUseCase, "getAvailableReferralCouponsCountUseCase");
        hb.d_2.G(localizationManager, "localizationManager");
        super();
        this.logoutUseCase = logoutUseCase;
        referralCouponsCountUseCase = getAvailableReferralCouponsCountUseCase;
        this.localizationManager = localizationManager;
        // Both names refer to the same object, so anything posted through eventLiveData is seen
        // through eventsSource.
        eventsSource = eventLiveData;
        // This entry is kept in a field as well as placed in the list. Both refer to the same
        // object, so setting its badgeCount later changes the row in the list.
        badgeField = new FieldSectionEntry(new StringResource(2132017727, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 0)));
        getSharedPrefsPersistence().getClass();
        UserProfile profile = SharedPrefsPersistence.getUserProfile();
        Store store;
        String storeName;
        // A missing profile or a profile without a store leaves storeName null.
        if (profile != null && (store = profile.getStore()) != null) {
            storeName = store.getName();
        } else {
            storeName = null;
        }
        // only offered for the "ro" store; the null entry is filtered out of the list
        FieldSectionEntry personalDataField = hb.d_2.u(storeName, "ro")
                ? new FieldSectionEntry(new StringResource(2132017728, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 9)))
                : null;
        // List order is display order: the referral card, titled groups of fields, a title row
        // with empty text, one more field, then the footer. Each row's DefaultDrmSessionFactory
        // gets its own second argument. That argument, not the row's position, stays with the row
        // if entries are reordered.
        profileItems = ac.o_2.P2(new ProfileSectionEntry[] {
                new ReferralSectionEntry(
                        new CallToActionCardModel(
                                CallToActionCardType.REFERRAL,
                                new StringResource(2132017960, null),
                                new StringResource(2132017959, null),
                                new StringResource(2132017958, null),
                                Integer.valueOf(2131231135)
                        ),
                        new ClearKeyDrm(1, this)
                ),
                new TitleSectionEntry(new StringResource(2132017730, null)),
                new FieldSectionEntry(
                        new StringResource(2132017735, null),
                        null,
                        new ClickableItem(new DefaultDrmSessionFactory(this, 3))
                ),
                badgeField,
                new FieldSectionEntry(new StringResource(2132017736, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 4))),
                new FieldSectionEntry(new StringResource(2132017726, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 5))),
                new FieldSectionEntry(new StringResource(2132017729, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 6))),
                new TitleSectionEntry(new StringResource(2132017737, null)),
                new FieldSectionEntry(new StringResource(2132017739, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 7))),
                new FieldSectionEntry(new StringResource(2132017740, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 8))),
                personalDataField,
                new FieldSectionEntry(new StringResource(2132017738, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 10))),
                new FieldSectionEntry(new StringResource(2132017741, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 1))),
                new TitleSectionEntry(new PlainText("")),
                new FieldSectionEntry(new StringResource(2132017731, null), null, new ClickableItem(new DefaultDrmSessionFactory(this, 2))),
                new FooterSectionEntry(new StringResource(2132017724, ac.o_2.r3(new Object[] {"2.30.0", Integer.valueOf(327)})))
        });
    }

}
