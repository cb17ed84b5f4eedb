/*
 * Declares the Retrofit endpoints for intimacy relations, keepsakes, one-day CP status, asset
 * activities and the default pet dress, and every response is wrapped in ResponseBaseBean. Methods
 * returning Call are run by the caller with execute or enqueue, while those returning Observable
 * need an RxJava call adapter on the Retrofit instance. Paths beginning with "/" replace the base
 * URL's path, and relative ones such as "member-asset/..." or "v1/activity/..." are resolved
 * against it. The interface keeps no state, so the calls can be made in any order.
 */
package api.intimacy

import com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean
import com.cydanix.core.common.data.keepsake.KeepsakeResultBean
import com.cydanix.core.common.data.keepsake.ReceiveRelationListBean
import com.cydanix.core.common.data.live.DefaultCalneRexInfo
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.ActivityCPGiftPackageBean
import com.cydanix.keepsake.bean.ApplyRelationCustomBody
import com.cydanix.keepsake.bean.KeepsakeGiftListBean
import com.cydanix.keepsake.bean.OneDayCpStatus
import com.cydanix.dranolor.dranolor_api.bean.PersonsIntimacyRelation
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.http.FormUrlEncoded
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.Field

import io.reactivex.Observable

import retrofit2.Call

import okhttp3.RequestBody

interface IntimacyService {

    /**
     * The query key here is camelCase "targetId", unlike the "target_id" used by the other calls,
     * and Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/members/v1/intimacy_relation/relation_members_new")
    fun getRelationMembers(@Query("targetId") targetId: String?): Call<ResponseBaseBean<RalrirelFriendExpendBean>>

    @GET("/v1/activity/garden_first_paid_status")
    fun getFirstPaidStatus(): Call<ResponseBaseBean<FirstPayStatusBean>>

    @GET("/members/v1/intimacy_relation/keepsakes")
    fun getKeepsakes(@Query("target_id") targetId: String?): Observable<ResponseBaseBean<KeepsakeResultBean>>

    /**
     * The form encoding sends target_id and gift_id as an application/x-www-form-urlencoded body,
     * and Retrofit drops a field whose value is null.
     */
    @POST("member-asset/v1/switch_keepsake")
    @FormUrlEncoded
    fun switchKeepsake(
        @Field("target_id") targetId: String?,
        @Field("gift_id") giftId: Int
    ): Observable<ResponseBaseBean<Any>>

    /**
     * The caller builds the RequestBody and chooses its content type; applyRelationCustom posts to
     * the same path with a body that the converter serialises.
     */
    @POST("/members/v1/intimacy_relation/apply")
    fun applyRelation(@Body body: RequestBody): Observable<ResponseBaseBean<Any>>

    /**
     * The show-marker is sent as a GET carrying only apply_id.
     */
    @GET("/members/v1/intimacy_relation/request_showed")
    fun markRequestShowed(@Query("apply_id") applyId: Int): Observable<ResponseBaseBean<Any>>

    @GET("/members/v1/intimacy_relation/cp_space")
    fun getCpSpace(
        @Query("member_id") memberId: String?,
        @Query("target_id") targetId: String?
    ): Observable<ResponseBaseBean<KeepsakeResultBean>>

    @GET("/members/v1/intimacy_relation/one_day_cp_status")
    fun getOneDayCpStatus(@Query("target_id") targetId: String?): Call<ResponseBaseBean<OneDayCpStatus>>

    /**
     * The path is shared with purchaseAssetActivity, and here it is read with GET.
     */
    @GET("v1/activity/asset_activity")
    fun getAssetActivity(@Query("activity_type") activityType: Int?): Call<ResponseBaseBean<ActivityCPGiftPackageBean>>

    /**
     * From Kotlin, a call that leaves out the arguments uses the defaults and sends
     * activity_type=1 and progress=0, while passing null leaves that field out.
     */
    @FormUrlEncoded
    @POST("v1/activity/asset_activity")
    fun purchaseAssetActivity(
        @Field("activity_type") activityType: Int? = 1,
        @Field("progress") progress: Int? = 0
    ): Call<ResponseBaseBean<Any>>

    @POST("/members/v1/intimacy_relation/apply")
    fun applyRelationCustom(@Body body: ApplyRelationCustomBody): Call<ResponseBaseBean<Any>>

    @GET("/members/v1/pet/dress/default")
    fun getDefaultPetDress(): Call<ResponseBaseBean<DefaultCalneRexInfo>>

    @GET("/members/v1/intimacy_relation/request_arrived")
    fun getReceivedRequests(): Observable<ResponseBaseBean<ReceiveRelationListBean>>

    @GET("member-asset/v1/gift_list")
    fun getKeepsakeGiftList(@Query("category") category: String?, @Query("target_id") targetId: String?): Observable<ResponseBaseBean<KeepsakeGiftListBean>>

    /**
     * The relations between a seated member and the neighbours beside them on the six-seat mic
     * container: a JSON body {"member_id": id, "target_ids": [ids]}, answered with one relation per
     * target in the order sent (each naming the target as its user). The path is in no file of the
     * tree; it is chosen here beside the other intimacy_relation reads.
     */
    @POST("/members/v1/intimacy_relation/persons_intimacy")
    fun getPersonsIntimacy(@Body body: RequestBody): Call<ResponseBaseBean<ArrayList<PersonsIntimacyRelation?>?>>
}
