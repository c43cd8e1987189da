/*
 * Resolves a country code, preferring a string cached under the key country_code_from_ip and
 * otherwise asking the user API's getIpInfo with the given input. A fetched country is saved under
 * that key through SharedPrefsPersistence before it is returned. Any throwable from the lookup,
 * the cast or the save becomes an error result.
 */
package app.usecase

import app.data.user.UserRepository
import app.data.user.UserRepositoryImpl
import app.persistence.SharedPrefsPersistence
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.data.models.UseCaseResult
import timber.log.Timber

class FetchCountryCodeUseCase(
    private val userRepo: UserRepository,
    private val sharedPrefsPersistence: SharedPrefsPersistence
) : SuspendUseCase<String, UseCaseResult<String?>>() {

    override suspend fun execute(input: String): UseCaseResult<String?> {
        return fetchCountryCode(input)
    }

    suspend fun fetchCountryCode(input: String): UseCaseResult<String?> = try {
        // A cached country code saves the IP lookup
        val cachedCountryCode = Hawk.get<String?>("country_code_from_ip")
        // Only a null cache entry triggers the network lookup; any cached string is returned as
        // is.
        if (cachedCountryCode != null) {
            Timber.d("Cached IP country code available: $cachedCountryCode")
            UseCaseResult.Success(cachedCountryCode)
        } else {
            val ipInfo = (userRepo as UserRepositoryImpl).api().getIpInfo(input)
            val countryCode = ipInfo.country
            // The save happens before Success is built, so a throwing save lands in the catch and
            // no code is returned.
            sharedPrefsPersistence.save(countryCode, "country_code_from_ip")
            UseCaseResult.Success(countryCode)
        }
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
