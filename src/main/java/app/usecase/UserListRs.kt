package app.usecase

import com.google.gson.annotations.SerializedName
import com.quadevo.voxa.data.models.UserProfile

/** The answer of AccountApi.fetchUserList (CachedUserListUseCase, written from its calls): the users the account may see. */
data class UserListRs(
    @SerializedName("users") val users: List<UserProfile>,
)
