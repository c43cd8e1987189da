/*
 * Persists a user profile and then sets the app language from the profile's store. saveProfile
 * first writes the whole profile through the injected persistence. It then stores the license
 * password and the consumed subscription seconds under fixed keys with the static putValue, and
 * can also store a fresh random session id. Last, it passes the store name to the locale manager,
 * or null when the profile has no store.
 */
package app.profile;

import app.locale2.StoreLocaleManager;
import app.persistence.SharedPrefsPersistence;

import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class ProfileSaver {
   public final SharedPrefsPersistence persistence;
   public final StoreLocaleManager localizationManager;

   public ProfileSaver(SharedPrefsPersistence sharedPrefsPersistence, StoreLocaleManager localizationManager) {
      Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
      Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
      this.persistence = sharedPrefsPersistence;
      this.localizationManager = localizationManager;
   }

   public final void saveProfile(UserProfile userProfile, boolean createSession) {
      Intrinsics.checkNotNullParameter(userProfile, "userProfile");
      SharedPrefsPersistence prefs = this.persistence;
      prefs.saveUserProfile(userProfile);
      // These writes go through the static putValue under fixed keys, not through the prefs
      // instance.
      SharedPrefsPersistence.putValue(userProfile.getLicensePassword(), "epub_license_pw");
      SharedPrefsPersistence.putValue(userProfile.getConsumedSecondsOfSubscriptionCycle(), "consumed_seconds_of_subscription_cycle");
      // Only with createSession does a new random UUID get written; otherwise this method doesn't
      // touch the stored session id.
      if(createSession) {
         String uuid = UUID.randomUUID().toString();
         Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
         SharedPrefsPersistence.putValue(uuid, "user_session_id");
      }

      Store store = userProfile.getStore();
      String storeName = null;
      if(store != null) {
        storeName = store.getName();
      }

      // storeName stays null when the profile has no store, and null is passed on as is.
      this.localizationManager.autoSetLanguage(storeName, true);
   }
}
