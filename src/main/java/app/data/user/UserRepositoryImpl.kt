package app.data.user

import app.api.AccountApi

class UserRepositoryImpl(private val accountApi: AccountApi) : UserRepository {
    fun api(): AccountApi = accountApi
}
