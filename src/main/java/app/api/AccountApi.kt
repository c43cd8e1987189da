/*
 * Declares Retrofit endpoints for the account, devices, subscription and referral coupons, with
 * paths under v1/client or v2 relative to the client's base URL. Each suspend method returns the
 * parsed body and throws on a failed status, except deleteDevice and getReferralCoupons, whose
 * Response wrapper hands the status and headers to the caller instead. The methods share no state.
 */
package app.api

import com.quadevo.voxa.data.models.ChangePasswordRequest
import com.quadevo.voxa.data.models.IpInfo
import com.quadevo.voxa.data.models.ProfileRequest
import com.quadevo.voxa.data.models.ReferralCoupon
import com.quadevo.voxa.data.models.ReferralCouponStatus
import com.quadevo.voxa.data.models.StripeSubscriptionPlan
import com.quadevo.voxa.data.models.Subscription
import com.quadevo.voxa.data.models.SubscriptionUpdateRequestWrapper
import com.quadevo.voxa.data.models.Token
import com.quadevo.voxa.data.models.UpdateDeviceRequestWrapper
import com.quadevo.voxa.data.models.UpdateUserRequestWrapper
import com.quadevo.voxa.data.models.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

    /**
     * With no return type the response body is ignored, so only a thrown failure tells the caller
     * anything.
     */
    @POST("v2/profiles")
    suspend fun createProfile(
        @Body profileRequest: ProfileRequest,
    )

    /**
     * Same path as AuthApi.signIn, but read with GET rather than POST.
     */
    @GET("v2/sessions")
    suspend fun getCurrentProfile(): UserProfile

    /** A user by id: the signed-in user's own (FetchUserUseCase, written from its call; the result is unused). */
    @GET("v2/users/{id}")
    suspend fun fetch(@Path("id") userId: String?): UserProfile

    /** The users the account may see (CachedUserListUseCase, written from its call). */
    @GET("v2/users")
    suspend fun fetchUserList(): app.usecase.UserListRs

    @PUT("v2/users")
    suspend fun updateUser(
        @Body updateUserData: UpdateUserRequestWrapper,
    ): UserProfile

    @DELETE("v1/client/users")
    suspend fun deleteAccount()

    /**
     * Wrapped in Response, so a failed status does not throw and the caller must check it.
     */
    @DELETE("v1/client/devices/{id}")
    suspend fun deleteDevice(@Path("id") id: String): Response<Unit>

    /**
     * The ip value is sent URL-encoded as the ip query parameter.
     */
    @GET("v1/client/ip_info")
    suspend fun getIpInfo(@Query("ip") ip: String): IpInfo

    @POST("v1/client/passwords/change")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest)

    @GET("v1/client/plans")
    suspend fun getSubscriptionPlans(): List<StripeSubscriptionPlan>

    /**
     * Returns nothing, while cancelSubscription below returns the resulting Subscription.
     */
    @POST("v1/client/stripe/reactivate_subscription")
    suspend fun reactivateSubscription()

    /** The account's subscription (GetSubscriptionUseCase, written from its call); 422 when it has none. */
    @GET("v1/client/subscription")
    suspend fun getSubscription(): Subscription

    @POST("v1/client/stripe/cancel_subscription")
    suspend fun cancelSubscription(): Subscription

    @POST("v1/client/devices")
    suspend fun registerDevice(@Body deviceRequest: UpdateDeviceRequestWrapper)

    @GET("v1/client/sessions/temporary_token")
    suspend fun getTemporaryToken(): Token

    @POST("v1/client/subscriptions/defer")
    suspend fun deferSubscription()

    /**
     * The id goes into the path as an Int and the wrapper is the request body.
     */
    @PUT("v1/client/subscriptions/{id}")
    suspend fun updateSubscription(
        @Path("id") id: Int,
        @Body subscriptionUpdateRequestWrapper: SubscriptionUpdateRequestWrapper,
    )

    /**
     * page and per_page pass through unchanged; status is sent as filter[status] using the
     * converters' string form of the value, which is toString by default; the Response wrapper
     * leaves the status and headers readable next to the list.
     */
    @GET("v1/client/referral_coupons")
    suspend fun getReferralCoupons(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("filter[status]") status: ReferralCouponStatus,
    ): Response<List<ReferralCoupon>>

    @POST("v1/client/referral_coupons/{id}/apply")
    suspend fun applyReferralCoupon(@Path("id") id: Int)

    @POST("v1/client/referral_coupons/{id}/mark_as_used")
    suspend fun markReferralCouponAsUsed(@Path("id") id: Int)

    /**
     * Takes no id or body, so which coupons it marks is left to the server, unlike
     * markReferralCouponAsUsed, which marks one coupon by id.
     */
    @POST("v1/client/referral_coupons/mark_as_seen")
    suspend fun markReferralCouponsAsSeen()
}
