package app.locale2

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import logging.DebugLog
import app.network.IpAddressFetcher
import app.network.StringResource
import app.persistence.SharedPrefsPersistence
import app.usecase.FetchCountryCodeUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * StoreLocaleManager — resolves the store from the device locales, the network country or the IP address,
 * provides the store-bound links, drawables and metadata, and sets the app language when needed.
 */
class StoreLocaleManager(
   private val appContext                  : Context,
   private val sharedPrefsPersistence      : SharedPrefsPersistence,
   private val getCountryCodeFromIPUseCase : FetchCountryCodeUseCase,
   private val ipFetcher                   : IpAddressFetcher,
) {
   companion object {
      val countryToLanguage = mapOf(
         "RO" to "ro",
         "MD" to "ro",
         "IT" to "it",
         "SM" to "it",
         "VA" to "it"
      )

      /**
       * The keys double as store codes.
       */
      val supportedLanguages = mapOf(
         "en" to "en",
         "ro" to "ro",
         "it" to "it",
      )

      // Countries that can be matched to a store language.
      val supportedCountries = countryToLanguage.keys

      fun setAppLocale(language: String) {
         val list = LocaleListCompat.forLanguageTags(language)

         AppCompatDelegate.setApplicationLocales(list)
      }


   }

   @JvmField
   var storeCode: String? = null

   private val links = mapOf(
      "en" to StoreBoundExternalUrls(
         "https://brand-global.example",
         "https://brand-global.example/faq",
         "https://brand-global.example/Referral_Campaign_Terms.pdf",
         "https://brand-global.example/Terms_and_Conditions.pdf",
         "hello@brand-global.example"
      ),
      "ro" to StoreBoundExternalUrls(
         "https://brand-ro.example",
         "https://www.blog.brand-ro.example/faq",
         "https://brand-ro.example/Termeni_Campanie_Referral.pdf",
         "https://brand-ro.example/Termeni_si_Conditii.pdf",
         "hello@brand-ro.example"
      ),
      "it" to StoreBoundExternalUrls(
         "https://brand-it.example",
         "https://brand-it.example/faq",
         "https://brand-it.example/Termini_della_campagna_referral.pdf",
         "https://brand-it.example/Termini_e_Condizioni.pdf",
         "hello@brand-it.example"
      )
   )

   private val resourceIds = mapOf(
      "ro" to StoreBoundDrawables(
         2131231280,
         2131231281,
         2131231282
      ),
      "it" to StoreBoundDrawables(
         2131231277,
         2131231278,
         2131231279
      )
   )

   /**
    * Only "it" overrides StoreBoundMetadata defaults.
    */
   private val themeConfigs = mapOf(
      "en" to StoreBoundMetadata(
         // Use defaults
      ),
      "ro" to StoreBoundMetadata(
         // Use defaults
      ),
      "it" to StoreBoundMetadata(
         100000,
         StringResource(R.string.btn_contact_email),
         StringResource(R.string.btn_call_support)
      )
   )

   private val defaults = StandardizedExternalPaths()

   /**
    * Sets the app language, unless application locales are already set.
    *
    * When [debug] is false and a store was resolved by [resolveStoreName], the store's language is used.
    * Otherwise [langKey] is matched with the appropriate language.
    */
   fun autoSetLanguage(
      langKey : String?,
      debug : Boolean
   ) {
      val appLocales = AppCompatDelegate.getApplicationLocales()
      
      // A non-empty list means a language was already applied, so a user's explicit choice is
      // never overridden here.
      if(!appLocales.isEmpty){
         DebugLog.log()
         return
      }
      
      // storeCode is only set by resolveStoreName, so until that has run this branch is skipped
      // and langKey decides.
      if(!debug && storeCode != null) {
         // Store codes are the values of countryToLanguage ("ro" or "it"), so the fallback does
         // not apply to them.
         val language = supportedLanguages[storeCode!!] ?: "ro"
         DebugLog.log("autoSetAppLanguageIfNeeded: user not logged in, set language = $language")
         setAppLocale(language)
         return
      }

      if(langKey == null) {
         return
      }

      // An unsupported key falls back to Romanian, e.g. "de" gives "ro".
      val language = supportedLanguages[langKey] ?: "ro"

      DebugLog.log()

      setAppLocale(language)
   }

   /**
    * Resolves store context using the device's locale list.
    *
    * For every locale in that list, the country code
    * (via `Locale.getCountry()`) is collected.
    *
    * For example:
    * - "ro-RO" → country = "RO"
    * - "it-IT" → country = "IT"
    * - "en-US" → country = "US"
    * - "en-GB" → country = "GB"
    * - "de-DE" → country = "DE"
    *
    * After collecting all country codes from the locale list,
    * the first one found in `supportedCountries` is used.
    *
    * If no supported country is found in the locale list,
    * the network country of the telephony service is checked,
    * and after that the country resolved from the IP address.
    *
    * If all of these fail, the store defaults to "ro".
    */
   suspend fun resolveStoreName(): String {
      var resolvedCountry : String? = null

      // System resources give the device locales, not the per-app locales set through
      // AppCompatDelegate, so the chosen app language does not affect store detection.
      val localeList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)

      // 1. Extracting the source country out of every found locale code.
      val allDetectedCountries = (0 until localeList.size()).mapNotNull { index ->
         localeList.get(index)?.country
            .takeIf { !it.isNullOrBlank()}
      }.toSet()

      DebugLog.log(
         localeList.toString()
      )
      DebugLog.log(allDetectedCountries.toString())

      // 2. Finding our preferred language out of the curated list.
      for (country in allDetectedCountries) {
         if (supportedCountries.contains(country)) {
            DebugLog.log()
            resolvedCountry = country
            break
         }
      }
      
      if(resolvedCountry == null){
         DebugLog.log()
         // 3. Verify SIM/network country as fallback.
         val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
         var simCountry : String? = null
         if (telephonyManager != null) {
            DebugLog.log()

            // networkCountryIso is lowercase and is empty with no registered network. Uppercasing
            // it matches the keys, and an empty value becomes null.
            val country = telephonyManager
               .networkCountryIso
               .uppercase()
               .trim()
               .takeIf { it.isNotBlank() }

            simCountry = country
         }

         if (simCountry != null) {
            DebugLog.log("Country code returned from Telephony Services: $simCountry")

            if (supportedCountries.contains(simCountry)) {
               DebugLog.log()
               resolvedCountry = simCountry
            }
         }
      }

      // 4. Resolve out of IP as a last effort before defaulting the language.
      if (resolvedCountry == null) {
         // The IP lookup needs network calls, so it runs only after the locale and telephony
         // checks both fail.
         val ip = ipFetcher.fetchIp()
         if( ip != null ) {
            DebugLog.log("No country code could be matched based on the telephony service, Getting country code from IP: $ip")
            val country = getCountryCodeFromIPUseCase.fetchCountryCode(ip)
            // A failed lookup or an unsupported country leaves resolvedCountry null, which leads
            // to the "ro" default.
            when (country) {
               is UseCaseResult.Success -> {
                  val data = country.data
                  DebugLog.log()
                  if(data != null) {
                     if(supportedCountries.contains(data)){
                        DebugLog.log()
                        resolvedCountry = data
                     }
                  }
               }

               else -> {
               }
            }
         }
      }

      // Fall back to "ro" when no supported country was found.
      val storeName = countryToLanguage[resolvedCountry] ?: "ro"
      // Cached for the getters and for autoSetLanguage. For example, "MD" maps to "ro" and "SM"
      // maps to "it".
      storeCode = storeName

      DebugLog.log("Store name generated: $storeName")

      return storeName
   }

   fun getResourceIds(): StoreBoundDrawables {
      val userStore = sharedPrefsPersistence.getUserProfile()?.store?.name
      // A store saved in the user profile takes precedence over the detected one.
      val storeName = userStore ?: storeCode
      // The "ro" entry is the required fallback. Without it, every call throws.
      val default = resourceIds["ro"] ?: throw IllegalArgumentException("Required value was null.")

      // There is no "en" entry, so the "en" store gets the "ro" drawables.
      return resourceIds[storeName] ?: default
   }

   fun getLinks(): StoreBoundExternalUrls {
      val userStore = sharedPrefsPersistence.getUserProfile()?.store?.name
      val storeName = userStore ?: storeCode
      val default = links["ro"] ?: throw IllegalArgumentException("Required value was null.")

      return links[storeName] ?: default
   }

   fun getThemeConfig(): StoreBoundMetadata {
      val userStore = sharedPrefsPersistence.getUserProfile()?.store?.name
      val storeName = userStore ?: storeCode
      val default = themeConfigs["ro"] ?: throw IllegalArgumentException("Required value was null.")

      return themeConfigs[storeName] ?: default
   }

   fun buildUrl(path: String): String =
      "${getLinks().websiteBase}/$path"
}
