/*
 * Converts onboarding interest selections into a profile request and restores earlier selections
 * from the stored user profile. buildProfileRequest reads each interest's selected state and
 * gathers the ids of selected categories and subcategories; applySelections goes the other way,
 * setting each interest's selected state from the favourite ids in the persisted profile. Both
 * read the profile through the static SharedPrefsPersistence.getUserProfile, so the held
 * persistence instance is touched only through getClass, which throws if it is null.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import app.persistence.SharedPrefsPersistence;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.OnboardingInterest;
import com.quadevo.voxa.data.models.Profile;
import com.quadevo.voxa.data.models.ProfileRequest;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class OnboardingProfileRepository {
    public final SharedPrefsPersistence sharedPrefsPersistence;

    public OnboardingProfileRepository(SharedPrefsPersistence sharedPrefsPersistence) {
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        this.sharedPrefsPersistence = sharedPrefsPersistence;
    }

    // Bit 1 of the mask drops the interests, bit 2 drops the value.
    public static ProfileRequest buildProfileRequest(OnboardingProfileRepository onboardingProfileRepository, List interests, Integer value, int mask) {
        ArrayList categoryIds;
        ArrayList subcategoryIds;
        // Masked arguments are replaced before anything reads them, so whatever the caller passed
        // in those positions has no effect.
        if ((mask & 1) != 0) {
            interests = null;
        }
        if ((mask & 2) != 0) {
            value = null;
        }
        // A first pass only decides whether any interest is selected; if none is, both id lists
        // stay null rather than empty.
        boolean anySelected = false;
        onboardingProfileRepository.getClass();
        if (interests != null && !interests.isEmpty()) {
            Iterator iterator = interests.iterator();
            while (iterator.hasNext()) {
                MutableState selected = ((OnboardingInterest) iterator.next()).getSelected();
                // A null selected state counts as not selected, here and in both filters below.
                if (selected != null && Intrinsics.areEqual(selected.getValue(), Boolean.TRUE)) {
                    anySelected = true;
                    break;
                }
            }
        }
        if (anySelected) {
            if (interests == null) {
                categoryIds = null;
            } else {
                ArrayList selectedCategories = new ArrayList();
                for (Object item : interests) {
                    OnboardingInterest interest = (OnboardingInterest) item;
                    if (interest.getType() == ContentType.CATEGORY) {
                        MutableState selected = interest.getSelected();
                        if (selected != null && Intrinsics.areEqual(selected.getValue(), Boolean.TRUE)) {
                            selectedCategories.add(item);
                        }
                    }
                }
                // Capacity is the filtered list's size; the default of 10 applies only to
                // iterables that are not collections.
                ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedCategories, 10));
                Iterator iterator = selectedCategories.iterator();
                while (iterator.hasNext()) {
                    ids.add(Integer.valueOf(((OnboardingInterest) iterator.next()).getId()));
                }
                categoryIds = ids;
            }
        } else {
            categoryIds = null;
        }
        if (anySelected) {
            if (interests == null) {
                subcategoryIds = null;
            } else {
                ArrayList selectedSubcategories = new ArrayList();
                for (Object item : interests) {
                    OnboardingInterest interest = (OnboardingInterest) item;
                    if (interest.getType() == ContentType.SUBCATEGORY) {
                        MutableState selected = interest.getSelected();
                        if (selected != null && Intrinsics.areEqual(selected.getValue(), Boolean.TRUE)) {
                            selectedSubcategories.add(item);
                        }
                    }
                }
                ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedSubcategories, 10));
                Iterator iterator = selectedSubcategories.iterator();
                while (iterator.hasNext()) {
                    ids.add(Integer.valueOf(((OnboardingInterest) iterator.next()).getId()));
                }
                subcategoryIds = ids;
            }
        } else {
            subcategoryIds = null;
        }
        // Null means there is nothing to send: no interest selected and no value, or both masked
        // away.
        if (categoryIds == null && subcategoryIds == null && value == null) {
            return null;
        }
        // The category ids fill two positions of the Profile constructor and the value the sixth.
        // Example: category 3 selected, category 5 unselected, no subcategory selected, value 30
        // gives categoryIds [3] in both positions, subcategoryIds as an empty list (not null,
        // since something was selected), and 30.
        return new ProfileRequest(new Profile(null, categoryIds, categoryIds, subcategoryIds, null, value, null, null, null));
    }

    /**
     * Merges the profile's favourite categories and favourite category ids into one set, so an id
     * present in both lists appears once; a missing profile or a null list contributes nothing.
     * The profile is read twice, once for each list.
     */
    public final Set<Integer> getFavouriteIds() {
        this.sharedPrefsPersistence.getClass();
        UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
        Profile profile = userProfile != null ? userProfile.getProfile() : null;
        List favouriteCategories = profile != null ? profile.getFavouriteCategories() : null;
        if (favouriteCategories == null) {
            favouriteCategories = CollectionsKt.emptyList();
        }
        UserProfile idsUserProfile = SharedPrefsPersistence.getUserProfile();
        Profile idsProfile = idsUserProfile != null ? idsUserProfile.getProfile() : null;
        List favouriteCategoryIds = idsProfile != null ? idsProfile.getFavouriteCategoryIds() : null;
        if (favouriteCategoryIds == null) {
            favouriteCategoryIds = CollectionsKt.emptyList();
        }
        return CollectionsKt.toSet(CollectionsKt.flatten((Iterable) CollectionsKt.listOf(new List[]{favouriteCategories, favouriteCategoryIds})));
    }

    /**
     * Returns without touching any state when the profile holds neither favourite categories nor
     * favourite subcategories, leaving current selections as they are. Otherwise every interest
     * that has a selected state is overwritten, so a selection absent from the profile is cleared.
     */
    public final void applySelections(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Set favouriteIds = getFavouriteIds();
        this.sharedPrefsPersistence.getClass();
        UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
        Profile profile = userProfile != null ? userProfile.getProfile() : null;
        List<Integer> favouriteSubcategoryIds = profile != null ? profile.getFavouriteSubcategoryIds() : null;
        Set set = favouriteSubcategoryIds != null ? CollectionsKt.toSet((Iterable) favouriteSubcategoryIds) : SetsKt.emptySet();
        if (favouriteIds.isEmpty() && set.isEmpty()) {
            return;
        }
        for (OnboardingInterest onboardingInterest : (List<OnboardingInterest>) list) {
            MutableState selected = onboardingInterest.getSelected();
            if (selected != null) {
                // Type decides which set is checked. Example: favourites {3} and subcategories {8}
                // make CATEGORY 3 true, SUBCATEGORY 3 false and SUBCATEGORY 8 true.
                selected.setValue(Boolean.valueOf((onboardingInterest.getType() == ContentType.CATEGORY && favouriteIds.contains(Integer.valueOf(onboardingInterest.getId()))) || (onboardingInterest.getType() == ContentType.SUBCATEGORY && set.contains(Integer.valueOf(onboardingInterest.getId())))));
            }
        }
    }
}
