package app.data.user

import app.api.AccountApi

class UserRepositoryImpl(private val accountApi: AccountApi) : UserRepository {
    override fun api(): AccountApi = accountApi
}
