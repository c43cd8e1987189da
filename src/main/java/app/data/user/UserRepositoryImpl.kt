package app.data.user

import app.api.AccountApi

/**
 * The account API is taken on first use: the API's HTTP client needs StoreLocaleManager, which
 * needs this repository (through the country-code use case), so Koin hands it over lazily.
 */
class UserRepositoryImpl(private val accountApi: Lazy<AccountApi>) : UserRepository {
    constructor(accountApi: AccountApi) : this(lazyOf(accountApi))

    override fun api(): AccountApi = accountApi.value
}
