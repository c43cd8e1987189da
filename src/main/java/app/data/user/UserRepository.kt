package app.data.user

import app.api.AccountApi

/** The signed-in user's account on the backend. */
interface UserRepository {
    fun api(): AccountApi
}
